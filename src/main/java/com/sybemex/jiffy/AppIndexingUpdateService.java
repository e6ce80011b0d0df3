package com.sybemex.jiffy;

import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Executes work enqueued from the {@link AppIndexingUpdateReceiver}
 */
public final class    AppIndexingUpdateService extends JobIntentService {
     /**
      * The job id AppIndexingUpdateReceiver sets on every enqueue.
      */
     public static final int jobId = 1838081595;

     /**
      * The app index lives in Google's indexing service, which this build doesn't have, so there
      * is nothing to update.
      */
     @Override
     protected void onHandleWork(Intent intent) {
     }
}
