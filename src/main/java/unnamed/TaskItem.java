package unnamed;

/** One item that a BatchTask builds for a target. */
public interface TaskItem {
}
