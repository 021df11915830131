/*
 * Handles clicks on the activity's bind button, branching on the activity's isBindReady flag. When
 * the flag is set, it logs the click, clears isBindSucc, and then either calls clickConfirm
 * directly or, when isChangeWifi is set, unbinds the device first. When the flag is clear, it
 * starts binding through onBindStart. The Log.i call is routed through LogAspect's around advice
 * by packing its arguments into a $6$AjcClosure1 that can run the real call.
 */
package com.dravafen.baby.video;

import android.util.Log;
import android.view.View;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$6 implements View.OnClickListener {
    /**
     * Static join point for the logged Log.i call, set once by the class initializer before any
     * click can reach onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final DravaFenBabyBindVideoActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$6.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 347);
    }

    DravaFenBabyBindVideoActivity$6(DravaFenBabyBindVideoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // isBindReady chooses between finishing a bind (confirm or rebind) and starting a new
            // one with onBindStart.
            if (this.activity.isBindReady) {
                String tag = this.activity.TAG;
                String msg = "onClick: 点击了绑定摄像头按钮";
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$6$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                // Cleared before both confirm branches run, including the branch that ends early
                // when updateUIAfterClickConfirm returns false.
                this.activity.isBindSucc = false;
                if (this.activity.isChangeWifi) {
                    // In the Wi-Fi change case, unbinding starts only if updateUIAfterClickConfirm
                    // returns true; clickConfirm is never called on this branch.
                    if (this.activity.updateUIAfterClickConfirm()) {
                        // The result of unbindDevice goes to a $6$1 subscriber that holds this
                        // listener and the activity.
                        this.activity.unbindDevice().subscribe(new DravaFenBabyBindVideoActivity$6$1(this, this.activity));
                        return;
                    }
                    return;
                }
                this.activity.clickConfirm();
                return;
            }
            this.activity.onBindStart();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Original Log.i call, invoked through the logging aspect
    static final int i_aroundBody0(DravaFenBabyBindVideoActivity$6 listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows the advice's throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
