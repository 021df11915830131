/*
 * Shows short custom toasts and keeps the latest one in a single static field, so each new toast
 * cancels the one before it. Each show method inflates a layout from the app context and fills in
 * text, plus an icon for success. It then calls hideToast and builds a DisableUserActionToast.
 * That toast's setView hooks a listener that makes the current activity ignore touches while the
 * toast view is in a window. Every show method except showBottom centers the toast.
 */
package com.dravafen.baby.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.nordarel.baby.R;

public class ToastUtil {
    private static final String TAG = ToastUtil.class.getSimpleName();
    /**
     * Holds the latest toast shown through these helpers, or null after hideToast; it is volatile
     * so a write on one thread is seen by a later read on another.
     */
    private static volatile DisableUserActionToast mToast;

    /**
     * 屏幕中间
     *
     */
    public static void showCenter(@StringRes int resId) {
        View customView = View.inflate(AppContext.INSTANCE.getAppContext(), R.layout.view_toast_with_no_icon, null);
        TextView textView = (TextView) customView.findViewById(R.id.tv_msg);
        textView.setText(AppContext.INSTANCE.getAppContext().getString(resId));

        // Cancelling the previous toast first ends its display, and with it the touch block its
        // listener set.
        hideToast();
        mToast = new DisableUserActionToast(AppContext.INSTANCE.getAppContext());
        mToast.setView(customView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showMsg(String msg) {
        View customView = View.inflate(AppContext.INSTANCE.getAppContext(), R.layout.view_toast_with_no_icon, null);
        TextView textView = (TextView) customView.findViewById(R.id.tv_msg);
        textView.setText(msg);

        hideToast();
        mToast = new DisableUserActionToast(AppContext.INSTANCE.getAppContext());
        mToast.setView(customView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showError(String message) {
        // A null or empty message shows nothing and leaves any toast already on screen in place.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        View customView = View.inflate(AppContext.INSTANCE.getAppContext(), R.layout.dialog_msg, null);
        TextView toastTxt = (TextView) customView.findViewById(R.id.tipTextView);
        toastTxt.setText(message);

        hideToast();
        mToast = new DisableUserActionToast(AppContext.INSTANCE.getAppContext());
        mToast.setView(customView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showSuccess(String message) {
        View customView = View.inflate(AppContext.INSTANCE.getAppContext(), R.layout.dialog_msg, null);
        ImageView imageView = (ImageView) customView.findViewById(R.id.iv_type);
        // Uses the same dialog_msg layout as showError, with the icon switched to the success
        // drawable; unlike showError, an empty message is still shown.
        imageView.setImageResource(R.drawable.ic_successfully);
        TextView toastTxt = (TextView) customView.findViewById(R.id.tipTextView);
        toastTxt.setText(message);

        hideToast();
        mToast = new DisableUserActionToast(AppContext.INSTANCE.getAppContext());
        mToast.setView(customView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 屏幕下方
     */
    public static void showBottom(@StringRes int resId) {
        View customView = View.inflate(AppContext.INSTANCE.getAppContext(), R.layout.view_toast_with_no_icon, null);
        TextView textView = (TextView) customView.findViewById(R.id.tv_msg);
        textView.setText(AppContext.INSTANCE.getAppContext().getString(resId));

        hideToast();
        mToast = new DisableUserActionToast(AppContext.INSTANCE.getAppContext());
        mToast.setView(customView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        // No gravity is set, so the toast keeps the platform's default position.
        mToast.show();
    }

    /**
     * With no toast stored this does nothing; otherwise it cancels the toast and drops the
     * reference.
     */
    public static void hideToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public static class DisableUserActionToast extends Toast {

        /**
         * Construct an empty Toast object.  You must call {@link #setView} before you
         * can call {@link #show}.
         *
         * @param context The context to use.
         */
        public DisableUserActionToast(Context context) {
            super(context);
        }

        @Override
        public void setView(View view) {
            super.setView(view);
            // The listener is added only for a non-null view and on every call, so calling setView
            // twice with one view adds two listeners.
            if (view != null) {
                view.addOnAttachStateChangeListener(new DisableUserActionToastListener(this));
            }
        }
    }

}
