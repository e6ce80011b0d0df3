/*
 * Linear layout manager that, after each completed layout pass, logs the state it was given under
 * its TAG through IndexLogger; the layout itself is left to LinearLayoutManager.
 */
package com.sybemex.jiffy.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.IndexLogger;

public class TaskAnimationLayoutManager extends LinearLayoutManager {
    public static final String TAG;

    static {
        TAG = "TaskAnimationLayoutManager";
    }

    public TaskAnimationLayoutManager() {
        // LinearLayoutManager keeps no context.
        super(null);
    }

    @Override
    public final void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);
        IndexLogger.log(TAG, "onLayoutCompleted() called with: state = [" + state + "]");
    }
}
