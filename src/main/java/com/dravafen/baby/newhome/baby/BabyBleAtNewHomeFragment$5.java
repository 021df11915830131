/*
 * Handles a view click that opens BabySettingActivity. Each click logs a fixed message under the
 * fragment's TAG through LogAspect's around advice. The advice gets a closure whose run() calls
 * i_aroundBody0, which calls Log.i. After logging, the click sets NewHomeActivity's
 * to-other-activity flag and starts BabySettingActivity for the fragment's device id.
 */
package com.dravafen.baby.newhome.baby;

import android.util.Log;
import android.view.View;

import com.dravafen.baby.collection.annotation.CollectionEvent;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleAtNewHomeFragment$5 implements View.OnClickListener {
    /**
     * Static part for the Log.i call site, built once when the class initializes and shared by
     * every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BabyBleAtNewHomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleAtNewHomeFragment.java", BabyBleAtNewHomeFragment$5.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 427);
    }

    BabyBleAtNewHomeFragment$5(BabyBleAtNewHomeFragment fragment) {
        this.fragment = fragment;
    }

    static final int i_aroundBody0(BabyBleAtNewHomeFragment$5 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @CollectionEvent(eventKey = "home_blue_baby_setting")
    public void onClick(View view) {
        try {
            // Join point with this listener as its this-object, no target, and the tag and message
            // as arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, this.fragment.TAG, "onClick: 点击baby设备设置按钮");
            // Logging goes through LogAspect before navigation. The state slot order must match
            // the casts in the closure's run().
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleAtNewHomeFragment$5$AjcClosure1(new Object[]{this, this.fragment.TAG, "onClick: 点击baby设备设置按钮", joinPoint}).linkClosureAndJoinPoint(4096)));
            // Runs only after the logging call returns, so a throw from the advice skips
            // navigation.
            NewHomeActivity.Companion.setToOtherActivity(true);
            BabySettingActivity.start(this.fragment.requireContext(), this.fragment.deviceBean.getId());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
