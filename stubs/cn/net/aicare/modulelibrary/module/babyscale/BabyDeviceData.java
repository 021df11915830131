/*
 * Stands in for the AiCare module library (cn.net.aicare.modulelibrary), which Maven Central does not serve.
 * The baby scale protocol on a connected AILink device. The SDK is not here and no device connects, so no
 * data ever arrives at the listeners.
 */
package cn.net.aicare.modulelibrary.module.babyscale;

import com.pingwang.bluetoothlib.device.BleDevice;
import com.pingwang.bluetoothlib.listener.OnMcuParameterListener;

public class BabyDeviceData {
    private final BleDevice device;
    private onNotifyData notifyData;
    private OnMcuParameterListener mcuParameterListener;
    private int heightUnit;
    private int weightUnit;

    public interface onNotifyData {
        /** Bytes sent (type 100) or received. */
        default void onData(byte[] data, int type) {
        }

        /** A stable weight: the raw value, its decimal places and the unit code. */
        default void getWeight(int weight, int decimal, byte unit) {
        }

        /** The weight as it is measured now. */
        default void getWeightNow(int weight, int decimal, byte unit) {
        }
    }

    private BabyDeviceData(BleDevice device) {
        this.device = device;
    }

    public static BabyDeviceData getInstance(BleDevice device) {
        return new BabyDeviceData(device);
    }

    public void setOnNotifyData(onNotifyData notifyData) {
        this.notifyData = notifyData;
    }

    public void setOnMcuParameterListener(OnMcuParameterListener listener) {
        this.mcuParameterListener = listener;
    }

    /** Sets the units the scale shows; nothing is sent, for no scale is connected. */
    public void setUnit(int heightUnit, int weightUnit) {
        this.heightUnit = heightUnit;
        this.weightUnit = weightUnit;
    }
}
