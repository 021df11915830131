/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). Error logging with a format string.
 */
package com.ab.network.toolbox;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {
    public static final String TAG = "Volley";

    public static void e(String format, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
