/*
 * Stands in for a class of the old Nordic DFU library (no.nordicsemi.android:dfu before 1.x, package
 * no.nordicsemi.android.dfu.exception); the served 2.3.0 has it only as dfu.internal.exception. The device disconnected during an operation.
 */
package no.nordicsemi.android.dfu.exception;

public class DeviceDisconnectedException extends Exception {
    private final int connectionState;

    public DeviceDisconnectedException(String message, int connectionState) {
        super(message);
        this.connectionState = connectionState;
    }

    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (connection state: " + connectionState + ")";
    }
}
