/*
 * Handles the delete request for SettingThermometerActivity. It shows a loading indicator when the
 * request starts and clears it on either outcome; on a true result it toasts success and opens the
 * new home screen. A false result only writes an info log, and that Log.i call goes through
 * LogAspect's around advice. The advice uses a static join point built at class load and a
 * DeleteObserverClosure, which calls i_aroundBody0 to make the real Log.i call.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeleteObserver extends UISafeBaseObserver<Boolean, LifecycleOwner> {
    /**
     * Static description of the Log.i call, filled once by ajc$preClinit and reused for every log
     * written in onSuccess.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Used only for its activity, which supplies the strings, the loading UI, the TAG and the
     * context for navigation.
     */
    final DeleteClickListener listener;

    static {
        ajc$preClinit();
    }

    // Join point for the logging advice around Log.i
    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingThermometerActivity.java", DeleteObserver.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 78);
    }

    DeleteObserver(DeleteClickListener listener, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.listener = listener;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        listener.activity.startLoading(listener.activity.getString(R.string.deleting));
    }

    @Override
    public void onSuccess(Boolean isOk) {
        try {
            // Loading is stopped before branching, so it is cleared for both true and false
            // results.
            listener.activity.stopLoading();
            if (isOk) {
                ToastUtil.showMsg(listener.activity.getString(R.string.deleted_successfully));
                NewHomeActivity.Companion.start(listener.activity);
            } else {
                String tag = listener.activity.TAG;
                // The join point carries this observer, no target, and the tag and message,
                // matching the Log.i signature recorded in ajc$tjp_0.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, tag, "onSuccess: 删除失败");
                // The order here must match the casts in DeleteObserverClosure.run: observer, tag,
                // message, join point.
                Object[] args = {this, tag, "onSuccess: 删除失败", point};
                Conversions.intValue(LogAspect.aspectOf().logAround(new DeleteObserverClosure(args).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            // rethrow$ lets any Throwable from the advice leave unchanged without a throws clause.
            throw rethrow$(thrown);
        }
    }

    /**
     * Makes the plain Log.i call that the closure runs; the observer and join point arguments are
     * unused here.
     */
    static final int i_aroundBody0(DeleteObserver observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFail(ApiException e) {
        listener.activity.stopLoading();
        if (e.getCode() == 500) {
            ToastUtil.showMsg(listener.activity.getString(R.string.deleted_successfully));
            NewHomeActivity.Companion.start(listener.activity);
        } else {
            // Other failures show the API's display message; loading was already stopped above.
            ToastUtil.showError(e.getDisplayMessage());
        }
    }

    /**
     * Throws thrown unchanged. The unchecked generic cast lets callers rethrow any Throwable
     * without declaring it, and the return type lets them write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
