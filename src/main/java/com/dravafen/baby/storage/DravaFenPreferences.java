/*
 * Stores arbitrary objects as Gson JSON strings in one preference file, under keys built from the
 * class name, optionally prefixed by a user name. The user variants without a name take the uid of
 * the account held by RequestManager's AccountReq, or "test" when there is no account, so objects
 * saved before and after login land under different keys. Restore builds the key from the class
 * passed in and deserializes to that class, so it must be the runtime class used when saving.
 */
package com.dravafen.baby.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;

public class DravaFenPreferences {
    /**
     * Name of the single preference file every method here uses.
     */
    private static final String KEY_OBJECT = "KEYOBJECT";

    public static void saveObjectWithUser(Object object) {

        AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();

        Account acc = mAccountReq.getAccount();

        String username = "test";

        if (acc != null) {
            username = acc.getUid();
        } else {
            // Logged only on the save path; the restore path falls back to "test" without logging.
            VolleyLog.e("username=" + username);
        }

        Gson sGson = new Gson();

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Example: uid "u1" and an Account object give the key "u1com.dravafen.baby.model.Account".
        // A subclass instance is stored under the subclass name.
        editor.putString(username + object.getClass().getName(), sGson.toJson(object));

        editor.commit();
    }

    /**
     * Returns null when nothing is stored under the key; callers cast the result to objClz.
     */
    public static Object restoreObjectWithUser(Class<?> objClz) {
        Object object = null;


        AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
        Account acc = mAccountReq.getAccount();

        String username = "test";

        if (acc != null) {
            username = acc.getUid();
        }

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);

        String json = sharedPreferences.getString(username + objClz.getName(), null);

        if (json != null) {
            Gson sGson = new Gson();

            object = sGson.fromJson(json, objClz);
        }

        return object;
    }

    /**
     * Same key scheme with an explicit name; an object saved with "u1" is read back by
     * restoreObjectWithUser("u1", its class).
     */
    public static void saveObjectWithUser(String username, Object object) {
        Gson sGson = new Gson();

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(username + object.getClass().getName(), sGson.toJson(object));

        editor.commit();
    }

    public static Object restoreObjectWithUser(String username, Class<?> objClz) {
        Object object = null;

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);

        String json = sharedPreferences.getString(username + objClz.getName(), null);

        if (json != null) {
            Gson sGson = new Gson();

            object = sGson.fromJson(json, objClz);
        }

        return object;
    }


    /**
     * Uses the bare class name as key, seen only by restoreObject and clearObject and never by the
     * user variants.
     */
    public static void saveObject(Object object) {
        Gson sGson = new Gson();

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(object.getClass().getName(), sGson.toJson(object));

        editor.commit();
    }

    public static void clearObject(Class<?> objClz) {

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Putting null removes the key; copies stored under user-prefixed keys for this class stay
        // in place.
        editor.putString(objClz.getName(), null);

        editor.commit();
    }

    public static Object restoreObject(Class<?> objClz) {
        Object object = null;

        SharedPreferences sharedPreferences = DravaFenApplication.INSTANCE.getSharedPreferences(KEY_OBJECT, Context.MODE_PRIVATE);

        String json = sharedPreferences.getString(objClz.getName(), null);

        if (json != null) {
            Gson sGson = new Gson();

            object = sGson.fromJson(json, objClz);
        }

        return object;
    }
}
