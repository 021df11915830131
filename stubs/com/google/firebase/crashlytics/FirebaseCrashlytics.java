/*
 * Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served library
 * reports to the app maker's Firebase project, whose values (google-services) the project doesn't have:
 * without them the default FirebaseApp never starts and Crashlytics can't be had. Here it keeps whether
 * collection is on; nothing is sent anywhere.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
