/*
 * Builds a Locale from the code, makes it the process-wide default and writes it into the
 * resources' configuration, so later string lookups through these resources use that language.
 */
package com.zalsavio.albania360.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code to the app's resources; the caller recreates the activity afterwards.
 */
public class LocaleHelper {

    public static void setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
