/*
 * Static helpers that move locale lists between Configuration objects, the process default and
 * LocaleListCompat. Any conversion that involves LocaleListCompat goes through language tag
 * strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import app.compat.LocaleListCompat;

public abstract class LocaleCompat {
  public static void updateLocales(Configuration baseConfig,
      Configuration newConfig,
      Configuration diffOut) {
    LocaleList baseLocales = baseConfig.getLocales();
    LocaleList confLocales = newConfig.getLocales();
    // Only a list that differs is copied into diffOut, along with the older single locale field,
    // so diffOut records just the change.
    if (!baseLocales.equals(confLocales)) {
      diffOut.setLocales(confLocales);
      diffOut.locale = newConfig.locale;
    }
  }

  public static LocaleListCompat fromConfiguration(
      Configuration config) {
    return LocaleListCompat.forLanguageTags(config.getLocales().toLanguageTags());
  }

  public static void setDefaultLocales(LocaleListCompat locales) {
    LocaleList.setDefault(
        LocaleList.forLanguageTags(
            ((LocaleList) locales.mImpl.getLocaleList()).toLanguageTags()));
  }

  public static void applyLocales(Configuration config,
      LocaleListCompat locales) {
    config.setLocales(
        LocaleList.forLanguageTags(
            ((LocaleList) locales.mImpl.getLocaleList()).toLanguageTags()));
  }
}
