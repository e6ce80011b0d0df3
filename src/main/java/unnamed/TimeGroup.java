package unnamed;

/**
 * A group of time records of one time owner and activity.
 */
public interface TimeGroup {
}
