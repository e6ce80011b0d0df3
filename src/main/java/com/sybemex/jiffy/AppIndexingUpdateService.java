package com.sybemex.jiffy;

import unnamed.IndexingQueueHolder;

/**
 * Executes work enqueued from the {@link AppIndexingUpdateReceiver}
 */
public final class    AppIndexingUpdateService extends IndexingQueueHolder {
     /**
      * The job id AppIndexingUpdateReceiver sets on every enqueue.
      */
     public static final int jobId = 1838081595;
}
