/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). Shows a view in a dialog
 * over its activity, and closes the dialogs shown over an activity.
 */
package com.ab.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AbDialogUtil {
    private static final Map<Activity, List<Dialog>> dialogs = new WeakHashMap<>();

    /** Shows view in a dialog over the activity of its context. */
    public static void showFragment(View view) {
        Activity activity = activityOf(view.getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        List<Dialog> shown = dialogs.get(activity);
        if (shown == null) {
            shown = new ArrayList<>();
            dialogs.put(activity, shown);
        }
        shown.add(dialog);
        dialog.show();
    }

    /** Closes every dialog showFragment showed over the activity of this context. */
    public static void removeDialog(Context context) {
        Activity activity = activityOf(context);
        List<Dialog> shown = activity == null ? null : dialogs.remove(activity);
        if (shown == null) {
            return;
        }
        for (Dialog dialog : shown) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
