/*
 * Moves locale lists between AndroidX LocaleListCompat and the platform LocaleList by writing them
 * as language tags and parsing them back, for the process default and for Configuration objects.
 */
package compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public abstract class LocaleHelper {

    public static void setDefaultLocales(LocaleListCompat localeListCompat) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void setConfigurationLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void copyLocalesIfChanged(Configuration from, Configuration to, Configuration dest) {
        LocaleList fromLocales = from.getLocales();
        LocaleList toLocales = to.getLocales();
        // Only when the two lists differ does dest take the locales of to, together with the
        // single legacy locale field; equal lists leave dest untouched.
        if (!fromLocales.equals(toLocales)) {
            dest.setLocales(toLocales);
            dest.locale = to.locale;
        }
    }

    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }
}
