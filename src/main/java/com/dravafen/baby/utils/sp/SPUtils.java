package com.dravafen.baby.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.utils.str.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharePreferences get set
 */

@SuppressWarnings("unused")
public class SPUtils {
    /**
     * Public and not final, so reassigning it sends every later read and write to a different
     * preferences file; keys saved under the old name are not seen.
     */
    public static String PREFERENCE_NAME = "ANDROID_UTIL_CODE";
    private static final String TAG = "SPUtils";
    /**
     * Whether the low-battery banner of a baby device is shown; on while never set.
     */
    public static final String SETTING_BATTERY_LOW_KEY = "SETTING_BATTERY_LOW_KEY";
    /**
     * Set only by initContent. Every method without a Context argument uses it, so calling one
     * first makes getSP throw NullPointerException.
     */
    private static Context context;

    /** utilities
     * can't not initialized
     */
    private SPUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * init context
     *
     * @param context the context wherever for use
     */
    public static void initContent(Context context) {
        SPUtils.context = context;

    }

    /**
     * get String
     *
     * @param key the key to get String
     * @return the stored String or null
     */
    public static String getString(String key) {
        return SPUtils.getString(key, null);
    }

    /**
     * get String
     *
     * @param key     the key to get string
     * @param defalue defalueValue for has not put
     * @return the string accord to key
     */
    public static String getString(String key, String defalue) {
        String value = getSP(context).getString(key, defalue);
        if (StringUtil.isEmpty(value)) {
            Log.w(TAG, "getString: key " + key + " 获取的值为空,默认值 " + defalue);
        }
        return value;
    }

    /**
     * save string, logs a note when the value is "" or null
     *
     * @param key Key
     * @param val Value
     */
    public static void putString(String key, String val) {
        if (TextUtils.isEmpty(val)) {
            Log.i("SPUTILS", "清除了记录值,Key:" + key);
        }
        // commit() writes to disk synchronously on the calling thread. Each put is its own write.
        // An empty or null value is still stored, not removed.
        getSP(context).edit().putString(key, val).commit();
    }


    /**
     * save int
     *
     * @param key Key
     * @param val Value
     */
    public static void putInt(String key, int val) {
        getSP(context).edit().putInt(key, val).commit();
    }

    /**
     * get int
     *
     * @param key Key
     * @return the stored value, or -1 if the key has not been saved
     */
    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return getInt(context, key, -1);
    }

    /**
     * get int
     *
     * @param context      Context
     * @param key          Key
     * @param defaultValue default value
     * @return defaultValue or real Value
     */
    @SuppressWarnings("all")
    public static int getInt(Context context, String key, int defaultValue) {
        return getSP(context).getInt(key, defaultValue);
    }


    /**
     * save long
     *
     * @param key Key
     * @param val Value
     */
    @SuppressWarnings("all")
    public static void putLong(String key, long val) {
        getSP(context).edit().putLong(key, val).commit();
    }

    /**
     * get long
     *
     * @param key Key
     * @return the stored value, or -1 if the key has not been saved
     */
    @SuppressWarnings("All")
    public static long getLong(String key) {
        return getLong(context, key, -1);
    }


    /**
     * 在原有的基础上加1
     *
     * @param key key
     * @return 增加1之前的值
     */
    public static long getLongAndAddOne(String key) {
        // A missing key returns -1 and stores 0. The next call returns 0 and stores 1.
        long old = getLong(context, key, -1);
        putLong(key, old + 1);
        return old;
    }

    /**
     * 在原有的基础上加1
     *
     * @param key key
     * @return 增加1之前的值
     */
    public static int getIntAndAddOne(String key) {
        // Same sequence as the long version. At Integer.MAX_VALUE, old + 1 wraps to
        // Integer.MIN_VALUE.
        int old = getInt(context, key, -1);
        putInt(key, old + 1);
        return old;
    }

    /**
     * get long
     *
     * @param context      Context
     * @param key          Key
     * @param defaultValue default value
     * @return defaultValue or real Value
     */
    @SuppressWarnings("all")
    public static long getLong(Context context, String key, long defaultValue) {
        return getSP(context).getLong(key, defaultValue);
    }


    /**
     * save float
     *
     * @param key Key
     * @param val Value
     */
    @SuppressWarnings("all")
    public static void putFloat(String key, float val) {
        getSP(context).edit().putFloat(key, val).commit();
    }


    /**
     * get float
     *
     * @param key Key
     * @return the stored value, or -1 if the key has not been saved
     */
    public static float getFloat(String key) {
        // The int -1 widens to -1.0f.
        return getFloat(key, -1);
    }

    /**
     * get float
     *
     * @param key          Key
     * @param defaultValue default value
     * @return defaultValue or real Value
     */
    public static float getFloat(String key, float defaultValue) {
        return getSP(context).getFloat(key, defaultValue);
    }


    /**
     * save boolean
     *
     * @param key Key
     * @param val Value
     */
    public static void putBoolean(String key, boolean val) {
        getSP(context).edit().putBoolean(key, val).commit();
    }

    /**
     * get boolean
     *  @param key Key
     *
     */
    public static boolean getBoolean(String key) {
        return SPUtils.getBoolean(key,false);
    }


    /**
     * get boolean
     *
     * @param key          Key
     * @param defaultValue default value
     * @return defaultValue or real Value
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSP(context).getBoolean(key, defaultValue);
    }

    /**
     * get SharePreferences
     *
     * @param context the content varabal
     * @return you app PREFERENCE_NAME SharePreferences
     */
    private static SharedPreferences getSP(Context context) {
        // Every accessor goes through here, so all values share one file named by PREFERENCE_NAME.
        return context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 移除key
     *
     * @param key key value
     */
    public static void removeKey(String key) {
        getSP(context).edit().remove(key).commit();
    }


    /**
     * 移除相似的key
     *
     * @param key key value
     */
    public static void removeKeyLike(String key) {
        // Needed because every key starts with "", so an empty prefix would match and delete every
        // entry.
        if (TextUtils.isEmpty(key)) return;
        Map<String, ?> all = getSP(context).getAll();
        Set<String> strings = all.keySet();
        for (String key2 : strings) {
            if (key2.startsWith(key)) {
                // Matching is by prefix, not substring, and each removal commits separately.
                removeKey(key2);
            }
        }
    }


    public static Map<String, String> getKeyLike(String key) {
        Map<String, String> retule = new HashMap<String, String>();
        if (TextUtils.isEmpty(key)) return retule;
        Map<String, ?> all = getSP(context).getAll();
        Set<String> strings = all.keySet();
        for (String key2 : strings) {
            if (key2.startsWith(key)) {
                // Values are taken from the map already read; an int, long, float or boolean
                // value is returned in its string form.
                Object value = all.get(key2);
                retule.put(key2, value == null ? null : String.valueOf(value));
            }
        }
        return retule;
    }


}
