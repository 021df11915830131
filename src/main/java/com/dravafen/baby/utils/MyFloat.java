package com.dravafen.baby.utils;

import android.text.TextUtils;

/**
 * Float parsing that gives 0 instead of throwing for an empty or malformed value.
 */
public class MyFloat {

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
