/*
 * Stands in for MultiLanguages (com.github.getActivity:MultiLanguages, com.hjq.language), which Maven Central
 * does not serve. The locales the project offers.
 */
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    private LocaleContract() {
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }

    public static Locale getJapaneseLocale() {
        return Locale.JAPANESE;
    }

    public static Locale getGermanLocale() {
        return Locale.GERMAN;
    }
}
