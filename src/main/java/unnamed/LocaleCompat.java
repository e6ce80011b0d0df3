package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
  /**
   * Writes into diffOut only when the locale lists differ. Otherwise diffOut is left untouched.
   */
  public static void updateLocales(Configuration baseConfig,
      Configuration newConfig,
      Configuration diffOut) {
    LocaleList baseLocales = baseConfig.getLocales();
    LocaleList confLocales = newConfig.getLocales();
    if (!baseLocales.equals(confLocales)) {
      diffOut.setLocales(confLocales);
      diffOut.locale = newConfig.locale;
    }
  }

  public static AppLocales fromConfiguration(
      Configuration config) {
    // Locales are passed between types as language-tag strings, so only what a tag can express
    // survives.
    return AppLocales.fromLanguageTags(config.getLocales().toLanguageTags());
  }

  public static void setDefaultLocales(AppLocales locales) {
    LocaleList.setDefault(
        LocaleList.forLanguageTags(
            locales.impl.localeList.toLanguageTags()));
  }

  public static void applyLocales(Configuration config,
      AppLocales locales) {
    config.setLocales(
        LocaleList.forLanguageTags(
            locales.impl.localeList.toLanguageTags()));
  }
}
