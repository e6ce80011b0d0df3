package app.compat;

/**
 * What a LocaleListCompat wraps: the platform locale list, which ConfigurationCompat sets on a
 * configuration.
 */
public interface LoadState {
    Object getLocaleList();
}
