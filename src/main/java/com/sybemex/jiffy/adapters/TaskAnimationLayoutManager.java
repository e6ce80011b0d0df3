package com.sybemex.jiffy.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.IndexLogger;
import unnamed.MultiBehaviorAdapter;
import unnamed.RecyclerState;

public class TaskAnimationLayoutManager extends LinearLayoutManager {
    public static final String TAG;

    static {
        // Loads the logger class
        MultiBehaviorAdapter companion = IndexLogger.Companion;
        TAG = "TaskAnimationLayoutManager";
    }

    @Override
    public final void n0(final RecyclerState state) {
        // This only adds a log line after the superclass call. Layout behaviour is the same as the
        // superclass.
        super.n0(state);
        IndexLogger.log(TAG, "onLayoutCompleted() called with: state = [" + state + "]");
    }
}
