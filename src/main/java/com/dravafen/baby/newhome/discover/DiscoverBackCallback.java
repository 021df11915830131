/*
 * Handles the system back press on the discover screen. Each press first sends a log message
 * through LogAspect's around advice. It then steps the web view back one page if it has history,
 * and otherwise asks the hosting NewHomeActivity to hide itself. The join point part is built
 * once, when the class loads, and is reused for every press. The Log.i call itself sits in
 * logBackPressed, which LogBackPressedClosure reaches.
 */
package com.dravafen.baby.newhome.discover;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

import com.dravafen.baby.newhome.NewHomeActivity;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DiscoverBackCallback extends OnBackPressedCallback {
    private static JoinPoint.StaticPart backPressedLogPart;

    final DiscoverFragment fragment;

    static {
        initJoinPoints();
    }

    // join point describing the Log.i call that is routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("DiscoverFragment.java", DiscoverBackCallback.class);
        backPressedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 84);
    }

    DiscoverBackCallback(DiscoverFragment discoverFragment, boolean enabled) {
        super(enabled);
        this.fragment = discoverFragment;
    }

    /**
     * LogBackPressedClosure calls this when the aspect proceeds; it returns Log.i's int result,
     * which handleOnBackPressed converts and then drops.
     */
    static final int logBackPressed(DiscoverBackCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void handleOnBackPressed() {
        try {
            String tag = fragment.TAG;
            String content = "handleOnBackPressed";
            JoinPoint point = Factory.makeJP(backPressedLogPart, this, null, tag, content);
            // The closure's state holds this callback, the tag, the message and the join point, in
            // the order LogBackPressedClosure unpacks them.
            Conversions.intValue(LogAspect.aspectOf().logAround(new LogBackPressedClosure(new Object[]{this, tag, content, point}).linkClosureAndJoinPoint(4096)));
            // A back press goes to the previous web page first, so the activity hides only when
            // the web view has no history left.
            if (fragment.binding.wvPage.canGoBack()){
                fragment.binding.wvPage.goBack();
            }else {
                ((NewHomeActivity) fragment.requireActivity()).hideCurrentActivity();
            }
        } catch (Throwable thrown) {
            // Anything thrown, including from the aspect or the activity cast, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any Throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
