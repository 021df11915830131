/*
 * Blocks and restores touch on the app's activities while a toast is shown, by listening to the
 * toast's view. When the view enters a window, the activity AppManager reports as current gets
 * FLAG_NOT_TOUCHABLE. When the view leaves, the flag is cleared from every activity AppManager
 * tracks.
 */
package com.dravafen.baby.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.dravafen.baby.utils.platform.AppManager;

import java.util.Set;

class DisableUserActionToastListener implements View.OnAttachStateChangeListener {
    private static final String TAG = ToastUtil.class.getSimpleName();

    final ToastUtil.DisableUserActionToast toast;

    DisableUserActionToastListener(final ToastUtil.DisableUserActionToast toast) {
        this.toast = toast;
    }

    @Override
    public void onViewAttachedToWindow(final View v) {
        Log.i(TAG, "toast: onViewAttachedToWindow");
        // disable activity touch
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        Log.i(TAG, "toast: onViewDetachedFromWindow");
        // enable activity touch
        final Set<Activity> activities = AppManager.getInstance().getActivities();
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // Clearing the flag on all tracked activities, not just the current one, returns touch
        // even if another activity became current while the toast was shown.
        for (final Activity activity : activities) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
