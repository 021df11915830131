/*
 * Forwards each call to the same-named method of com.calverex.smart.android.common.utils.L with
 * "[IPC] " prefixed to the tag; for example, tag "ImageEncryptionUtil" arrives as "[IPC]
 * ImageEncryptionUtil". The three-argument e also passes its Throwable through.
 */
package com.calverex.smart.camera.utils;

public class L {

    private static final String IPC_PREFIX = "[IPC] ";

    public static void v(String tag, String msg) {
        com.calverex.smart.android.common.utils.L.v(IPC_PREFIX + tag,msg);
    }

    public static void d(String tag,String msg) {
        com.calverex.smart.android.common.utils.L.d(IPC_PREFIX + tag, msg);
    }

    public static void i(String tag,String msg) {
        com.calverex.smart.android.common.utils.L.i(IPC_PREFIX + tag, msg);
    }

    public static void w(String tag,String msg) {
        com.calverex.smart.android.common.utils.L.w(IPC_PREFIX + tag,msg);
    }

    public static void e(String tag,String msg) {
        com.calverex.smart.android.common.utils.L.e(IPC_PREFIX + tag,msg);
    }

    public static void e(String tag,String msg,Throwable t) {
        com.calverex.smart.android.common.utils.L.e(IPC_PREFIX + tag,msg,t);
    }

}
