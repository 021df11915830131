/*
 * Builds and shows several modal dialogs. Each one inflates a layout into a Dialog with
 * AlertDialogStyle, shows it, sizes its window to the screen width and to the screen height less
 * 40dp, and wires its buttons to call the caller's listener before dismissing. The instance
 * returned by getDialogManager is shared. It holds the add-baby dialog, that dialog's listener,
 * its done button and countDown, which the main-looper handler DialogManager$1 lowers once a
 * second until it binds at zero. Log calls go through LogAspect.logAround with
 * DialogManager$AjcClosure1 or DialogManager$AjcClosure3.
 */
package com.dravafen.baby.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.listener.BindPressedListener;
import com.dravafen.baby.listener.OnPressedListener;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.utils.DensityUtil;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.ScreenWith;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DialogManager {
    private static final String TAG = "DialogManager";
    /**
     * Static part for the Log.e call in the catch block of dialogAddBreathingDevice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Static part for the Log.i call made when the add-baby done button is tapped.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Shared instance, created on the first getDialogManager call.
     */
    private static DialogManager dialogManager;
    /**
     * Most recent add-baby dialog; DialogManager$1 dismisses it when the countdown reaches zero.
     */
    public Dialog dialogAddBabyDevice;
    /**
     * Listener from the latest dialogAddBabyDevice call; DialogManager$1 calls bindBaby on it.
     */
    BindPressedListener onPressedListener;
    /**
     * Done button of the add-baby dialog, relabelled by DialogManager$1 every second.
     */
    TextView btYes;
    /**
     * Seconds left before the add-baby dialog binds by itself. It is set back to 3 each time that
     * dialog opens.
     */
    int countDown = 3;

    // counts the "done" button down once a second and binds the baby when it reaches zero
    final Handler handler = new DialogManager$1(this, Looper.getMainLooper());

    static {
        ajc$preClinit();
    }

    // join point descriptors for the Log calls routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("DialogManager.java", DialogManager.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 192);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 152);
    }

    /**
     * Returns the stored instance, creating one if none exists yet. Every dialog method here uses
     * this object's handler and fields.
     */
    public static DialogManager getDialogManager() {
        if (dialogManager == null) {
            synchronized (DialogManager.class) {
                dialogManager = new DialogManager();
            }
        }
        return dialogManager;
    }

    /**
     * This dialog is not cancelable, so it closes only through its two buttons. Each button calls
     * onCancel or onSure and then dismisses. The listener must not be null, and since there is no
     * try block, an inflate or lookup error reaches the caller.
     */
    public void dialogNoStation(Context context, OnPressedListener onPressedListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_show_station_alert, null);
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window takes the full screen width and the screen height less 40dp. For example,
            // if dip2px returns 120 on a 1920-pixel-high screen, the height is 1800.
            lp.width = ScreenWith.getScreenWith(context);
            lp.height = ScreenWith.getScreenHight(context) - DensityUtil.dip2px(context, 40);
            dialog.getWindow().setAttributes(lp); // 设置生效
        }
        View btnYes = inflate.findViewById(R.id.btYes);
        View btnNo = inflate.findViewById(R.id.btCancel);
        btnNo.setOnClickListener(view -> {
            onPressedListener.onCancel();
            dialog.dismiss();
        });

        btnYes.setOnClickListener(view -> {
            onPressedListener.onSure();
            dialog.dismiss();
        });
    }


    /**
     * Shows the add-baby confirmation. Its done button binds either when tapped or by itself after
     * three one-second ticks. The dialog, listener and button are stored on the shared instance
     * for DialogManager$1, so a later call replaces them.
     */
    public void dialogAddBabyDevice(Context context, final BindPressedListener onPressedListener, String babyName, int deviceType) {
        // device type 6 is the thermometer
        boolean isThermometer = deviceType == 6;
        // Any Exception is swallowed. If inflation fails, nothing is stored and no tick is queued,
        // because both happen after it.
        try {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_add_baby_device, null);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            ImageView imageView = inflate.findViewById(R.id.iv_station);
            if (isThermometer) {
                // For a thermometer, formatObjectBelong joins the baby name with the thermometer
                // string, or the string is used alone when the name is empty. Other devices fill
                // baby_monitor with the name, or with Baby.
                if (!StringUtil.isEmpty(babyName)) {
                    String format = ResourceUtil.Companion.getInstance().formatObjectBelong(babyName, context.getString(R.string.thermometer));
                    tvName.setText(format);
                } else {
                    tvName.setText(context.getString(R.string.thermometer));
                }
                imageView.setImageResource(R.mipmap.ic_fever_short);
            } else {
                if (!StringUtil.isEmpty(babyName)) {
                    tvName.setText(String.format(context.getResources().getString(R.string.baby_monitor), babyName));
                } else {
                    tvName.setText(String.format(context.getResources().getString(R.string.baby_monitor), "Baby"));
                }
                // The picture depends on BabyBindSelectActivity.Companion.isBabyLite, not on the
                // device type.
                if (BabyBindSelectActivity.Companion.isBabyLite()) {
                    imageView.setImageResource(R.mipmap.ic_baby_lite_light_off);
                } else {
                    imageView.setImageResource(R.mipmap.new_front_baby);
                }
            }
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            // The dialog is cancelable, but cancelling does not stop the countdown. Queued code-5
            // ticks still reach zero, call bindBaby and dismiss the closed dialog.
            dialog.setCancelable(true);
            dialog.setContentView(inflate);
            dialog.show();
            dialogAddBabyDevice = dialog;
            this.onPressedListener = onPressedListener;
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ScreenWith.getScreenWith(context);
                lp.height = ScreenWith.getScreenHight(context) - DensityUtil.dip2px(context, 40);
                dialog.getWindow().setAttributes(lp); // 设置生效
            }
            // Queues the first tick one second out. btYes and countDown are set just below, and
            // both must be in place before DialogManager$1 handles that tick.
            handler.sendEmptyMessageDelayed(5, 1000);
            btYes = inflate.findViewById(R.id.btn_add_breath);
            // Reset so that this dialog starts from 3 even if an earlier one stopped at 0 or
            // partway through.
            countDown = 3;
            // The label is the R.string.done text followed by (3s). When isChinese or isJan is
            // true there is no space before it; otherwise there is a space.
            if (AppModel.getInstance().isChinese() || AppModel.getInstance().isJan()) {
                btYes.setText(context.getString(R.string.done) + "(" + countDown + "s)");
            } else {
                btYes.setText(context.getString(R.string.done) + " (" + countDown + "s)");
            }
            // A tap logs first, then removes queued code-5 ticks before calling bindBaby, so the
            // countdown cannot call bindBaby a second time. It then dismisses the dialog.
            btYes.setOnClickListener(view -> {
                try {
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, TAG,
                            "dialogAddBabyDevice: 绑定成功弹框点击完成按钮");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new DialogManager$AjcClosure3(new Object[]{this, TAG, "dialogAddBabyDevice: 绑定成功弹框点击完成按钮", joinPoint})
                            .linkClosureAndJoinPoint(4096)));
                    handler.removeMessages(5);
                    onPressedListener.bindBaby();
                    dialog.dismiss();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * Runs Log.i for DialogManager$AjcClosure3.run and returns its int.
     */
    static final int i_aroundBody2(DialogManager manager, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Unlike dialogAddBabyDevice, nothing is stored and no countdown starts. Its button removes
     * code-5 messages from the shared handler, which also halts any add-baby countdown still
     * running. It then calls bindStation and dismisses.
     */
    public void dialogAddBreathingDevice(Context context, final BindPressedListener onPressedListener, int deviceType) {
        try {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_add_station, null);
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            dialog.setCancelable(true);
            dialog.setContentView(inflate);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ScreenWith.getScreenWith(context);
                lp.height = ScreenWith.getScreenHight(context) - DensityUtil.dip2px(context, 40);
                dialog.getWindow().setAttributes(lp); // 设置生效
            }
            TextView btnYes = inflate.findViewById(R.id.btn_add_breath);
            // device type 6 is the thermometer
            if (deviceType == 6) {
                btnYes.setText(R.string.add_thermometer_device_now);
            }
            btnYes.setOnClickListener(view -> {
                handler.removeMessages(5);
                onPressedListener.bindStation();
                dialog.dismiss();
            });
        } catch (Exception e) {
            // A build failure is logged with Log.e through LogAspect, with the exception passed as
            // tr. The join point arguments are tag, message and exception, matching the slots of
            // DialogManager$AjcClosure1.
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
                        new Object[]{TAG, "dialogAddBreathingDevice: 绑定基站成功后弹出框报错", e});
                Conversions.intValue(LogAspect.aspectOf().logAround(new DialogManager$AjcClosure1(new Object[]{this, TAG, "dialogAddBreathingDevice: 绑定基站成功后弹出框报错", e, joinPoint})
                        .linkClosureAndJoinPoint(4096)));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

    }

    /**
     * Runs Log.e with the throwable for DialogManager$AjcClosure1.run and returns its int.
     */
    static final int e_aroundBody0(DialogManager manager, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    /**
     * The dialog is cancelable. Confirm calls onSure only when a listener was given, then
     * dismisses. Back closes it without any callback, and errors are swallowed.
     */
    public void dialogPopWearMethod(Context context, final OnPressedListener onPressedListener) {
        try {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_wearing_insructions, null);
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            dialog.setCancelable(true);
            dialog.setContentView(inflate);
            dialog.show();

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ScreenWith.getScreenWith(context);
                lp.height = ScreenWith.getScreenHight(context) - DensityUtil.dip2px(context, 40);
                dialog.getWindow().setAttributes(lp); // 设置生效
            }
            TextView textview = inflate.findViewById(R.id.tv_confirm);
            textview.setOnClickListener(view -> {
                if (onPressedListener != null) {
                    onPressedListener.onSure();
                }
                dialog.dismiss();
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * 锁屏弹窗
     */
    public void dialogPopupReview(Context context, int screenWidth, OnCommonDialogHandlerCallback callback) {
        // The popup takes the full screen height, with no 40dp deduction. Confirm gives onSure,
        // cancel gives onCancel and the close icon gives neither. DialogManager$2 then reports
        // onDismiss after each of them.
        try {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_popup_review, null);

            ImageView iv_pic = inflate.findViewById(R.id.iv_pic);
            TextView tv_desc = inflate.findViewById(R.id.tv_desc);
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            dialog.setCancelable(true);
            dialog.setContentView(inflate);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            // Attached after show(), yet it still fires on every later dismissal, including those
            // made by the buttons below.
            dialog.setOnDismissListener(new DialogManager$2(this, callback));
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ScreenWith.getScreenWith(context);
                lp.height = ScreenWith.getScreenHight(context);
                dialog.getWindow().setAttributes(lp); // 设置生效
            }
            TextView textview = inflate.findViewById(R.id.tv_confirm);
            textview.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onSure();
                }
                dialog.dismiss();
            });

            TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    dialog.dismiss();
                }
            });

            ImageView ivCancel = inflate.findViewById(R.id.iv_close);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } catch (Exception ignored) {
        }

    }

    // rethrows a checked Throwable from LogAspect without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T becomes RuntimeException at each call site, so the Throwable propagates as it is and
        // throw rethrow(...) ends the catch block.
        throw (T) thrown;
    }

    /**
     * Callbacks for dialogPopupReview. onSure and onCancel come from its buttons; onDismiss comes
     * from DialogManager$2 on every dismissal, after either of them.
     */
    public interface OnCommonDialogHandlerCallback {
        void onSure();

        void onCancel();

        void onDismiss();
    }
}
