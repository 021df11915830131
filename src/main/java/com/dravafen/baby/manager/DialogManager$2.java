/*
 * Dismiss listener that DialogManager.dialogPopupReview attaches to its popup. Each dismissal,
 * whatever caused it, first logs a fixed message through LogAspect.logAround, using a
 * DialogManager$2$AjcClosure1 that wraps Log.i. It then calls onDismiss on the callback, if one
 * was given. The popup's buttons dismiss the dialog themselves, so onDismiss arrives after onSure
 * or onCancel. It arrives alone when the close icon or back closes the popup.
 */
package com.dravafen.baby.manager;

import android.content.DialogInterface;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DialogManager$2 implements DialogInterface.OnDismissListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final DialogManager manager;
        final DialogManager.OnCommonDialogHandlerCallback callback;

        static {
            ajc$preClinit();
        }

        // join point descriptor for the Log.i call routed through LogAspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("DialogManager.java", DialogManager$2.class);
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 248);
        }

        DialogManager$2(DialogManager manager, DialogManager.OnCommonDialogHandlerCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        static final int i_aroundBody0(DialogManager$2 listener, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "DialogManager",
                        "锁屏弹窗dismiss, 可以向下执行其他弹窗流程");
                Conversions.intValue(LogAspect.aspectOf().logAround(new DialogManager$2$AjcClosure1(new Object[]{this, "DialogManager", "锁屏弹窗dismiss, 可以向下执行其他弹窗流程", joinPoint})
                        .linkClosureAndJoinPoint(4096)));
                // A null callback is allowed; in that case only the log line is written.
                if (this.callback != null) {
                    this.callback.onDismiss();
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // rethrows a checked Throwable from LogAspect without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so the original Throwable leaves
            // unwrapped and callers can write throw rethrow(...).
            throw (T) thrown;
        }
    }
