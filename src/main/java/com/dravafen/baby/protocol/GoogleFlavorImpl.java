/*
 * Implements the flavor hooks with Firebase: only afterAgree does work, initializing Firebase and
 * enabling Crashlytics and Analytics collection, while the other hooks are empty.
 */
package com.dravafen.baby.protocol;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class GoogleFlavorImpl implements IFlavor {

    private static final String TAG = "GoogleFlavorImpl";

    @Override
    public void onAppCreate(Application application) {
    }

    @Override
    public void afterAgree(Application application) {
        // Firebase is initialized before the Crashlytics and Analytics instances are fetched
        // below.
        FirebaseApp.initializeApp(application);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true);
    }


    @Override
    public void appRecord(int action) {

    }

    @Override
    public void logout(Context context) {

    }
}
