/*
 * Handles taps on the baby device settings button. It routes an info log of the tapped device id
 * through LogAspect, marks NewHomeActivity as leaving for another screen, then opens
 * BabySettingActivity for that device. The static initializer must build the join point static
 * part before any click, since onClick passes it to Factory.makeJP.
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

class BabyStationAtNewHomeFragment$5 implements View.OnClickListener {
    /**
     * Describes the Log.i(String, String) call site; set once by ajc$preClinit and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ BabyStationAtNewHomeFragment fragment;

    static {
        ajc$preClinit();
    }

    BabyStationAtNewHomeFragment$5(BabyStationAtNewHomeFragment fragment) {
        this.fragment = fragment;
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("BabyStationAtNewHomeFragment.java",
                BabyStationAtNewHomeFragment$5.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i",
                        "android.util.Log",
                        "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                419);
    }

    @Override
    @CollectionEvent(eventKey = "home_baby_setting")
    public void onClick(View view) {
        try {
            // The message is built separately here and again for the closure, so
            // deviceBean.getId() is called twice per click.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
                    this.fragment.TAG,
                    "onClick: 点击baby设备设置按钮 " + this.fragment.deviceBean.getId());
            // Log.i runs only through the closure handed to LogAspect.logAround; the returned int
            // is unboxed and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new BabyStationAtNewHomeFragment$5$AjcClosure1(new Object[]{this, this.fragment.TAG,
                            "onClick: 点击baby设备设置按钮 " + this.fragment.deviceBean.getId(), joinPoint}).linkClosureAndJoinPoint(4096)));

            NewHomeActivity.Companion.setToOtherActivity(true);
            BabySettingActivity.start(this.fragment.requireContext(), this.fragment.deviceBean.getId());
        } catch (Throwable thrown) {
            // requireContext throws if the fragment is detached; that and any other throwable
            // leave unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(BabyStationAtNewHomeFragment$5 listener, String tag,
                                   String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
