/*
 * Converts and formats temperature strings between Celsius and Fahrenheit. A value arrives as a
 * number string scaled by 10^dpScale and is divided back down. It is then converted in the
 * direction set by originTempUnit and printed with dpScale decimals. The two show methods differ
 * only in how they round.
 */
package com.calverex.smart.uispecs.component.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class TempUnitTransferUtils {

    public static final String DPSCALE = "dpScale";
    public static final String ORIGINTEMPUNIT = "originTempUnit";
    public static final String CELSIUS_UNIT = "℃";  // 摄氏度
    public static final String FAHRENHEIT_UNIT = "℉";  // 华氏度
    public static final String CELSIUS = "celsius";
    public static final String FAHRENHEIT = "fahrenheit";


    public static String showTransferToOrigin(String originTempUnit, String subName, String value, int dpScale) {
        // When both units match, no conversion happens: "235" with dpScale 1 becomes "23.5", and
        // with dpScale 0 the input string is returned unchanged.
        if (TextUtils.equals(originTempUnit, subName)) {
            if (dpScale != 0) {
                return String.format("%." + dpScale + "f", (float) (Float.valueOf(value) / Math.pow(10, dpScale)));
            } else {
                return value;
            }
        }

        float originS = Float.valueOf(value);
        if (dpScale != 0) {
            originS = (float) (Float.valueOf(value) / Math.pow(10, dpScale));
        }

        double resultS;
        // An originTempUnit of "celsius" or the ℃ symbol converts Celsius to Fahrenheit; any other
        // value, including null, is treated as Fahrenheit.
        if (TextUtils.equals(originTempUnit, CELSIUS) || TextUtils.equals(originTempUnit, CELSIUS_UNIT)) {
            // Rounds up to a whole degree even when dpScale asks for decimals. For example, "235"
            // at dpScale 1 is 23.5 ℃ = 74.3 ℉, ceil gives 75, and it prints as "75.0".
            resultS = Math.ceil(celsiusToFahrenheit(originS));
        } else {
            resultS = Math.ceil(fahrenheitToCelsius(originS));
        }
        if (dpScale == 0) {
            return "" + (int) resultS;
        } else {
            // String.format without a Locale uses the default locale, so the decimal separator may
            // be a comma.
            return String.format("%." + dpScale + "f", resultS);
        }

    }

    public static String showOriginToTransfer(String originTempUnit, String subName, String value, int dpScale) {
        if (TextUtils.equals(originTempUnit, subName)) {
            if (dpScale != 0) {
                return String.format("%." + dpScale + "f", (float) (Float.valueOf(value) / Math.pow(10, dpScale)));
            } else {
                return value;
            }
        }

        float originS = Float.valueOf(value);
        double pow = 1f;
        if (dpScale != 0) {
            pow = Math.pow(10, dpScale);
            originS = (float) (Float.valueOf(value) / Math.pow(10, dpScale));
        }

        double resultS;
        if (TextUtils.equals(originTempUnit, CELSIUS) || TextUtils.equals(originTempUnit, CELSIUS_UNIT)) {
            // Keeps dpScale decimals: the result is scaled by 10^dpScale, floored for Celsius to
            // Fahrenheit or ceiled the other way, then scaled back. For example, "235" at dpScale
            // 1 gives "74.3".
            resultS = Math.floor(celsiusToFahrenheit(originS) * pow) / pow;
        } else {
            resultS = Math.ceil(fahrenheitToCelsius(originS) * pow) / pow;
        }

        if (dpScale == 0) {
            return "" + (int) resultS;
        } else {
            return String.format("%." + dpScale + "f", resultS);
        }
    }


    /**
     * 摄氏度 -> 华氏度
     *
     * @param celsius 摄氏度
     */
    public static float celsiusToFahrenheit(float celsius) {
        BigDecimal mTsh = new BigDecimal(celsius).multiply(new BigDecimal(1.8)).add(new BigDecimal(32));
        return mTsh.floatValue();
    }

    /**
     * 华氏度 -> 摄氏度
     *
     * @param fahrenheit 华氏度：℉
     */
    public static float fahrenheitToCelsius(float fahrenheit) {
        // The division keeps five decimals rounded down, and new BigDecimal(1.8) holds the
        // double's binary value, slightly above 1.8. So 77 ℉ gives 24.99999, and the callers' ceil
        // brings it back to 25.
        BigDecimal mTsh = new BigDecimal(fahrenheit).subtract(new BigDecimal(32)).divide(new BigDecimal(1.8), 5, BigDecimal.ROUND_FLOOR);
        return mTsh.floatValue();
    }
}
