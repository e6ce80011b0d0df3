package feature;

/**
 * Marks a feature part; it declares no members.
 */
public interface Feature {
}
