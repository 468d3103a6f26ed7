/*
 * Opens the private preferences file on each call and returns the stored language code, so a code
 * saved a moment earlier to the same file is already seen.
 */
package com.zalsavio.albania360.utils;

import android.content.Context;

/**
 * Reads the language code that SettingScreen stores in "AppSettingsPrefs"; "en" until one is chosen.
 */
public class LanguagePrefs {

    private static final String PREFS_NAME = "AppSettingsPrefs";
    private static final String LANGUAGE_KEY = "selectedLanguage";

    public static String getSavedLanguage(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LANGUAGE_KEY, "en");
    }
}
