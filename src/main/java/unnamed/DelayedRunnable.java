/*
 * Scheduled task whose run does one of two upload steps picked by kind. Kind 0 prepares the job's
 * scheduler, updates the UploadJob with the current elapsed-realtime clock and records that time
 * as the uploader's last run. Any other kind checks the worker's state, validates the service
 * logger, logs an info line and starts the worker's uploader.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedRunnable extends ScheduledTask {
    public final byte kind;
    public final Object target;

    public DelayedRunnable(Object target, TaskQueue taskQueue, byte b) {
        super(taskQueue);
        this.kind = b;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 0 :
                UploadJob item = (UploadJob) target;
                Scheduler scheduler = item.scheduler;
                scheduler.prepare();
                AnalyticsService service = (AnalyticsService) scheduler.service;
                // getClass only null-checks the clock; the time itself comes straight from
                // SystemClock.
                service.clock.getClass();
                item.update(false, false, SystemClock.elapsedRealtime());
                UploadScheduler scheduler2 = service.getUploader();
                service.clock.getClass();
                // elapsedRealtime is read a second time, so the stored last-run time can be
                // slightly later than the one passed to update.
                scheduler2.setLastRun(SystemClock.elapsedRealtime());
                return;
            default :
                UploadWorker uploadWorker = (UploadWorker) target;
                uploadWorker.checkState();
                TagLogger verboseLogger = ((AnalyticsService) uploadWorker.service).logger;
                // The logger is validated before its output is used.
                AnalyticsService.validate(verboseLogger);
                verboseLogger.output.info("Starting upload from DelayedRunnable");
                uploadWorker.uploader.start();
                return;
        }
    }
}
