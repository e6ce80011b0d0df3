/*
 * Callbacks for handling an intent and for starting and stopping jobs.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
   void handleIntent(Intent intent);

   void onStartJob(JobParameters params);

   boolean onStopJob(int id);
}
