package unnamed;

/** What a BatchTask is asked to handle. */
public interface TaskTarget {
}
