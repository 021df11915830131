/*
 * Adapts an ActivityLifecycleCallbacksCompat to the platform's
 * Application.ActivityLifecycleCallbacks. registerActivityLifecycleCallbacks wraps the callback in
 * an anonymous platform listener whose methods each pass their arguments unchanged to the matching
 * compat method, in the order the platform delivers them. Once the call returns, only the
 * application holds the wrapper.
 */
package com.android.framework.activitylifecyclecallbackscompat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registers ActivityLifecycleCallbacksCompat with the application, forwarding each platform
 * lifecycle callback to it.
 */
public class ApplicationHelper {

    /**
     * Each call registers a new wrapper, so registering the same callback twice delivers every
     * event to it twice. A null callback is accepted here and throws NullPointerException when the
     * first lifecycle event arrives.
     */
    public static void registerActivityLifecycleCallbacks(Application application, final ActivityLifecycleCallbacksCompat callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                callback.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                callback.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                callback.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                callback.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                callback.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                callback.onActivitySaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                callback.onActivityDestroyed(activity);
            }
        });
    }
}
