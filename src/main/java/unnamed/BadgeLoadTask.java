package unnamed;

/** Runs its LoadWork on a worker thread and hands the result to the task's callback. */
public final class BadgeLoadTask extends BackgroundTask {
    public final LoadWork work;

    public BadgeLoadTask(LoadWork work) {
        this.work = work;
    }

    @Override
    public final void run() {
        finish(work.call());
    }
}
