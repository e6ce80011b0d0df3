package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The platform's LocaleList (API 24 and later), as LocaleListCompat makes it.
 */
public final class PlatformLocales {
    private PlatformLocales() {
    }

    public static LocaleList emptyLocaleList() {
        return LocaleList.getEmptyLocaleList();
    }

    public static LocaleList fromLocales(Locale... locales) {
        return new LocaleList(locales);
    }
}
