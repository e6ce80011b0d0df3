/*
 * Runnable that holds one scheduling request and carries it out later. run passes the callback to
 * the owner's prepare, schedules it through TaskScheduler.schedule with the stored request code,
 * delay and flag, and records a trace checkpoint. It then schedules the fallback only when the
 * owner's AnalyticsService config enables FALLBACK_SCHEDULING.
 */
package unnamed;

public final class DeferredAction implements Runnable
{
    public final TaskScheduler owner;
    public final ScheduleTask callback;
    public final int requestCode;
    public final long delayMillis;
    public final boolean flag;
    public final ScheduleTask fallback;

    public DeferredAction(TaskScheduler owner, ScheduleTask callback, int requestCode, long delayMillis, boolean flag, ScheduleTask fallback)
    {
        this.owner = owner;
        this.callback = callback;
        this.requestCode = requestCode;
        this.delayMillis = delayMillis;
        this.flag = flag;
        this.fallback = fallback;
    }

    @Override
    public final void run()
    {
        this.owner.prepare(this.callback);

        // The fifth argument is always false here; the stored flag goes in as the sixth.
        TaskScheduler.schedule(this.owner, this.callback, this.requestCode, this.delayMillis, false, this.flag);

        TraceUtil.checkpoint();

        // The cast assumes owner.builder is an AnalyticsService; any other builder type throws
        // ClassCastException before a fallback can be scheduled.
        if(((AnalyticsService) this.owner.builder).config.isEnabled(null, FeatureFlags.FALLBACK_SCHEDULING)) {

            TaskScheduler.scheduleFallback(this.owner, this.callback, this.fallback);

        }
    }
}
