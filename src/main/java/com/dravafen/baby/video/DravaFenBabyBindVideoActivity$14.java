/*
 * Observes a HomeBean request and, on success or failure alike, logs the outcome, registers the
 * bound device's camera and moves binding on through realBindDeviceAndChild. Each log call is
 * packed into an AspectJ around closure whose state array feeds the static logInfo or logError,
 * which call android Log. The two join point static parts are built once in the class initializer
 * and shared by every instance. Any throwable from either callback is rethrown unchanged.
 */
package com.dravafen.baby.video;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.camera.CameraController;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$14 extends UISafeBaseObserver<HomeBean, LifecycleOwner> {
    /**
     * Static parts of the Log.i and Log.e call join points, filled by ajc$preClinit before any
     * instance runs and then reused for every log call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Source of the TAG, the currentBindDevice and realBindDeviceAndChild that both callbacks use.
     */
    final DravaFenBabyBindVideoActivity activity;

    static {
        // Must run at class load, before any callback, or makeJP would receive null static parts.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$14.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 899);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 908);
    }

    /**
     * The owner goes to UISafeBaseObserver; the activity is kept for the callbacks.
     */
    DravaFenBabyBindVideoActivity$14(DravaFenBabyBindVideoActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    public void onSuccess(HomeBean t) {
        try {
            // Slot order must match the casts in AjcClosure1.run, or the closure fails with a
            // ClassCastException.
            Object[] closureState = new Object[4];
            closureState[0] = this;
            closureState[1] = this.activity.TAG;
            closureState[2] = "onSuccess: 绑定流程 获取家庭信息成功";
            closureState[3] = Factory.makeJP(ajc$tjp_0, this, null, closureState[1], closureState[2]);
            // The Log.i call is handed to LogAspect.logAround inside the closure; its returned
            // object is unboxed to int and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$14$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
            // Registers the camera only while a device is being bound, keyed by its client id,
            // with the numeric id passed as text, so id 42 becomes "42".
            if (this.activity.currentBindDevice != null) {
                CameraModel.INSTANCE.addCamera(this.activity.currentBindDevice.getClient_id(), new CameraController(this.activity.currentBindDevice.getClient_id(), String.valueOf(this.activity.currentBindDevice.getId())));
            }
            // Binding continues whether or not a camera was registered.
            this.activity.realBindDeviceAndChild();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logInfo(DravaFenBabyBindVideoActivity$14 observer, String TAG, String msg, JoinPoint joinPoint) {
        return Log.i(TAG, msg);
    }

    /**
     * Repeats the onSuccess steps after an error log, so a failed family lookup does not stop
     * binding.
     */
    public void onFail(ApiException e) {
        try {
            Object[] closureState = new Object[5];
            closureState[0] = this;
            closureState[1] = this.activity.TAG;
            closureState[2] = "onFail: 绑定流程获取家庭信息报错";
            closureState[3] = e;
            // Join point arguments are tag, message and exception, in the order of Log.e's
            // parameters.
            closureState[4] = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{closureState[1], closureState[2], e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$14$AjcClosure3(closureState).linkClosureAndJoinPoint(4096)));
            if (this.activity.currentBindDevice != null) {
                CameraModel.INSTANCE.addCamera(this.activity.currentBindDevice.getClient_id(), new CameraController(this.activity.currentBindDevice.getClient_id(), String.valueOf(this.activity.currentBindDevice.getId())));
            }
            this.activity.realBindDeviceAndChild();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body that AjcClosure3 runs; the observer and join point are carried along but not read.
     */
    static final int logError(DravaFenBabyBindVideoActivity$14 observer, String TAG, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(TAG, msg, tr);
    }

    // Rethrows any throwable unchanged, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so it never fails; callers write throw rethrow(...) so the catch
        // block ends there.
        throw (T) thrown;
    }
}
