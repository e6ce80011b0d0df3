package app.ui2;

/**
 * The store behind DataQueries.database; the app's PreferenceRepository is the one in use.
 */
public interface DatabaseProvider {
}
