package app.ui2;

/**
 * The application's dependency component, as handed out by BaseApplication.generatedComponent.
 */
public interface AppComponent {
}
