/*
 * Main-looper Handler that runs the countdown on the add-baby dialog for DialogManager. Each
 * message lowers the manager's countDown. While the count is above zero, it relabels the done
 * button with the seconds left and posts message code 5 again one second later. At zero it logs
 * through LogAspect.logAround with a DialogManager$1$AjcClosure1, clears the queued code-5
 * messages, calls bindBaby on the stored listener and dismisses the stored dialog. All of this
 * state lives on the DialogManager, so dialogAddBabyDevice must set btYes, onPressedListener and
 * dialogAddBabyDevice before the first tick arrives.
 */
package com.dravafen.baby.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.model.AppModel;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DialogManager$1 extends Handler {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final DialogManager manager;

        static {
            ajc$preClinit();
        }

        // join point descriptor for the Log.i call routed through LogAspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("DialogManager.java", DialogManager$1.class);
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 56);
        }

        DialogManager$1(DialogManager manager, Looper looper) {
            super(looper);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                // Every message counts, whatever its what code. Starting from 3, three ticks leave
                // 2, then 1, then 0, so the dialog binds by itself about three seconds after it
                // appears.
                this.manager.countDown--;
                if (this.manager.countDown == 0) {
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "DialogManager",
                            "dialogAddBabyDevice: \u7ed1\u5b9a\u6210\u529f\u5f39\u6846\u70b9\u51fb\u5b8c\u6210\u6309\u94ae");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new DialogManager$1$AjcClosure1(new Object[]{this, "DialogManager", "dialogAddBabyDevice: \u7ed1\u5b9a\u6210\u529f\u5f39\u6846\u70b9\u51fb\u5b8c\u6210\u6309\u94ae", joinPoint})
                            .linkClosureAndJoinPoint(4096)));
                    // Clears any code-5 message still queued, so no extra tick runs after binding.
                    this.manager.handler.removeMessages(5);
                    this.manager.onPressedListener.bindBaby();
                    this.manager.dialogAddBabyDevice.dismiss();
                    return;
                }
                // When isChinese or isJan is true, the seconds go straight after the done text, as
                // in (2s). Otherwise a space comes first.
                if (AppModel.getInstance().isChinese() || AppModel.getInstance().isJan()) {
                    this.manager.btYes.setText(this.manager.dialogAddBabyDevice.getContext().getString(R.string.done) + '(' + this.manager.countDown + "s)");
                } else {
                    this.manager.btYes.setText(this.manager.dialogAddBabyDevice.getContext().getString(R.string.done) + " (" + this.manager.countDown + "s)");
                }
                this.manager.handler.sendEmptyMessageDelayed(5, 1000);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        static final int i_aroundBody0(DialogManager$1 handler, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        // rethrows a checked Throwable from LogAspect without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
