package app.ui2;

/**
 * Base of the application-wide component that holds the app's scoped objects.
 */
public abstract class BaseSession implements AppComponent {
}
