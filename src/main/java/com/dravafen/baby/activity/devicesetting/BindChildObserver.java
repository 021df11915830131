/*
 * Receives the result of binding a child to the device for SenseWindowSettingActivity, which
 * passes itself as both the activity and the lifecycle owner. On success it hides loading, posts a
 * RefreshDeviceListEvent and shows the saved message as a toast. On failure it sends a Log.e call
 * through LogAspect's around advice, then hides loading and shows the error text on the activity.
 */
package com.dravafen.baby.activity.devicesetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.event.RefreshDeviceListEvent;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class BindChildObserver extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {

    /**
     * Describes the Log.e call site; ajc$preClinit sets it once from the static initializer, and
     * every failure reuses it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final SenseWindowSettingActivity activity;

    static {
        ajc$preClinit();
    }

    // join point for the Log.e call advised by LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SenseWindowSettingActivity.java", BindChildObserver.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 418);
    }

    BindChildObserver(SenseWindowSettingActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.stopLoading();

        EventBus.getDefault().post(new RefreshDeviceListEvent());
        ToastUtil.showMsg(activity.getResources().getString(R.string.sava_success));
    }

    static final int logErrorAroundBody0(BindChildObserver observer, String tag, String msg, Throwable tr, JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null,
                    new Object[]{tag, "onError: baby与设备进行绑定报错", e});
            // logAround receives a closure that carries the observer, tag, message, exception and
            // join point in the order the closure's run method unpacks them; the int from Log.e is
            // unwrapped and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BindChildObserver$AjcClosure1(new Object[]{this, tag, "onError: baby与设备进行绑定报错", e, point})
                    .linkClosureAndJoinPoint(4096)));
            activity.stopLoading();

            activity.showErrorMsg(e.getDisplayMessage());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable unchecked, so onFail can rethrow whatever logAround throws without
     * declaring it; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
