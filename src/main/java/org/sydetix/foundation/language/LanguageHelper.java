/*
 * Stores the chosen language code in the "language" preferences file and turns it into a Locale
 * for resources. switchLanguage saves the code and then applies it to the application resources
 * and the default locale. applyLocal wraps a context so that its resources use that locale, and
 * onConfigurationChanged applies the stored language again after the system changes the
 * configuration.
 */
package org.sydetix.foundation.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language chosen in the settings (a LanguageType short name kept in preferences), applied
 * to contexts and the application resources; the system language until one is chosen.
 */
public class LanguageHelper {
    private static final String PREFS = "language";
    private static final String KEY = "language";

    public static String getLanguageName(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (name != null) return name;
        Locale locale = Locale.getDefault();
        // Only Chinese keeps its country, for example zh_TW; every other language gives just the
        // language code, such as "en".
        if ("zh".equals(locale.getLanguage())) {
            return locale.getLanguage() + "_" + locale.getCountry();
        }
        return locale.getLanguage();
    }

    public static void switchLanguage(Context context, LanguageType type) {
        // commit writes synchronously, so the new code is stored before the resources are updated.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, type.getShortName()).commit();
        setApplicationLanguage(context);
    }

    private static Locale getLocale(Context context) {
        // "zh_CN" splits into language zh and country CN; a name without an underscore gives a
        // language-only Locale.
        String[] parts = getLanguageName(context).split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static Context applyLocal(Context context) {
        // Works on a copy, so the passed context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(context));
        return context.createConfigurationContext(configuration);
    }

    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // This is the application's live configuration, changed in place and then pushed back
        // through updateConfiguration.
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocale(context);
        configuration.setLocale(locale);
        // Also changes the JVM default locale, which Locale.getDefault calls anywhere in the
        // process will then return.
        Locale.setDefault(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }
}
