/*
 * Fetches, deletes and registers the Firebase push token. tokenGet asks Firebase for the token
 * asynchronously and, on success, saves it, sends it to the backend and registers it with the IoT
 * SDK's push service through the public method below. tokenDelete only logs whether deletion
 * worked.
 */
package com.dravafen.baby.protocol;

import android.util.Log;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.dravafen.baby.utils.PushUtil;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The Google channel's token operations: fetch the Firebase token (stored and sent to the
 * backend), delete it at logout, and register it with the IoT cloud's push.
 */
public class FirebaseTokenOptImpl implements IFirebaseTokeOpt {

    private static final String TAG = "FirebaseTokenOptImpl";

    @Override
    public void tokenGet() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // On failure nothing is stored, sent or registered, and nothing here retries.
            if (!task.isSuccessful()) {
                Log.e(TAG, "tokenGet: failed", task.getException());
                return;
            }
            String token = task.getResult();
            Log.i(TAG, "tokenGet: " + token);
            PushUtil.INSTANCE.setFcmToken(token);
            PushUtil.INSTANCE.sendFCMDeviceToken(token);
            registerTuYaFCM(token);
        });
    }

    @Override
    public void tokenDelete() {
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(task ->
                Log.i(TAG, "tokenDelete: " + task.isSuccessful()));
    }

    public void registerTuYaFCM(String token) {
        // The "fcm" string names the token's push channel; errors are only logged, with the SDK's
        // code and message.
        ThingHomeSdk.getPushInstance().registerDevice(token, "fcm", new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "registerTuYaFCM: success");
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "registerTuYaFCM: " + code + " " + error);
            }
        });
    }
}
