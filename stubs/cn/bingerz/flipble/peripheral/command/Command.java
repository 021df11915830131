/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. A queued write to a peripheral: its address, the service and characteristic, the bytes, whether the
 * write expects a response, and the callback told how it ended.
 */
package cn.bingerz.flipble.peripheral.command;

import cn.bingerz.flipble.peripheral.callback.WriteCallback;

public class Command {
    private final int method;
    private final String address;
    private final int priority;
    private final WriteCallback callback;
    private String serviceUUID;
    private String charactUUID;
    private byte[] data;
    private boolean noResponse;

    public Command(int method, String address, int priority, WriteCallback callback) {
        this.method = method;
        this.address = address;
        this.priority = priority;
        this.callback = callback;
    }

    public int getMethod() {
        return method;
    }

    public String getAddress() {
        return address;
    }

    public int getPriority() {
        return priority;
    }

    public WriteCallback getCallback() {
        return callback;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getCharactUUID() {
        return charactUUID;
    }

    public void setCharactUUID(String charactUUID) {
        this.charactUUID = charactUUID;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isNoResponse() {
        return noResponse;
    }

    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }
}
