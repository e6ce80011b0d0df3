package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Helper for accessing the locales of a {@link Configuration}.
 */
public abstract class ConfigurationCompat {

  /**
   * Return the {@link LocaleList} of the given configuration.
   *
   * @param configuration the {@link Configuration} to get from
   */
  public static LocaleList getLocales(Configuration configuration) {
    return configuration.getLocales();
  }

  /**
   * Set a {@link LocaleListCompat} for the given configuration.
   *
   * @param configuration the {@link Configuration} to set the locales on
   * @param locales       the {@link LocaleListCompat} to set
   */
  public static void setLocales(Configuration configuration,
                                LocaleListCompat locales) {
    // locales.mImpl must return a platform LocaleList from getLocaleList, otherwise the cast
    // throws.
    configuration.setLocales((LocaleList) locales.mImpl.getLocaleList());
  }

}
