package unnamed;

/**
 * Common supertype of the component interfaces.
 */
public interface BaseComponent {
}
