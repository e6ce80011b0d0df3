package unnamed;

/**
 * One of the tasks a TaskGroup moves between; ForwardingTask hands the previous and the next one
 * to the group.
 */
public final class TaskRef {
}
