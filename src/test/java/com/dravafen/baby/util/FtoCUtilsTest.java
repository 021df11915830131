/*
 * Checks Fahrenheit-Celsius conversion under a German default locale, where decimals print with a
 * comma, and restores the previous locale afterwards.
 */
package com.dravafen.baby.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class FtoCUtilsTest {

    @Test
    public void aCommaLocaleConvertsAndParses() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(37.8f, FtoCUtils.FtoC1(100f), 0f);
            // The string result must parse with Float.parseFloat, so it cannot carry the locale's
            // decimal comma.
            assertEquals(37.8f, Float.parseFloat(FtoCUtils.FtoC(100f)), 0f);
            assertEquals(98.6f, Float.parseFloat(FtoCUtils.CtoF(37f)), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
