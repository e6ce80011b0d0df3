package app.config;

/**
 * Application-wide constants; reading classInit makes sure the class is initialised.
 */
public final class AppConstants {
    public static int classInit;

    private AppConstants() {
    }
}
