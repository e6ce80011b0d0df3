package com.sybemex.jiffy.helpers.tasks;

/**
 * Told when a ProgressTask has finished its work.
 */
public interface ProgressCallback {
    void onTaskComplete();
}
