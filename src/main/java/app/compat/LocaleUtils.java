package app.compat;

import java.util.Locale;

import androidx.core.text.ICUCompat;

/** Helper functions for locale-related operations. */
public abstract class LocaleUtils {
  public static final Locale[] pseudoLocales = new Locale[]{
    new Locale("en", "XA"),
    new Locale("ar", "XB")
  };

  /**
   * Converts a language tag into a Locale.
   */
  public static Locale toLocale(String input) {
    return Locale.forLanguageTag(input);
  }

  /**
   * Check if two locales represent the same locale for display purposes. Pseudo locales only
   * match themselves; otherwise locales of the same language are compared by their likely script.
   */
  public static boolean isSameLocale(Locale a, Locale b) {
    if (a.equals(b)) {
      return true;
    }

    if (!a.getLanguage().equals(b.getLanguage())) {
      return false;
    }

    // Pseudo locales match only an equal locale, never another locale of the same language, even
    // when scripts agree.
    for (Locale loc : pseudoLocales) {
      if (loc.equals(a)) {
        return false;
      }
    }
    for (Locale loc : pseudoLocales) {
      if (loc.equals(b)) {
        return false;
      }
    }

    String scriptA = ICUCompat.maximizeAndGetScript(a);
    // Only a's country is checked: ("en", "en-US") matches but ("en-US", "en") does not.
    if (scriptA.isEmpty()) {
      // Without a script, a locale with no country matches; otherwise the countries must be equal.
      String countryA = a.getCountry();
      return countryA.isEmpty() || countryA.equals(b.getCountry());
    }

    String scriptB = ICUCompat.maximizeAndGetScript(b);
    return scriptA.equals(scriptB);
  }
}
