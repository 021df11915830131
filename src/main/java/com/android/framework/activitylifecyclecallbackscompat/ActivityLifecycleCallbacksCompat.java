/*
 * Declares the seven activity lifecycle hooks that ApplicationHelper's platform listener calls one
 * for one, each with the activity and, where the platform passes one, its state bundle.
 */
package com.android.framework.activitylifecyclecallbackscompat;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity lifecycle callbacks an application registers through ApplicationHelper.
 */
public interface ActivityLifecycleCallbacksCompat {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
