package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Base of the app's job-queue services. Enqueued work hands on to androidx's JobIntentService,
 * which runs onHandleWork for each intent under the service's job id.
 */
public abstract class IndexingQueueHolder extends JobIntentService {
    public static final Object lock = new Object();

    /** The enqueuer of the service named by component; setJobId gives it the job id. */
    public static ServiceTaskBase getWorkerForClass(final Context context, final ComponentName component, boolean hasJobId, int jobId) {
        return new ServiceTaskBase(component) {
            @Override
            public void send(Intent intent) {
                JobIntentService.enqueueWork(context, component, this.jobId, intent);
            }
        };
    }
}
