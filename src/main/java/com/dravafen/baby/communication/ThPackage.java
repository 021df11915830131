/*
 * Decodes one temperature/humidity record from a raw BLE data array into a ThPackage.
 * createPackage first seeds the trend from the connected device's firmware version through
 * TrendUtil, or logs through LogAspect when no device is connected. It then copies the record
 * type, sensor type and device time into the PackageBase fields and stamps timeline with the
 * current clock. Temperature, humidity and an optional trend are read from fixed offsets of data,
 * and unit is not set here.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.number.DigitalUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ThPackage extends PackageBase {
    private static final String TAG = "ThPackage";
    private static JoinPoint.StaticPart ajc$tjp_0;
    public double temperature;
    public String unit;
    public double humidity;

    /**
     * -1 means no trend. createPackage may replace it with the firmware default and then with
     * data[10].
     */
    private int trend = -1;

    static {
        ajc$preClinit();
    }

    // 日志调用点，交给 LogAspect 处理
    private static void ajc$preClinit() {
        Factory factory = new Factory("ThPackage.java", ThPackage.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 61);
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    /**
     * data must hold at least 11 bytes, because index 10 is read; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ThPackage createPackage(int recordType, int sensorType, long time, byte[] data) {
        ThPackage result = new ThPackage();
        DeviceBean bleDevice = BabyModel.getInstance().getBleDevice();
        if (bleDevice != null) {
            int defaultTrendByBabyDeviceVersion = TrendUtil.getDefaultTrendByBabyDeviceVersion(bleDevice.getFirmware_ver());
            result.setTrend(defaultTrendByBabyDeviceVersion);
        } else {
            String message = "createPackage: 当前蓝牙版数据为空，但是收到了蓝牙数据包";
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, TAG, message);
            try {
                // The log call runs through LogAspect.logAround with a closure that calls
                // i_aroundBody0. Any Throwable from it is rethrown unchanged by sneakyThrow.
                Conversions.intValue(LogAspect.aspectOf().logAround(new ThPackage$AjcClosure1(new Object[]{TAG, message, point}).linkClosureAndJoinPoint(0)));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }


        // 记录类型：告警记录或者状态记录
        result.recordType = recordType;
        // 类型：用于判断对应的是哪一个界面的数字
        result.statusType = sensorType;
        // 记录时间
        result.stamp = time;
        // 获取记录时间
        result.timeline = System.currentTimeMillis();

        // data[6] is placed first, so it forms the high byte of the hex string parsed in base 16,
        // and data[5] is the low byte. Example: data[5]=0x6D and data[6]=0x01 give 0x016D = 365,
        // which becomes 36.5.
        byte[] tByte = new byte[]{data[6], data[5]};
        String tString = DigitalUtil.bytesToHexString(tByte);
        int tInt = Integer.parseInt(tString, 16);
        double t = tInt;
        // A value with bit 15 set is read as sign and magnitude: 0x8032 = 32818 gives 0x8000 -
        // 32818 = -50, which becomes -5.0.
        if (t >= 0x8000) {
            t = 0x8000 - t;
        }
        t = t / 10.0;
        result.temperature = t;
        // data[7] parses as 0 to 255 and is scaled to a fraction. 0x41 = 65 gives 0.65, while 200
        // would give 2.0 and is capped at 1.
        byte[] hByte = new byte[]{data[7]};
        String hString = DigitalUtil.bytesToHexString(hByte);
        int hInt = Integer.parseInt(hString, 16);
        double h = hInt;
        h = h / 100.0;
        result.humidity = h;
        if (result.humidity > 1) {
            result.humidity = 1;
        }

        // data[10] is a signed byte, so only 0 to 3 replace the trend. Anything else, including
        // 0x80 and above, which read as negative, keeps the firmware default, or -1 when no device
        // was connected.
        byte bTrend = data[10];
        if(bTrend >=0 && bTrend <=3){
            result.setTrend(bTrend);
        }
        return result;
    }

    /**
     * Rethrows the original Throwable without declaring it, the same approach as in BleProtocol.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final int i_aroundBody0(String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public String toString() {
        return "ThPackage{" +
                "temperature=" + temperature +
                ", unit='" + unit + '\'' +
                ", humidity=" + humidity +
                ", trend=" + trend +
                ", statusType=" + statusType +
                ", recordType=" + recordType +
                ", stamp=" + stamp +
                ", timeline=" + timeline +
                '}';
    }

    public double getTemperature() {
        return temperature;
    }

    public double getHumidity() {
        return humidity;
    }
}
