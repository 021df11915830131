/*
 * Tints drawables through DrawableCompat, so the single-color form and the color-state-list form
 * share one path.
 */
package com.calverex.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        return tintListDrawable(drawable, ColorStateList.valueOf(color), PorterDuff.Mode.SRC_IN);
    }

    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // mutate() gives the wrapped drawable its own state, so tinting it does not recolor other
        // drawables loaded from the same resource.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintMode(wrappedDrawable, mode);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }
}
