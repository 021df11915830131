/*
 * Converts temperatures between Celsius and Fahrenheit and rounds half-up to one decimal, as text
 * with '.' as separator; the float variants parse that text back, e.g. CtoF(37) gives "98.6".
 */
package com.dravafen.baby.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Celsius / Fahrenheit conversions, each kept to one decimal.
 */
public class FtoCUtils {

    /**
     * 摄氏度转华氏度
     */
    public static String CtoF(float c) {
        return saveOnePointNumber(1.8F * c + 32);
    }

    /**
     * 华氏度转摄氏度
     */
    public static String FtoC(float f) {
        return saveOnePointNumber((f - 32) / 1.8F);
    }

    public static float CtoF1(float c) {
        return Float.parseFloat(CtoF(c));
    }

    public static float FtoC1(float f) {
        return Float.parseFloat(FtoC(f));
    }

    /**
     * 保留一位小数, 如 36.55 得 "36.6"
     */
    public static String saveOnePointNumber(float value) {
        // Float.toString first, so rounding works on the shown digits: 36.55f gives 36.6, while
        // the exact binary value, just under 36.55, would give 36.5.
        BigDecimal rounded = new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP);
        // Locale.US keeps '.' as separator, so Float.parseFloat in CtoF1 and FtoC1 can read the
        // text in any locale.
        DecimalFormat format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(rounded);
    }
}
