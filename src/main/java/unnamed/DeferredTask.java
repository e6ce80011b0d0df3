/*
 * A runnable that carries one scheduling request to its TaskScheduler. When run, it marks the
 * target as begun, updates the scheduler's state with the delay, and dispatches the target with
 * the stored retries, timeout and force flag. When the RUN_FALLBACK flag is enabled in the host's
 * config, it then runs the fallback task.
 */
package unnamed;

public final class DeferredTask implements Runnable
{
    public final TaskScheduler owner;
    public final ScheduleTask target;
    public final long delay;
    public final int retries;
    public final long timeout;
    public final boolean force;
    public final ScheduleTask fallback;


    public DeferredTask(TaskScheduler owner, ScheduleTask target, long delay, int retries, long timeout, boolean force, ScheduleTask fallback)
    {
        this.owner = owner;
        this.target = target;
        this.delay = delay;
        this.retries = retries;
        this.timeout = timeout;
        this.force = force;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        TaskScheduler owner = this.owner;
        ScheduleTask target = this.target;
        owner.beginTask(target);
        owner.updateState(false, delay);
        boolean force = this.force;
        TaskScheduler.dispatch(owner, this.target, retries, timeout, true, force);
        TraceUtil.init();
        // The cast requires owner.host to be a ServiceHost.
        if (((ServiceHost) owner.host).config.isEnabled(null, FeatureFlags.RUN_FALLBACK)) {
            TaskScheduler.runFallback(owner, target, this.fallback);
        }
    }
}
