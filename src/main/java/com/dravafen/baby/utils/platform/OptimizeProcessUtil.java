/*
 * Takes the process name from Application.getProcessName on Android 9 and later, and otherwise
 * from the running process list matched by pid, then compares it with the package name. For
 * example, a process named with a suffix such as :push after the package gives false.
 */
package com.dravafen.baby.utils.platform;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Tells whether the code runs in the app's main process (named like the package) or in one of its
 * other processes.
 */
public class OptimizeProcessUtil {

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    private static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // With no match, the package name is returned, so an unknown process counts as the main
        // one.
        return context.getPackageName();
    }
}
