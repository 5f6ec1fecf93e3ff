/*
 * Switches the app's locale to a language code, saves that code in the default shared preferences,
 * and returns a context whose resources use it. On API 24 and later it builds a new configuration
 * context from a LocaleList. On older versions it updates the existing resources in place. Both
 * paths also change the JVM default locale.
 */
package com.dalrinex.grammar.learnfrench.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    public static Context wrapContext(Context context, String language) {
        // The choice is stored under its own key, separate from the LANGUAGE_SETTINGS key that
        // AppSettings reads.
        LocaleHelper.saveLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.wrapContextApi24(context, language);
        } else {
            return LocaleHelper.wrapContextLegacy(context, language);
        }
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Language.Helper.Selected.Language", language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context wrapContextApi24(Context context, String language) {
        Locale newLocale = new Locale(language);
        Configuration configuration = context.getResources().getConfiguration();

        LocaleList localeList = new LocaleList(newLocale);
        // Also sets the process-wide default list, so locale-dependent code outside resources
        // follows the new language.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);

        // Callers must use the returned context to get resources in the new language.
        return context.createConfigurationContext(configuration);
    }

    private static Context wrapContextLegacy(Context context, String language) {
        Locale newLocale = new Locale(language);
        Locale.setDefault(newLocale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = newLocale;
        // updateConfiguration changes the passed context's resources directly, which is why the
        // same context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
