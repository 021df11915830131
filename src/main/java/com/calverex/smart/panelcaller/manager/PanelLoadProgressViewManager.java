/*
 * Keeps one static ProgressView shared by every caller. init builds a fresh view wired to send a
 * cancel event, and the show methods act on it only for a live context. hideDialog or onDestroy
 * tear it down. Callers must call init before showing, or the show calls do nothing.
 */
package com.calverex.smart.panelcaller.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.uispecs.component.ProgressView;

/**
 * 面板加载的进度框
 *
 */
public final class PanelLoadProgressViewManager {
    private static ProgressView mProgressView = null;

    private PanelLoadProgressViewManager() {
    }

    private static void init(Context context) {
        // Each init replaces the reference; the view it replaces is not destroyed here.
        mProgressView = new ProgressView(context);
        mProgressView.setOnViewCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog posts the panel cancel event on the bus.
                EventSender.sendPanelCancelEvent();
            }
        });
    }


    /**
     * The three colour parameters are accepted but never used.
     */
    public static void init(Context context, @Deprecated int progressBgColor, @Deprecated int progressBarColor,
                            @Deprecated int progressTextColor, String desc, String tip, ProgressView.OnAnimationFinishListener listener) {
        init(context);
        mProgressView.showDesc(desc);
        mProgressView.showTip(tip);
        mProgressView.setOnAnimationFinishListener(listener);
    }

    /**
     * 显示进度页面
     */
    public static void showDialog(Context context) {
        //防止activity不存在的情况下还显示了
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            // Skips when the context is null or is an Activity that is finishing; && binds tighter
            // than ||, so the finishing test applies only to Activities.
            return;
        }
        if (mProgressView != null) {
            mProgressView.showDialog();
        }
    }

    /**
     * 显示进度
     *
     * @param progress 进度值
     */
    public static void showProgress(Context context, int progress) {
        //防止activity不存在的情况下还显示了
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mProgressView != null) {
            mProgressView.showProgress(progress);
        }
    }

    /**
     * 隐藏进度条并销毁
     */
    public static void hideDialog() {
        try {
            if (mProgressView != null) {
                // Destroys the view but keeps the reference, and any exception is swallowed;
                // onDestroy also clears the reference, so later show calls are no-ops until init
                // runs again.
                mProgressView.onDestroy();
            }
        } catch (Exception e) {
        }
    }

    public static void onDestroy() {
        if (mProgressView != null) {
            mProgressView.onDestroy();
            mProgressView = null;
        }
    }

}
