package com.calverex.smart.camera.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.calverex.smart.api.MicroContext;

import java.util.List;

/**
 * The camera module's view of its host application: the application context, whether it is a
 * debug build, whether it is in the background and which activity is on top.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static Context getContext() {
        return MicroContext.getApplication();
    }

    public static boolean isAppDebug() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True unless one of the app's processes is in the foreground.
     */
    public static boolean isAppOnBackground() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * The class name of the activity on top of the app's current task, or "" when none is known.
     */
    public static String getTopActivityName() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        ComponentName topActivity = tasks.get(0).getTaskInfo().topActivity;
        return topActivity == null ? "" : topActivity.getClassName();
    }
}
