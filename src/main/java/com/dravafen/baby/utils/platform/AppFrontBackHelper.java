/*
 * Two counters fed by the activity lifecycle callbacks give the state: started activities for
 * front or back, created ones for open. Listeners are called only when the started count moves
 * from 0 to 1 or from 1 to 0. The counts are right only if init runs before the first activity is
 * created.
 */
package com.dravafen.baby.utils.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground (some activity started) and whether it is open at
 * all (some activity alive), and tells the registered listeners when it goes to the front or back.
 */
public class AppFrontBackHelper {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppFrontBackHelper instance;

    /**
     * Copy-on-write lets a listener register or unregister from inside onFront or onBack without
     * breaking the loop.
     */
    private final List<OnAppStatusListener> listeners = new CopyOnWriteArrayList<>();

    private int startedActivityCount = 0;

    private int createdActivityCount = 0;

    private boolean initialized = false;

    public interface OnAppStatusListener {
        default void onFront() {
        }

        default void onBack() {
        }
    }

    public static AppFrontBackHelper getInstance() {
        if (instance == null) {
            synchronized (AppFrontBackHelper.class) {
                if (instance == null) {
                    instance = new AppFrontBackHelper();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        if (initialized) {
            return;
        }
        // Registering the callbacks twice would count every activity twice.
        initialized = true;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void register(OnAppStatusListener listener) {
        // A listener already present is not added again, so it is never called twice for one
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegister(OnAppStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return true while at least one activity is started
     */
    public boolean isFront() {
        return startedActivityCount > 0;
    }

    /**
     * @return true while at least one activity of the app exists
     */
    public boolean isOpened() {
        return createdActivityCount > 0;
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            // Moving from one activity to another starts the new one before the old one stops, so
            // the count goes 1, 2, 1 and neither onFront nor onBack fires.
            if (startedActivityCount == 1) {
                for (OnAppStatusListener listener : listeners) {
                    listener.onFront();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            if (startedActivityCount == 0) {
                for (OnAppStatusListener listener : listeners) {
                    listener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Counts every destroy, including one for a configuration change, which a new create
            // then matches.
            createdActivityCount--;
        }
    };
}
