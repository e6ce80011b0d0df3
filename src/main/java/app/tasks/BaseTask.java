/*
 * Abstract unit of work holding a fixed priority and retry count; subclasses define execute
 * against a TaskExecutor.
 */
package app.tasks;

import executor.TaskExecutor;

public abstract class BaseTask {
    public final int priority;
    public final int retryCount;

    public BaseTask(int priority, int retryCount) {
        this.priority = priority;
        this.retryCount = retryCount;
    }

    public abstract void execute(TaskExecutor taskExecutor);
}
