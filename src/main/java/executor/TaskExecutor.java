package executor;

/**
 * The executor that runs an app.tasks.BaseTask; the task does its work through it.
 */
public interface TaskExecutor {
}
