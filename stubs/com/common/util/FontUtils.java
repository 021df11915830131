/*
 * Stands in for FontUtils of com.common.util (a utility library no repository serves): the typeface the
 * app shows numbers in. The library's font file is not here, so the digits use the platform's condensed
 * sans-serif face.
 */
package com.common.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public class FontUtils {
    private static Typeface digitFont;

    public static synchronized Typeface getDigitFont(AssetManager assets) {
        if (digitFont == null) {
            digitFont = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        return digitFont;
    }

    /** A new span that sets text in the digit typeface. */
    public static TypefaceSpan getDigitTypeFaceSpan(AssetManager assets) {
        return new TypefaceSpan(getDigitFont(assets));
    }

    /** Another new span of the digit typeface, for a second stretch of the same text. */
    public static TypefaceSpan getDigitTypeFaceSpan1(AssetManager assets) {
        return new TypefaceSpan(getDigitFont(assets));
    }
}
