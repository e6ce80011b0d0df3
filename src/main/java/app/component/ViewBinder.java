package app.component;

/**
 * A holder of a generated dependency component.
 */
public interface ViewBinder {
    Object generatedComponent();
}
