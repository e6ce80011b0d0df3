package app.tasks;

import util.async.Callback;

/**
 * A callback that takes the result of a task.
 */
public interface TaskCallback extends Callback {
}
