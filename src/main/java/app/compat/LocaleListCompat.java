package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Wrapper around a {@link LocaleList}.
 */
public final class LocaleListCompat {
  /**
   * A single shared instance is returned for every null or empty input.
   */
  public static final LocaleListCompat sEmptyLocaleList;

  public final LoadState mImpl;

  static {
    LocaleList list = PlatformLocales.emptyLocaleList();
    sEmptyLocaleList = new LocaleListCompat(new PlatformLocaleList(list));
  }

  public LocaleListCompat(PlatformLocaleList impl) {
    mImpl = impl;
  }

  /**
   * Creates an instance from comma-separated language tags.
   *
   * @param languageTags list of locales to include in the instance
   * @return a new instance containing the given values, or the empty list for null or empty input
   */
  public static LocaleListCompat forLanguageTags(String languageTags) {
    if (languageTags == null || languageTags.isEmpty()) {
      return sEmptyLocaleList;
    }
    // Limit -1 keeps empty entries: "en,,fr," yields four tags. Tags are not trimmed, so "en, fr"
    // passes " fr".
    final String[] tags = languageTags.split(",", -1);
    final int n = tags.length;
    final Locale[] localeArray = new Locale[n];
    for (int i = 0; i < n; i++) {
      localeArray[i] = LocaleUtils.toLocale(tags[i]);
    }
    LocaleList list = PlatformLocales.fromLocales(localeArray);
    return new LocaleListCompat(new PlatformLocaleList(list));
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof LocaleListCompat) {
      // Equality and hashing go through the wrapped list, so wrappers over equal lists are equal.
      return mImpl.equals(((LocaleListCompat) other).mImpl);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return mImpl.hashCode();
  }

  @Override
  public String toString() {
    return mImpl.toString();
  }
}
