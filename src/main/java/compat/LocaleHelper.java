package compat;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleHelper {

    public static void setDefaultLocales(d0.j_2 localeListCompat) {
        // Converts the compat list into a platform LocaleList by round-tripping through language
        // tags.
        LocaleList.setDefault(LocaleList.forLanguageTags(((d0.l_2) localeListCompat.a).a.toLanguageTags()));
    }

    public static void setConfigurationLocales(Configuration configuration, d0.j_2 localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(((d0.l_2) localeListCompat.a).a.toLanguageTags()));
    }

    /**
     * Writes dest only when the two lists differ. The single-locale field is copied too, so it
     * matches the new list.
     */
    public static void copyLocalesIfChanged(Configuration from, Configuration to, Configuration dest) {
        LocaleList fromLocales = from.getLocales();
        LocaleList toLocales = to.getLocales();
        if (!fromLocales.equals(toLocales)) {
            dest.setLocales(toLocales);
            dest.locale = to.locale;
        }
    }

    public static d0.j_2 fromConfiguration(Configuration configuration) {
        return d0.j_2.a(configuration.getLocales().toLanguageTags());
    }
}
