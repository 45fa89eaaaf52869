package com.garvirex.mobqrpos.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.Locale;

/**
 * Applies the language the merchant picked (MrlConstantField.language, e.g. "ta") to the app's
 * resources, so the screens started next show their strings in that language.
 */
public class Analytics {
    public static void setLocaleTa(Context context) {
        // Locale.setDefault also changes the JVM default, so default-locale formatting follows
        // this language.
        Locale locale = new Locale(MrlConstantField.language);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Only screens created after this show the new strings; ones already shown keep their text
        // until recreated.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
