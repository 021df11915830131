/*
 * Stores the chosen AppCompat night mode in private preferences and applies it app-wide through
 * AppCompatDelegate. init replays the stored mode at startup, and each apply method first switches
 * the mode and then saves it. isDarkMode answers from the stored value and checks the system
 * configuration only when that value is follow-system.
 */
package com.dravafen.baby.utils.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

public class DarkModeUtils {

    /**
     * 命名规范：使用包名前缀，如：thing_theme_xxx
     */
    public static final String KEY_CURRENT_MODEL = "thing_theme_current_mode";


    /**
     * 获取当前夜间模式
     *
     * @param context
     * @return
     */
    public static int getNightModel(Context context) {
        // The preference file and the key share one name. When nothing is stored, the result is
        // MODE_NIGHT_NO.
        return context.getSharedPreferences(KEY_CURRENT_MODEL, Context.MODE_PRIVATE)
                .getInt(KEY_CURRENT_MODEL, AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 设置背景模式
     *
     * @param context
     * @param model   {@see AppCompatDelegate.setDefaultNightMode()}
     */
    public static void setNightModel(Context context, int model) {
        // apply() writes asynchronously, so later reads in this process see the value at once, but
        // it may reach disk later.
        context.getSharedPreferences(KEY_CURRENT_MODEL, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_CURRENT_MODEL, model)
                .apply();
    }

    /**
     * 按保存的模式初始化夜间模式
     *
     * @param application
     */
    public static void init(Application application) {
        int modelInSp = DarkModeUtils.getNightModel(application);
        // Uses the stored value, so the mode the user last chose takes effect without any apply
        // method being called.
        AppCompatDelegate.setDefaultNightMode(modelInSp);
    }

    /**
     * 改变模式，并记录下来
     *
     * @param context
     */
    public static void applyNightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        setNightModel(context, AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void applyDayMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setNightModel(context, AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void applySystemMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        setNightModel(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * 判断是否为暗黑模式
     *
     * @return
     */
    public static boolean isDarkMode(@NonNull Context context) {
        int nightModel = getNightModel(context);
        if (nightModel == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            // Masks uiMode down to its night bits before comparing.
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        } else if (nightModel == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        // Any other stored value, such as a mode saved through setNightModel other than YES or
        // FOLLOW_SYSTEM, counts as not dark.
        return false;
    }

}
