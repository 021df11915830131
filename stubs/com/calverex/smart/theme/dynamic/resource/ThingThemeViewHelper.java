// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.theme.dynamic.resource;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/** Reads a view's themed attributes; the stand-in has no dynamic theme, so the attribute's own value is used. */
public class ThingThemeViewHelper {
    public static int getColor(TypedArray typedArray, int index, int defaultColor) {
        return typedArray.getColor(index, defaultColor);
    }

    public static Drawable getDrawable(TypedArray typedArray, int index) {
        return typedArray.getDrawable(index);
    }
}
