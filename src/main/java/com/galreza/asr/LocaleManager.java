/*
 * Stores a chosen language and country in one shared-preferences file named after the package, and
 * builds a Context whose resources use that locale. setNewLocale writes both values, then
 * updateResources changes the process default locale and returns a new configuration context.
 * setLocale reads the stored values back and reapplies them. When nothing is stored, it falls back
 * to the current default locale.
 */
package com.galreza.asr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {
    private static final String PREFERENCES_NAME = LocaleManager.class.getPackage().getName();
    private static final String SELECTED_LANGUAGE = "Locale.Manager.Selected.Language";
    private static final String SELECTED_COUNTRY = "Locale.Manager.Selected.Country";
    private static final int PREFERENCES_MODE = Context.MODE_MULTI_PROCESS;

    /**
     * Returns defaultValue when the key has never been written.
     */
    private static String getPersistedData(Context context, String preferenceKey, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, PREFERENCES_MODE);
        return preferences.getString(preferenceKey, defaultValue);
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, PREFERENCES_MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    public static Context setNewLocale(Context context, String language, String country) {
        persistLanguage(context, language);
        // Language and country are saved by two separate asynchronous apply calls on the same
        // file.
        context.getSharedPreferences(PREFERENCES_NAME, PREFERENCES_MODE).edit().putString(SELECTED_COUNTRY, country).apply();
        return updateResources(context, language, country);
    }

    private static Context updateResources(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        // Changes the process-wide default, which getLanguage and getCountry use as their
        // fallback, so later fallbacks match the last applied locale.
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        // Copies the current configuration so that only the locale differs.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);

        // The passed context's own resources keep their locale; only the returned context carries
        // the new one.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static String getCountry(Context context) {
        // With nothing stored and a default of en_US, this returns "US".
        return getPersistedData(context,SELECTED_COUNTRY, Locale.getDefault().getCountry());
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context,SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Reapplying also re-persists the same values.
     */
    public static Context setLocale(Context context) {
        return setNewLocale(context, getLanguage(context), getCountry(context));
    }

}
