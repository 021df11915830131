/*
 * Wraps an Android Dialog behind IDialog, holding it only through a WeakReference so the wrapper
 * does not keep it alive. Every operation first checks that reference and does nothing once it is
 * null or cleared. When a subclass returns true from attachLifecycle, the builder asks for
 * dismiss-on-pause and its context is a FragmentActivity, the constructor adds a
 * DialogLifecycleFragment tied to this wrapper, with no view container. It then records the
 * outcome on the builder through setHasAttachLifecycle.
 */
package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.android.common.utils.L;

import java.lang.ref.WeakReference;

/**
 * Dialog命令代理类
 */
public abstract class AbsDialog implements IDialog {

    private String TAG = "AbsDialog";

    protected WeakReference<Dialog> dialog;

    /**
     * A null dialog leaves the reference field null and skips lifecycle hooking, which is why
     * every method checks dialog before calling dialog.get().
     */
    public AbsDialog(DialogBuilder builder, Dialog dialog) {
        if (dialog != null) {
            this.dialog = new WeakReference<>(dialog);
            if (attachLifecycle() && builder.isDismissOnPause() && builder.getContext() instanceof FragmentActivity) {
                //parent必须是FragmentActivity类型, hook住activity的生命周期
                try {
                    attachLifecycleFragment((FragmentActivity) builder.getContext());
                    builder.setHasAttachLifecycle(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    builder.setHasAttachLifecycle(false);
                }
            }
        } else {
            L.e(TAG, "dialog is null");
        }
    }

    public abstract boolean attachLifecycle();

    private void attachLifecycleFragment(FragmentActivity activity) throws Exception {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (null != fragmentManager) {
            // The tag is built from the current time in milliseconds, so the lookup finds a
            // fragment only if one was added under that same millisecond, and then none is added.
            String fragmentTag = "Fragment" + System.currentTimeMillis();
            Fragment dialogFragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (dialogFragment == null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                DialogLifecycleFragment diaLLifecycleFragment = new DialogLifecycleFragment(this);
                ft.add(diaLLifecycleFragment, fragmentTag);
                // commitAllowingStateLoss does not throw after the activity has saved its state,
                // and executePendingTransactions applies the add at once instead of on a later
                // main-loop pass.
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                L.e(TAG, " add DiaLLifecycleFragment:" + fragmentTag);
            }
        }
    }

    @Override
    public void show() {
        if (null != dialog && null != dialog.get() && !isShowing()) {
            dialog.get().show();
        }
    }

    @Override
    public boolean isShowing() {
        return null != dialog && dialog.get() != null && dialog.get().isShowing();
    }

    @Override
    public void dismiss() {
        if (null != dialog && null != dialog.get() && isShowing()) {
            Context context = dialog.get().getContext();
            // The cast requires the dialog's context to be a ContextWrapper. When the base context
            // is a finishing or destroyed activity, dismiss is skipped, so nothing touches a
            // window that is going away.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.get().dismiss();
                }
            } else {
                dialog.get().dismiss();
            }
        }
    }

    @Override
    public void cancel() {
        if (null != dialog && null != dialog.get()) {
            dialog.get().cancel();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (null != dialog && null != dialog.get()) {
            dialog.get().setCancelable(cancelable);
        }
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        if (null != dialog && null != dialog.get()) {
            // Wrapping lets a null listener be ignored at dismiss time. Each call replaces any
            // listener set earlier on the dialog.
            dialog.get().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (null != listener) {
                        listener.onDismiss(dialog);
                    }
                }
            });
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (null != dialog && null != dialog.get()) {
            dialog.get().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setTitle(String title) {
        if (null != dialog && null != dialog.get()) {
            dialog.get().setTitle(title);
        }
    }

    @Override
    public Dialog getDialog() {
        return null != dialog ? dialog.get() : null;
    }
}
