package unnamed;

import androidx.core.os.LocaleListCompat;

/** The Accept-Language value that a browser link sends: the user's locales in order of preference. */
public final class LanguageHeaders {
    private LanguageHeaders() {
    }

    public static String getAcceptLanguage() {
        return LocaleListCompat.getAdjustedDefault().toLanguageTags();
    }
}
