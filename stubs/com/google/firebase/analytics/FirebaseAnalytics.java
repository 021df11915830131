/*
 * Stands in for Google Analytics for Firebase (com.google.firebase:firebase-analytics). The served library
 * reports to the app maker's Firebase project, whose values (google-services) the project doesn't have.
 * Here it keeps whether collection is on; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private volatile boolean collectionEnabled = true;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
