/*
 * Stands in for MultiLanguages (com.github.getActivity:MultiLanguages, com.hjq.language), which Maven Central
 * does not serve. Told when the app's chosen locale or the system locale changes.
 */
package com.hjq.language;

import java.util.Locale;

public interface OnLanguageListener {
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
