package com.calverex.smart.camera.uiview.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads a theme attribute of the context's current theme (a colour in data, a drawable or style in
 * resourceId).
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    public static TypedValue getTypedValueByAttribute(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue;
    }
}
