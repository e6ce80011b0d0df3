package app.ui2;

/**
 * The component of one activity, as handed out by its generatedComponent.
 */
public interface ActivityComponent {
}
