/*
 * Wraps Android SharedPreferences in static save and restore pairs, and each call opens its named
 * preference file in private mode through the application context. Values are spread over three
 * files: the general app file for booleans, strings and longs, a baby file for ints and booleans,
 * and an other file for booleans. The same key in different files names separate values, so a
 * value must be restored with the method matching its save. Each restore returns its default
 * argument when the key is absent.
 */
package com.dravafen.baby.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravafen.baby.DravaFenApplication;

/**
 * 保存软件需要记录的设置信息
 */
public class DravaFenControl {


    /**
     * Keys offered to callers; what is stored on disk is each constant's string value, not the
     * constant's name.
     */
    public static final String KEY_INIT_DATABASE = "KEY_INIT_DATABASE";
    public static final String KEY_LAST_REFRESH1 = "KEY_LAST_REFRESH1";
    public static final String KEY_LAST_REFRESH2 = "KEY_LAST_REFRESH12";
    public static final String KEY_APP_VERSION = "appversion";
    public static final String KEY_TEMPLATE_VERSION = "template_version";
    public static final String KEY_APP_CHECK_UPGRADE = "appcheckupgrade";


    /**
     * File names passed to getSharedPreferences; renaming one opens an empty file and leaves older
     * values unread.
     */
    private static final String PREFRENCE_APP = "senseuapp";
    private static final String PREFRENCE_SHOE_APP = "senseushoeapp";
    private static final String PREFRENCE_BABY_APP = "senseubabyapp";
    private static final String PREFRENCE_APP_OTHER = "prefrence_app_other";


    /**
     * commit writes synchronously on the calling thread, and its success result is ignored. Every
     * method here needs DravaFenApplication.INSTANCE to be set.
     */
    public static void saveBabyInt(String key, int value) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_BABY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * SharedPreferences throws ClassCastException here if the key holds a value of another type.
     */
    public static int restoreBabyInt(String key, int defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_BABY_APP, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * Baby-file boolean, separate from saveBoolean and saveOtherBoolean even when they use the
     * same key.
     */
    public static void saveBabyBoolean(String key, boolean value) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_BABY_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean restoreBabyBoolean(String key, boolean defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_BABY_APP, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reads the general app file only, so values written by saveBabyBoolean or saveOtherBoolean
     * are not seen.
     */
    public static boolean restoreBoolean(String key, boolean defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void saveOtherBoolean(String key, boolean value) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean restoreOtherBoolean(String key, boolean defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP_OTHER, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }


    /**
     * A null value removes the key, since SharedPreferences treats putString with null like
     * remove.
     */
    public static void saveString(String key, String value) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String restoreString(String key, String defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }


    /**
     * defValue here is the value written, not a default.
     */
    public static void saveLong(String key, long defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, defValue);
        editor.commit();
    }

    /**
     * The int default is widened to long, so no default outside int range can be passed; stored
     * longs read back in full.
     */
    public static long restoreLong(String key, int defValue) {
        SharedPreferences sp = DravaFenApplication.INSTANCE.getSharedPreferences(PREFRENCE_APP, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }
}
