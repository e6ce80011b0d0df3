package unnamed;

/**
 * The owner a NamedValue is attached to.
 */
public class NamedValueOwner {
}
