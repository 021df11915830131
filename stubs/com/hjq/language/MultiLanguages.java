/*
 * Stands in for MultiLanguages (com.github.getActivity:MultiLanguages, com.hjq.language), which Maven Central
 * does not serve. Keeps the chosen locale in shared preferences and applies it to the application's
 * resources and to each context passed to attach(); with no choice kept the app follows the system locale.
 */
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFERENCES = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application application;
    private static OnLanguageListener languageListener;
    private static Locale systemLocale;

    private MultiLanguages() {
    }

    public static void init(Application app) {
        application = app;
        systemLocale = localeOf(Resources.getSystem().getConfiguration());
        applyTo(app.getResources(), getAppLanguage(app));
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale oldSystem = systemLocale;
                systemLocale = localeOf(Resources.getSystem().getConfiguration());
                if (!systemLocale.equals(oldSystem) && languageListener != null) {
                    languageListener.onSystemLocaleChange(oldSystem, systemLocale);
                }
                applyTo(application.getResources(), getAppLanguage(application));
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /** Returns a context whose resources use the app's locale. */
    public static Context attach(Context context) {
        Locale locale = getAppLanguage(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(localeOf(configuration))) {
            return context;
        }
        setLocale(configuration, locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Keeps the locale as the app's choice and applies it to the application. Returns true when it differs
     * from the locale in use before, so that screens already shown must be restarted to show it.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage(context);
        preferences(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        applyTo(context.getResources(), locale);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            applyTo(context.getApplicationContext().getResources(), locale);
        }
        boolean changed = !old.equals(locale);
        if (changed && languageListener != null) {
            languageListener.onAppLocaleChange(old, locale);
        }
        return changed;
    }

    /** True while no locale has been chosen, so that the app follows the system. */
    public static boolean isSystemLanguage(Context context) {
        return !preferences(context).contains(KEY_LANGUAGE);
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        languageListener = listener;
    }

    static Locale getAppLanguage(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(KEY_LANGUAGE)) {
            return localeOf(Resources.getSystem().getConfiguration());
        }
        return new Locale(preferences.getString(KEY_LANGUAGE, ""), preferences.getString(KEY_COUNTRY, ""));
    }

    private static SharedPreferences preferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void applyTo(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        if (locale.equals(localeOf(configuration))) {
            return;
        }
        setLocale(configuration, locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static void setLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
    }

    private static Locale localeOf(Configuration configuration) {
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }
}
