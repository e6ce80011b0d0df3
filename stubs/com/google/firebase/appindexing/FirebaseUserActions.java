package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase App Indexing's user-action log. There is no indexing service in this
 * build, so it only keeps the actions that are started and not yet ended.
 */
public final class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public final List<Action> activeActions = new ArrayList<>();

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public synchronized Task<Void> start(Action action) {
        activeActions.add(action);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        activeActions.remove(action);
        return Tasks.forResult(null);
    }
}
