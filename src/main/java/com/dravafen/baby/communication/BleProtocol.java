/*
 * Builds the byte packets the app sends to a BLE baby device. Each builder fills a fixed-length
 * array of 2, 7, 18 or 20 bytes: index 0 holds the command identifier, and the remaining bytes
 * carry switch bits, the low 8 bits of ids and timers, and 16-bit values in little-endian order.
 * Most builders depend only on their arguments. getLeaningData reads the connected device and its
 * saved settings from BabyModel, SPDeviceSettingInfo and DeviceModel, and logs through LogAspect
 * using join-point parts built once in the static initializer. getTemAlarmPack and
 * getKickingAlarmPack also consult AppUtil.isHideTemSet, and getDfuData ends with an XOR checksum
 * from getVerifyValue.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.time.TimeZoneUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BleProtocol {
    private static final String TAG = "BleProtocol";
    /**
     * These hold static descriptions of the Log.i (tjp_0) and Log.d (tjp_1) call sites. They are
     * filled by the static initializer before any method can run, and getLeaningData passes them
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // 日志调用点，交给 LogAspect 处理
    private static void ajc$preClinit() {
        Factory factory = new Factory("BleProtocol.java", BleProtocol.class);
        // Each static part describes a call to Log.i or Log.d taking (tag, msg) and returning int,
        // matching i_aroundBody0 and d_aroundBody2 that the closures invoke.
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 47);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 55);
    }

    /**
     * Builds the 20-byte alert-switch packet from the settings saved for the connected device.
     * Byte 1 packs the switches, bytes 2 and 3 are fixed, and bytes 4-19 stay zero. Returns null
     * when no BLE device is connected.
     */
    public static byte[] getLeaningData() {
        byte[] send = new byte[20];
        send[0] = (byte) 0xF5;
        if (BabyModel.getInstance().getBleDevice() == null) {
            return null;
        }
        try {
            BabyDeviceSettingResponse.DeviceSettingBean dsb = SPDeviceSettingInfo.getBabyDeviceSetting(BabyModel.getInstance().getBleDevice().getId());
            int on_alert = dsb.getOn_alert();
            // The device bean is resolved through the settings' device_id, not the connected
            // device object. When DeviceModel has no match, deviceBean is null and the non-fever
            // branch below is used.
            DeviceBean deviceBean = DeviceModel.getInstance().getDeviceByDevId(String.valueOf(dsb.getDevice_id()));
            if (deviceBean != null && deviceBean.getType() == 6) {
                //发烧产品，第6位使用呼吸检测开关
                String message = "当前连接的是发烧产品";
                // The log call is routed through LogAspect.logAround with a closure that, when
                // run, calls i_aroundBody0. The int it returns is unboxed and discarded.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, TAG, message);
                Conversions.intValue(LogAspect.aspectOf().logAround(new BleProtocol$AjcClosure1(new Object[]{TAG, message, point}).linkClosureAndJoinPoint(0)));
                // Byte 1 bits are: 1 face_down_alert, 2 t_alert, 3 h_alert, 4 always set, 5
                // on_alert, 6 breath_check, 7 always set, with bit 0 clear. Each setting must be 0
                // or 1, since a 2 would carry into the next bit. Example: 1, 1, 0, on 1, breath 1
                // gives 2+4+16+32+64+128 = 246, stored as (byte) -10.
                int state = 0;
                state += dsb.getFace_down_alert() * 2;
                state += dsb.getT_alert() * 4;
                state += dsb.getH_alert() * 8;
                state += 16;
                state += on_alert * 32;
                state += dsb.getBreath_check() * 64;
                state += 128;
                send[1] = (byte) state;
            } else {
                // This branch uses the same layout, except that bit 6 takes null_breath_alert
                // instead of breath_check.
                int state = 0;
                state += dsb.getFace_down_alert() * 2;
                state += dsb.getT_alert() * 4;
                state += dsb.getH_alert() * 8;
                state += 16;
                state += on_alert * 32;
                state += dsb.getNull_breath_alert() * 64;
                state += 128;
                send[1] = (byte) state;
            }
            String message = "修改报警设置：开关："+dsb.getOn_alert()+" 翻身趴睡："+dsb.getFace_down_alert()+" 温度报警："+dsb.getT_alert()+" 呼吸报警："+dsb.getNull_breath_alert();
            JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, TAG, message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleProtocol$AjcClosure3(new Object[]{TAG, message, point}).linkClosureAndJoinPoint(0)));
            // Bytes 2 and 3 hold the same fixed values that getBleBabyDeviceAlert writes.
            send[2] = (byte) 0b00110010;
            send[3] = 0b00000011;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable thrown) {
            // Only LogAspect.logAround declares Throwable; it is passed on unchanged.
            throw sneakyThrow(thrown);
        }
        return send;
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable can be rethrown
     * without being declared. The erased cast throws the original object unchanged. The return
     * type lets callers write "throw sneakyThrow(...)" so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These are the bodies the closures run. They perform the real Log call and return Log's int
     * result.
     */
    static final int i_aroundBody0(String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int d_aroundBody2(String tag, String msg, JoinPoint point) {
        return Log.d(tag, msg);
    }

    /**
     * Builds the 20-byte temperature packet for a known device. Byte 1 holds the flags, bytes 2-3
     * the high threshold and bytes 4-5 the low threshold, each in tenths of a degree,
     * little-endian.
     */
    public static byte[] getTemAlarmPack(DeviceBean device,
                                         BabyDeviceSettingResponse.DeviceSettingBean dsb) {
        float us_high_temperature = dsb.getT_high();
        float us_low_temperature = dsb.getT_low();
        int is_check_temperature_on = dsb.getT_alert();
        int temp_check = dsb.getT_check();
        int th_alert = dsb.getTh_alert();
        int tl_alert = dsb.getTl_alert();

        boolean isMonitor = false;
        // The firmware version must be non-null here, because startsWith is called on it before
        // any emptiness check.
        if (device.getFirmware_ver().startsWith("3.5") || device.getFirmware_ver().startsWith("3.7")) {
            isMonitor = true;
        }

        //如果温度是开启测量的，而且是3.5固件的监测仪，就需要将配置的值-1再传给设备
        if (isMonitor && dsb.getT_check() == 1) {
            if (!StringUtil.isEmpty(device.getFirmware_ver()) && device.getFirmware_ver().startsWith("3.5")) {
                us_high_temperature = us_high_temperature - 1;
                us_low_temperature = us_low_temperature - 1;
            }
        }
        // The hide setting clears only the alert bit. The thresholds and the t_check bit are still
        // sent.
        if (AppUtil.isHideTemSet()) {
            is_check_temperature_on = 0;
        }
        byte[] send = new byte[20];
        send[0] = (byte) 0xB2;


        int state = 0;
        // Under the newer policy, bit 4 is always set and th_alert and tl_alert occupy bits 5 and
        // 6. Under the old policy, only bits 0 and 1 are used. Example: alert 1, check 1, th 1, tl
        // 0 gives 0x10|0x01|0x02|0x20 = 0x33 under the newer policy and 0x03 under the old one.
        // All inputs must be 0 or 1.
        if(!BabyVersionUtils.Companion.getInstance().isBabyTemperatureSettingPolicyOld(device.getFirmware_ver())){
            state |= 0x10;
            state |= is_check_temperature_on;
            state |= temp_check << 1;
            // 预留是否允许升高警报
            state |= th_alert << 5;
            // 预留是否允许过低警报
            state |= tl_alert << 6;
        } else {
            state |= is_check_temperature_on;
            state |= temp_check << 1;
        }

        send[1] = (byte) (state & 0xFF);

        // The casts truncate toward zero rather than round. The low byte goes first: 36.5 gives
        // 365 = 0x016D, sent as 0x6D then 0x01. A negative value keeps its two's-complement bytes,
        // so -5.0 gives -50, sent as 0xCE then 0xFF.
        int us_high_temperature_10 = (int) (us_high_temperature * 10);
        int us_low_temperature_10 = (int) (us_low_temperature * 10);
        send[2] = (byte) (us_high_temperature_10 & 0xFF);
        send[3] = (byte) ((us_high_temperature_10 >> 8) & 0xFF);

        send[4] = (byte) (us_low_temperature_10 & 0xFF);
        send[5] = (byte) ((us_low_temperature_10 >> 8) & 0xFF);
        return send;
    }

    /**
     * 生成温度数据
     *
     * byte1：状态位。0位-温度报警关/开，1位-温度测试关/开，5位-高温报警关/开，6位-低温报警关/开
     * byte2-3：设置高温，10倍值，如数值为320表示32度。
     * byte-4-5：设置低温，10倍值，如数值为320表示32度。
     */
    public static byte[]  generateTemperatureData(BabyDeviceSettingResponse.DeviceSettingBean dsb, String firmWareVer) {
        // Unlike getTemAlarmPack, this builder takes the firmware string directly, turns any
        // nonzero t_check into 1 and applies the "3.5" offset without a monitor check. It also
        // ignores the hide setting and the version policy, so bit 4 is always clear.
        int temp_check = dsb.getT_check();
        float us_high_temperature = dsb.getT_high();
        float us_low_temperature = dsb.getT_low();
        int is_check_temperature_on = dsb.getT_alert();
        int th_alert = dsb.getTh_alert();
        int tl_alert = dsb.getTl_alert();
        if (temp_check != 0) {
            temp_check = 1;
            //如果温度是开启测量的，而且是3.5固件的设备，就需要将配置的值-1再传给设备
            if (!StringUtil.isEmpty(firmWareVer) && firmWareVer.startsWith("3.5")) {
                us_high_temperature = us_high_temperature - 1;
                us_low_temperature = us_low_temperature - 1;
            }
        }
        byte[] send = new byte[20];
        send[0] = (byte) 0xB2;
        int state = 0;
        state |= is_check_temperature_on;
        state |= temp_check << 1;
        state |= th_alert << 5;
        state |= tl_alert << 6;
        send[1] = (byte) (state & 0xFF);

        // The encoding is the same as in getTemAlarmPack: truncated tenths in little-endian byte
        // order.
        int us_high_temperature_10 = (int) (us_high_temperature * 10);
        int us_low_temperature_10 = (int) (us_low_temperature * 10);
        send[2] = (byte) (us_high_temperature_10 & 0xFF);
        send[3] = (byte) ((us_high_temperature_10 >> 8) & 0xFF);

        send[4] = (byte) (us_low_temperature_10 & 0xFF);
        send[5] = (byte) ((us_low_temperature_10 >> 8) & 0xFF);
        return send;
    }

    /**
     * 设置温湿度开关机时间
     *
     * @param isOpen      开关机时间是否开启 [相当于计划任务开关] 0，1
     * @param startTime    设备开机时间，格式 时:分
     * @param endTime      设备关机时间，格式 时:分
     * @param weekSetting 按周设置的位串，1开，0关
     */
    public static byte[] getScheduleSetPack(int isOpen, String startTime, String endTime,
                                     String weekSetting) {
        // Seven-byte packet: byte 1 is the low 8 bits of isOpen, bytes 2-3 and 4-5 are minutes
        // since midnight in little-endian order, and byte 6 is the weekday bitmask.
        byte[] send = new byte[7];
        send[0] = (byte) 0xB6;
        send[1] = (byte) (isOpen & 0xFF);

        // Each time must be "H:M" with numeric parts. A missing colon throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException. Example:
        // "07:30" gives 60*7+30 = 450 = 0x01C2, sent as 0xC2 then 0x01.
        String[] split = startTime.split(":");
        int start_time_10 = 60 * Integer.parseInt(split[0]) + Integer.parseInt(split[1]);
        send[2] = (byte) (start_time_10 & 0xFF);
        send[3] = (byte) ((start_time_10 >> 8) & 0xFF);

        String[] split1 = endTime.split(":");
        int end_time_10 = 60 * Integer.parseInt(split1[0]) + Integer.parseInt(split1[1]);
        send[4] = (byte) (end_time_10 & 0xFF);
        send[5] = (byte) ((end_time_10 >> 8) & 0xFF);
        int accumulator = 0;
        byte weekSend = 0;
        // The rightmost character becomes bit 0, and each character must be a single digit.
        // Example: "1000001" gives 1 + 64 = 65. The compound += narrows back to byte, so an eighth
        // leading 1 wraps to a negative value but keeps the same bits.
        for (int i = weekSetting.length() - 1; i >= 0; i--) {
            byte b = Byte.parseByte(weekSetting.charAt(i) + "");
            weekSend += b * Math.pow(2, accumulator);
            accumulator++;
        }
        send[6] = (byte) (weekSend & 0xFF);
        return send;
    }

    /**
     * 设置胎动报警
     * @param isBabyMovementOn 胎动检测开关 [必填]0，1
     */
    public static byte[] getKickingAlarmPack(int isBabyMovementOn, int type) {
        // The hide setting forces the movement switch off, as it does for the temperature alert in
        // getTemAlarmPack.
        if(AppUtil.isHideTemSet()){
            isBabyMovementOn = 0;
        }
        byte[] send = new byte[20];
        send[0] = (byte) 0xB3;
        send[1] = (byte) (isBabyMovementOn & 0xFF);
        // Byte 2 is fixed at 15, and byte 3 carries the low 8 bits of type.
        send[2] = 15;
        send[3] = (byte) (type & 0xFF);
        send[4] = 0;
        return send;

    }

    /**
     * 发烧设备播放设置
     */
    public static byte[] getFeverSettingAlarmPack(int volum, int light,int mode,int open,int alertSoundId){
        byte[] send = new byte[18];
        send[0] = (byte) 0xB0;
        String state = open+"0"+light+volum;
        int accumulator = 0;
        byte weekSend = 0;
        for (int i = state.length() - 1; i >= 0 ; i--) {
            byte b = Byte.parseByte(state.charAt(i) + "");
            weekSend += b * Math.pow(2, accumulator);
            accumulator ++;
        }
        // Byte 1 puts volum in bit 0, light from bit 1 and open in bit 3. Example: volum 1, light
        // 1, open 1 gives 1+2+8 = 11 (0x0B). Values above 1 spill into higher bits, so a light of
        // 2 adds 4.
        int stateinner = 0;
        stateinner += volum;
        stateinner += light * 2;
        stateinner += open * 8;

        send[1] = (byte) (stateinner & 0xFF);

        // alertSoundId and mode are truncated to their low 8 bits. Bytes 4-17 are zero.
        send[2] = (byte) (alertSoundId & 0xFF);
        send[3] = (byte) (mode & 0xFF);
        for (int i = 4; i < 18; i++) {
            send[i] = 0;
        }
        return send;
    }


    /**
     * 带当前时间戳的DFU指令，最后一字节为校验值
     */
    public static byte[] getDfuData() {
        // 18-byte packet with the current time in bytes 1-4 and a checksum in the last byte.
        byte[] send = new byte[18];
        send[0] = (byte) 0xE9;
        byte[] timestamp = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());
        // The timestamp is copied only when it is exactly 4 bytes. Otherwise bytes 1-4 stay zero,
        // and the checksum is then just the identifier byte.
        if (timestamp != null && timestamp.length == 4) {
            for (int i = 0; i < (timestamp.length); i++) {
                send[i + 1] = timestamp[i];
            }
        }

        // The checksum must be computed last, because any byte changed afterwards would no longer
        // match it.
        send[17] = getVerifyValue(send);
        return send;
    }

    public static byte[] getBatchData() {
        // Only bit 0 of byte 1 is set; bytes 2-19 are zero.
        byte[] send = new byte[20];
        send[0] = (byte) 0xC0;
        send[1] = 0b00000001;
        for (int i = 2; i < 20; i++) {
            send[i] = 0;
        }
        return send;
    }

    public static byte[] switchSockCheck(boolean open) {
        byte[] send = new byte[20];
        send[0] = (byte) 0xBD;
        // Opening sets bit 1 of byte 1; closing leaves the whole payload zero.
        if (open) {
            send[1] = 0b00000010;
        } else {
            send[1] = 0b00000000;
        }
        for (int i = 2; i < 20; i++) {
            send[i] = 0;
        }
        return send;
    }

    /*
     * 活动数据指令
     * */
    public static byte[] setActivityData(byte status){
        // status is copied unchanged into byte 1. setWearAlertData produces the same 18-byte
        // layout under the same identifier.
        byte send[] = new byte[18];
        send[0] = (byte) 0xB5; // 蓝牙协议标识位，该值为 0xB5

        // status byte
        send[1] = status;

        for (int i=2; i<18; i++){ //下标2-17固定为00
            send[i] = 0;
        }
        return send;
    }

    /**
     * 活动数据指令，settings 为 0/1 组成的开关字符串，最后一位为最低位
     */
    public static byte[] setActivityData(String settings) {
        // Each character must be a digit, and the rightmost character becomes bit 0. Example:
        // "101" gives 1<<0 + 0<<1 + 1<<2 = 5. The += narrows to byte, so switches beyond the
        // eighth are lost.
        byte status = 0;
        for (int i = settings.length() - 1, power = 0; i >= 0; i--, power++) {
            status += Byte.parseByte("" + settings.charAt(i)) << power;
        }
        return setActivityData(status);
    }

    /**
     * 穿戴盒子报警设置
     *
     */
    public static byte[] setWearAlertData(byte status){
        // Layout is identical to setActivityData(byte): identifier, status, then sixteen zero
        // bytes.
        byte send[] = new byte[18];
        send[0] = (byte) 0xB5; // 蓝牙协议标识位，该值为 0xB5

        // status byte
        send[1] = status;

        for (int i=2; i<18; i++){ //下标2-17固定为00
            send[i] = 0;
        }
        return send;
    }

    /**
     * XORs every byte except the last, which is the slot that receives the result. The array must
     * be non-empty. For a length of 1 the loop does not run and the result is byte 0.
     */
    private static byte getVerifyValue(byte[] targetSource) {
        byte result = targetSource[0];
        for (int i = 1; i < targetSource.length - 1; i++) {
            result = (byte) (result ^ targetSource[i]);
        }
        return result;
    }

    /**
     * 主动动作警报
     *
     * @param pregnantActiveAlert      主动动作提醒开关：0关，1开
     * @param pregnantActiveAlertSortId 主动动作提示音排序id
     * @param pregnantActiveAlertTimer 主动动作提示音报警禁音间隔
     */
    public static byte[] getSwitchSockRate(boolean pregnantActiveAlert,
            int pregnantActiveAlertSortId, int pregnantActiveAlertTimer) {
        // A value of -1 for the timer or the sort id means "not set" and is sent as 0; other
        // values keep their low 8 bits. Note that the timer goes to byte 2 and the sort id to byte
        // 3, the reverse of the parameter order.
        byte[] send = new byte[18];
        send[0] = (byte) 0xBE;
        send[1] = (byte) (pregnantActiveAlert?1:0);
        if (pregnantActiveAlertTimer != -1) {
            send[2] = (byte) pregnantActiveAlertTimer;
        } else {
            send[2] = 0;
        }

        if (pregnantActiveAlertSortId != -1) {
            send[3] = (byte) pregnantActiveAlertSortId;
        } else {
            send[3] = 0;
        }
        for (int i = 4; i < 18; i++) {
            send[i] = 0;
        }
        return send;
    }

    /**
     * 心率报警
     *
     * @param pregnantHeartAlert      心率提醒开关：0关，1开
     * @param pregnantHeartAlertSortId 心率提醒提示音排序id
     */
    public static byte[] getSwitchSockBlood(boolean pregnantHeartAlert,int pregnantHeartAlertSortId) {
        // There is no -1 check here: the sort id is cast directly, so -1 is sent as 0xFF.
        byte[] send = new byte[18];
        send[0] = (byte) 0xBF;
        send[1] = (byte) (pregnantHeartAlert?1:0);
        send[2] = (byte) pregnantHeartAlertSortId;
        for (int i = 3; i < 18; i++) {
            send[i] = 0;
        }
        return send;
    }

    /**
     * Uses the same byte-1 layout as getLeaningData but with caller-supplied switches: tempAlert
     * in bit 1, tLAlert in bit 2, tKAlert in bit 3, onAlert in bit 5 and breathAlert in bit 6.
     * Bits 4 and 7 are always set. Example: all switches 0 gives 16+128 = 0x90.
     */
    public static byte[] getBleBabyDeviceAlert(int onAlert, int tempAlert, int tLAlert,
                                               int tKAlert, int breathAlert) {
        byte[] send = new byte[20];
        send[0] = (byte) 0xF5;
        int state = 0;
        state += tempAlert * 2;
        state += tLAlert * 4;
        state += tKAlert * 8;
        state += 16;
        state += onAlert * 32;
        state += breathAlert * 64;
        state += 128;

        send[1] = (byte) state;

        send[2] = (byte) 0b00110010; //50
        send[3] = 0b00000011;
        for (int i = 4; i < 20; i++) {
            send[i] = 0;
        }
        return send;
    }

    /**
     * Only bit 5 carries onAlert. Bits 4 and 7, which the other 0xF5 packets always set, stay
     * clear here, so onAlert 1 gives 0x20.
     */
    public static byte[] getBleSockDeviceAlert(int onAlert) {
        byte[] send = new byte[20];
        send[0] = (byte) 0xF5;
        int state = 0;
        state += onAlert * 32;
        send[1] = (byte) state;
        send[2] = (byte) 0b00110010;//50
        send[3] = 0b00000011;
        for (int i = 4; i < 20; i++) {
            send[i] = 0;
        }
        return send;
    }

    /**
     * 宝宝设备校准指令
     */
    public static byte[] generateBabyCalibration() {
        // The packet is just the identifier followed by one zero byte.
        byte send[] = new byte[2];
        send[0] = (byte) 0xB7; // 蓝牙协议标识位
        return send;
    }

    /**
     * 发送App返回的动作报警到设备
     */
    public static byte[] getBabyAlertAckData(int tl, int alarmType, int respond, boolean temperature) {
        // Byte 1 is the low 8 bits of tl. When temperature is true, bytes 2 and 3 are both 0xFF
        // and alarmType is ignored.
        byte send[] = new byte[18];
        send[0] = (byte) 0xF6;
        send[1] = (byte) tl;
        if (temperature) {
            send[2] = (byte) 0xff;
            send[3] = (byte) 0xff;
        } else {
            // alarmType 11 sets byte 3 to 1. Types 8, 9, 0x0A, 0x41, 0x30 and 0x33 set bit 7 of
            // byte 2. Types 1 to 7 set bit (alarmType-1) of byte 2, so 5 gives 0x10. Any other
            // type leaves bytes 2 and 3 zero.
            if (alarmType == 11) {
                send[3] = 1;
            } else if (alarmType == 8 || alarmType == 9 || alarmType == 0x41 || alarmType == 0x0A) {
                send[2] = (byte) 0b10000000;
            }
            else if (alarmType == 0x30 || alarmType == 0x33) {
                send[2] = (byte) 0b10000000;
            }
            else if (alarmType == 7) {
                send[2] = 0b01000000;
            } else if (alarmType == 6) {
                send[2] = 0b00100000;
            } else if (alarmType == 5) {
                send[2] = 0b00010000;
            } else if (alarmType == 4) {
                send[2] = 0b00001000;
            } else if (alarmType == 3) {
                send[2] = 0b00000100;
            }else if (alarmType == 2) {
                send[2] = 0b00000010;
            }else if (alarmType == 1) {
                send[2] = 0b00000001;
            }
        }
        // A respond of -1 leaves bytes 6-7 zero. Otherwise it is sent as 16 bits in little-endian
        // order: 300 = 0x012C gives 0x2C then 0x01, and any bits above 16 are dropped.
        if (respond != -1) {
            send[6] = (byte) (respond & 0xFF);
            send[7] = (byte) ((respond >> 8) & 0xFF);
        }
        return send;
    }

    public static byte[] getBabyData() {
        // Only the identifier is set; bytes 1-19 are zero.
        byte send[] = new byte[20];
        send[0] = (byte) 0xBA; // 蓝牙协议标识位
        return send;
    }

    /**
     * 呼吸报警设置。发烧产品（type 6）用呼吸检测开关，其它设备用无呼吸报警开关，同 getLeaningData
     */
    public static byte[] getBreathAlarmPack(DeviceBean device, BabyDeviceSettingResponse.DeviceSettingBean dsb) {
        int isBreathOn = device.getType() == 6 ? dsb.getBreath_check() : dsb.getNull_breath_alert();
        return getBreathAlarmPack(isBreathOn, dsb.getBreath_sensitivity());
    }

    /**
     * Both values are reduced to their low 8 bits. The packet uses the same identifier as
     * getFeverSettingAlarmPack but is 20 bytes long.
     */
    public static byte[] getBreathAlarmPack(int isBreathOn, int breathAlarmTimer) {
        byte[] send = new byte[20];
        send[0] = (byte) 0xB0;
        send[1] = (byte) (isBreathOn & 0xFF);
        send[2] = (byte) breathAlarmTimer;
        return send;

    }

    public static byte[] getDeviceSoundSetPack(int mCurrentPlayingId) {
        byte[] send = new byte[18];
        send[0] = (byte) 0xB9;
        // Only the low 8 bits of the id are sent, so 257 arrives as 1.
        send[1] = (byte) (mCurrentPlayingId & 0xFF);
        return send;
    }

    public static byte[] getFaceDownAlarmPack(int faceDownTimer) {
        byte[] send = new byte[20];
        send[0] = (byte) 0xB1;
        // Only the low 8 bits of the timer are sent; bytes 2-19 are zero.
        send[1] = (byte) (faceDownTimer & 0xFF);
        return send;
    }

    /**
     * 实时数据开关指令，标识位为 0x78
     */
    public static byte[] getRealTimeCmd(int mIsOpen) {
        byte[] send = new byte[18];
        send[0] = (byte) 0x78;
        // The cast keeps the low 8 bits, so values 0 and 1 pass through unchanged.
        send[1] = (byte) mIsOpen;
        return send;
    }

}
