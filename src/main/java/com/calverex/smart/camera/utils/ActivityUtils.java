/*
 * Keeps a static list of weakly held activities, in attach order, so camera screens can be found
 * and closed together, plus a doorbell flag and message id for other code to read. attachActivity
 * appends, getTopActivity reads the last entry, detachActivity drops one activity's entries, and
 * finishActivity finishes every live entry from the top down and then empties the list.
 */
package com.calverex.smart.camera.utils;

import android.app.Activity;

import com.calverex.smart.ipc.camera.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";
    /**
     * Weak references let an activity be garbage collected even if detachActivity is never called,
     * so get() on an entry can return null.
     */
    private static ArrayList<WeakReference<Activity>> activityStack = new ArrayList<>();
    private static boolean isInDoorbellActivity = false;
    private static String currentDoorbellMessageId = null;

    private ActivityUtils() {

    }

    /**
     * 退出 monitor
     */
    public static void finishCamera() {
        L.i(TAG, "finishCamera");
        finishActivity();
    }


    /**
     * Returns true when nothing is tracked.
     */
    public static boolean isAttachActivity() {
        return activityStack.isEmpty();
    }

    public static void attachActivity(Activity activity) {
        WeakReference<Activity> ref = new WeakReference(activity);
        // indexOf compares with equals, which for WeakReference is identity, so a freshly created
        // reference is never found and each call appends an entry, even for an activity already
        // listed.
        if (activityStack.indexOf(ref) == -1) {
            activityStack.add(ref);
        }
    }

    public static Activity getTopActivity() {
        // Returns null both for an empty list and when the top activity has already been
        // collected.
        return activityStack.isEmpty() ? null : (Activity) ((WeakReference) activityStack.get(activityStack.size() - 1)).get();
    }

    public static void detachActivity(final Activity activity) {
        if (isAttachActivity()) {
            return;
        }

        // Matching entries are gathered first and removed in one removeAll, so every entry for the
        // activity goes, duplicates included.
        ArrayList<WeakReference<Activity>> temp = new ArrayList();
        for (int i = activityStack.size() - 1; i >= 0; --i) {
            WeakReference<Activity> ref = (WeakReference) activityStack.get(i);
            if (ref != null && ref.get() == activity) {
                temp.add(ref);
            }
        }

        activityStack.removeAll(temp);
        temp.clear();
    }


    public static void finishActivity() {
        L.i(TAG, "finishActivity, stack size: " + activityStack.size());
        if (activityStack.size() == 0) {
            return;
        }
        try {
            for (int i = activityStack.size() - 1; i >= 0; --i) {
                // Stops, without clearing, if the list has shrunk so that index i is past its end.
                if (activityStack.size() == i) {
                    return;
                }

                WeakReference<Activity> ref = (WeakReference) activityStack.get(i);
                if (ref != null && ref.get() != null && !ref.get().isFinishing()) {
                    ref.get().finish();
                    ref.get().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }

            // Reached only when the loop runs to the end; an exception skips it and leaves the
            // entries in place.
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInDoorbellActivity() {
        return isInDoorbellActivity;
    }

    public static void setInDoorbellActivity(boolean inDoorbellActivity) {
        isInDoorbellActivity = inDoorbellActivity;
    }

    public static String getCurrentDoorbellMessageId() {
        return currentDoorbellMessageId;
    }

    public static void setCurrentDoorbellMessageId(String currentDoorbellMessageId) {
        ActivityUtils.currentDoorbellMessageId = currentDoorbellMessageId;
    }
}
