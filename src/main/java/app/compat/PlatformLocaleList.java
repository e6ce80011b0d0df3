package app.compat;

import android.os.LocaleList;

/**
 * A LocaleListCompat's platform LocaleList (API 24 and later); equality, hash and text are the
 * list's own.
 */
public final class PlatformLocaleList implements LoadState {
    public final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Object getLocaleList() {
        return localeList;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformLocaleList && localeList.equals(((PlatformLocaleList) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
