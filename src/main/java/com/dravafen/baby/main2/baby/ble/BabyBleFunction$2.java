/*
 * Handles the answer to a device-setting request for a BabyBleFunction and then decides whether to
 * start a BLE connection. On success it first applies the server settings. If a paired device is
 * already connected, it reports the alert switch state to the connect callback and asks for the
 * latest data; otherwise it calls initBle. On failure it always logs first and calls initBle only
 * when no device is connected. Every log call runs through LogAspect.logAround: a closure carries
 * the static logInfoN helper, and its join point is built from static parts that the static
 * initializer fills in.
 */
package com.dravafen.baby.main2.baby.ble;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleFunction$2 extends BaseObserver<BabyDeviceSettingResponse> {
    /**
     * Join-point descriptions, one per log call site. They are set once by ajc$preClinit and then
     * read by Factory.makeJP in onSuccess and onFail.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    /**
     * The owning function whose settings, callback and initBle this observer reads or calls.
     */
    final BabyBleFunction function;

    BabyBleFunction$2(BabyBleFunction function) {
        this.function = function;
    }

    @Override
    public void onSuccess(BabyDeviceSettingResponse response) {
        try {
            // The server settings are applied before the connection check, so both branches run
            // with the synced settings.
            function.syncServerSetting(response.getData());
            if (BleModel.getInstance().isBlePairedConnected()) {
                if (function.mOnConnectStatusCallback != null) {
                    // on_alert is joined with "" and compared as text, so only a value that prints
                    // as "1" counts as on. For example, 1 gives "1" and so true, while 0 gives "0"
                    // and null gives "null", both false.
                    function.mOnConnectStatusCallback.onConnectSuccessful(TextUtils.equals("1", function.deviceSettingViewModel.settingLiveData.getValue().getOn_alert() + ""));
                }

                // The join point records this observer as caller and null as target, because Log.i
                // is static. The tag and message are its arguments.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "BabyBleFunction", "蓝牙Baby已连接,不执行startConnect,发送获取蓝牙数据指令");
                // The state array order must match what AjcClosure1.run casts: instance, tag,
                // message, join point.
                BabyBleFunction$2$AjcClosure1 closure = new BabyBleFunction$2$AjcClosure1(new Object[]{this, "BabyBleFunction", "蓝牙Baby已连接,不执行startConnect,发送获取蓝牙数据指令", point});
                // The advice gets the closure linked to its join point. The int it returns is
                // unboxed and then discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(closure.linkClosureAndJoinPoint(4096)));
                // Data is requested only after the connect callback has been told, and only on the
                // already-connected branch.
                BleModel.getInstance().getLastData();
            } else {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, "BabyBleFunction", "蓝牙Baby未连接,开始连接！！！！！！");
                BabyBleFunction$2$AjcClosure3 closure = new BabyBleFunction$2$AjcClosure3(new Object[]{this, "BabyBleFunction", "蓝牙Baby未连接,开始连接！！！！！！", point});
                Conversions.intValue(LogAspect.aspectOf().logAround(closure.linkClosureAndJoinPoint(4096)));
                function.initBle();
            }
        } catch (Throwable thrown) {
            // Every Throwable from the try body, checked or not, propagates unchanged through
            // rethrow$ instead of being wrapped.
            throw rethrow$(thrown);
        }

    }

    /**
     * Body of the first log call that the closure runs. target and joinPoint are accepted but
     * unused, and Log.i's return value is passed back up.
     */
    static final int logInfo0(BabyBleFunction$2 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo2(BabyBleFunction$2 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFail(ApiException response) {
        try {
            // Runs before the connection check, so this message is logged on every failure.
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, null, "BabyBleFunction", "查询蓝牙baby设置出错，则不管开关状态，直接建立连接");
            BabyBleFunction$2$AjcClosure5 closure = new BabyBleFunction$2$AjcClosure5(new Object[]{this, "BabyBleFunction", "查询蓝牙baby设置出错，则不管开关状态，直接建立连接", point});
            Conversions.intValue(LogAspect.aspectOf().logAround(closure.linkClosureAndJoinPoint(4096)));

            // On failure the alert setting is not consulted. Only the live connection state
            // decides whether initBle runs.
            if (BleModel.getInstance().isBlePairedConnected()) {
                JoinPoint connectedPoint = Factory.makeJP(ajc$tjp_3, this, null, "BabyBleFunction", "蓝牙Baby已连接,不执行startConnect！！！！！！");
                BabyBleFunction$2$AjcClosure7 connectedClosure = new BabyBleFunction$2$AjcClosure7(new Object[]{this, "BabyBleFunction", "蓝牙Baby已连接,不执行startConnect！！！！！！", connectedPoint});
                Conversions.intValue(LogAspect.aspectOf().logAround(connectedClosure.linkClosureAndJoinPoint(4096)));
            } else {
                JoinPoint connectPoint = Factory.makeJP(ajc$tjp_4, this, null, "BabyBleFunction", "蓝牙Baby未连接,开始连接！！！！！！");
                BabyBleFunction$2$AjcClosure9 connectClosure = new BabyBleFunction$2$AjcClosure9(new Object[]{this, "BabyBleFunction", "蓝牙Baby未连接,开始连接！！！！！！", connectPoint});
                Conversions.intValue(LogAspect.aspectOf().logAround(connectClosure.linkClosureAndJoinPoint(4096)));
                // Starts the connection only when no paired device is connected, so a failure
                // never restarts a live link.
                function.initBle();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }

    }

    /**
     * Run by AjcClosure5 for the unconditional failure message. Only tag and msg are used.
     */
    static final int logInfo4(BabyBleFunction$2 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Run by AjcClosure7 when a device is already connected during onFail.
     */
    static final int logInfo6(BabyBleFunction$2 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Run by AjcClosure9 before initBle in onFail.
     */
    static final int logInfo8(BabyBleFunction$2 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        // Each static part below describes a call to the static Log.i(String, String) returning
        // int, tied to this class and its source file.
        Factory factory = new Factory("BabyBleFunction.java", BabyBleFunction$2.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 273);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 276);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 283);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 285);
        ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 287);
    }

    static {
        // The static initializer fills every static part before onSuccess or onFail can run.
        ajc$preClinit();
    }
}
