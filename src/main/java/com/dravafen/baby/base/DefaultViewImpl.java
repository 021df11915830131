/*
 * Implements the IView calls with a LoadingDialog for blocking progress and ToastUtil for
 * messages, and releases itself when the owning lifecycle ends. init builds the dialog and
 * registers this object as a lifecycle observer; onDestroy sets isFinishing and calls deInit,
 * which dismisses and drops the dialog. The startLoading variants hide any toast and show the
 * dialog only while not finishing, and the message methods dismiss a showing dialog before
 * toasting.
 */
package com.dravafen.baby.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.utils.LoadingDialog;
import com.dravafen.baby.utils.ToastUtil;

//DefaultLifecycleObserver：监听 onDestroy 的回调，在onDestroy回调中取消弹框和释放实例
public class DefaultViewImpl implements IView, DefaultLifecycleObserver {

    private static final String TAG = "DefaultViewImpl";
    /**
     * Set once in onDestroy and never reset, so no dialog is shown after the owner is destroyed.
     */
    private boolean isFinishing = false;
    /**
     * Null before init and after deInit; the stop and message methods check for that before
     * touching it.
     */
    public LoadingDialog loadingDialog;


    @Override
    public void stopLoading() {
        // Dismiss failures are logged instead of thrown, so callers can stop loading at any point.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "stopLoading: 隐藏阻塞弹框报错", e);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.showError(msg);
    }

    @Override
    public void showInfoMsg(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.showError(msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.showSuccess(msg);
    }

    @Override
    public void startLoading() {
        ToastUtil.hideToast();
        if (!isFinishing) {
            // The same dialog is reused, so showContent resets any hideContent left by a previous
            // startLoading(false).
            loadingDialog.showContent();
            loadingDialog.show();
        }
    }

    @Override
    public void startLoading(String msg) {
        ToastUtil.hideToast();
        if (!isFinishing) {
            // A null or empty message keeps the dialog's current text, and a text set here stays
            // for later calls.
            if (!TextUtils.isEmpty(msg)) {
                loadingDialog.setMsgText(msg);
            }
            loadingDialog.showContent();
            loadingDialog.show();
        }

    }

    @Override
    public void startLoading(boolean showContent) {
        ToastUtil.hideToast();
        if (!isFinishing) {
            // Passing true does not call showContent, so the content keeps whatever state the last
            // call left.
            if (!showContent) {
                loadingDialog.hideContent();
            }
            loadingDialog.show();
        }

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        isFinishing = true;
        // Marking finishing first stops any later startLoading from showing the dialog after it is
        // released.
        deInit();
    }

    @Override
    public void init(Context context, LifecycleOwner lifecycleOwner) {
        // A new dialog is built for each init call.
        loadingDialog = new LoadingDialog.Builder(context).create();
        // Registering here is what makes onDestroy above run when the owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver(this);//View的生命周期与持有他的组件的生命周期同步。即绑定组件生命周期
    }

    @Override
    public void deInit() {
        IView.super.deInit();
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {

        }
    }
}
