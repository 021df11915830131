/*
 * Builds fixed 18-byte payloads for the key protocol: a UID packet, a register packet stamped with
 * the current time, and a verify packet carrying a six-byte code plus a time stamp. Each starts
 * with its own fixed leading byte, and bytes no step writes stay zero from array creation. Only
 * the verify builder logs, handing its message to LogAspect with the join point part prepared in
 * the static initializer and the closure that calls i_aroundBody0.
 */
package com.dravafen.baby.ble.protocol;

import android.util.Log;

import com.dravafen.baby.utils.time.TimeZoneUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class InnerSendProtocol {

    private static final String TAG = "InnerSendProtocol";
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // join point descriptor for the Log.i call routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("InnerSendProtocol.java", InnerSendProtocol.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 56);
    }

    // 发送UID
    public static byte[] getUidData(String uid) {
        byte[] cmd = new byte[18];
        int index = 0;
        cmd[index++] = 0x69;
        // getBytes uses the platform default charset; a uid longer than 17 bytes overruns the
        // buffer with ArrayIndexOutOfBoundsException, and a shorter one leaves trailing zeros.
        byte[] uidData = uid.getBytes();
        for (byte data : uidData) {
            cmd[index++] = data;
        }
        return cmd;
    }

    // 发送关联指令数据
    public static byte[] getRegisterData() {
        byte[] data = new byte[18];
        int index = 0;
        data[index++] = 0x68;

        byte[] bytes = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());

        // Bytes 1 to 4 get the time only when exactly four bytes come back; otherwise they stay
        // zero, and the fixed bytes below still land at 5 to 9.
        if (bytes != null && bytes.length == 4) {
            for (byte datum : bytes) {
                data[index++] = datum;
            }
        }

        data[5] = 0x01;
        data[6] = 0x00;

        data[7] = 0x32;
        data[8] = 0x03;

        data[9] = 0x00;

        return data;
    }

    /**
     * 验证逻辑。
     */
    public static byte[] getVerifyCodePackage(String verifyCode) {
        try {
            byte[] data = new byte[18];
            int index = 0;
            data[index++] = 0x70;
            String log = "\u3010220810\u3011\u8fde\u63a5 code \uff1a " + verifyCode;
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, TAG, log);
            Conversions.intValue(LogAspect.aspectOf().logAround(new InnerSendProtocol$AjcClosure1(new Object[]{TAG, log, point}).linkClosureAndJoinPoint(0)));
            // Underscore form holds decimal fields, e.g. "1_2_3_4_5_6" gives bytes 1 to 6; more
            // than six fields overflow intList, fewer leave zeros, and the byte cast keeps the low
            // eight bits, so 300 becomes 44.
            if (verifyCode.contains("_")) {
                String[] strList = verifyCode.split("_");
                int[] intList = new int[6];
                for (int i = 0; i < strList.length; i++) {
                    intList[i] = Integer.parseInt(strList[i]);
                }
                for (int i = 0; i < 6; i++) {
                    data[index++] = (byte) (intList[i]);
                }
            } else {
                // Hex form: the regex puts "_" before each character pair, so "0A1B2C3D4E5F"
                // becomes "_0A_1B_2C_3D_4E_5F", and dropping the first "_" splits it into six hex
                // pairs; an empty code throws from substring(1).
                String[] split = verifyCode.replaceAll("(.{2})", "_$1").substring(1).split("_");
                int[] intList = new int[6];
                for (int i = 0; i < split.length; i++) {
                    intList[i] = Integer.parseInt(split[i], 16);
                }
                for (int i = 0; i < 6; i++) {
                    data[index++] = (byte) (intList[i]);
                }
            }

            // The code filled bytes 1 to 6, so the time stamp occupies 7 to 10.
            int index6 = 7;
            byte[] bytes = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());
            if (bytes.length == 4) {
                System.arraycopy(bytes, 0, data, index6, bytes.length);
            }

            // Bytes 11 to 17 are already zero from array creation; these writes only make 11 to 14
            // explicit.
            data[11] = 0x00;

            data[12] = 0x00;

            data[13] = 0x00;

            data[14] = 0x00;
            return data;
        } catch (Throwable throwable) {
            // Rethrows unchanged, including the checked Throwable logAround may raise, so callers
            // see the original exception.
            throw rethrow(throwable);
        }
    }

    static final int i_aroundBody0(String tag, String log, JoinPoint point) {
        return Log.i(tag, log);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
