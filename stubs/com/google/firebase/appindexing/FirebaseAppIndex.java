package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appindexing.internal.Thing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase App Indexing's on-device index (Google's indexing service is not part of
 * this build): it keeps the indexed things in memory, by url.
 */
public final class FirebaseAppIndex {
    private static FirebaseAppIndex instance;

    public final Map<String, Thing> things = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    /** Adds the things, replacing any indexed under the same url. */
    public synchronized Task<Void> update(Thing... update) {
        for (Thing thing : update) {
            things.put(thing.url, thing);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeAll() {
        things.clear();
        return Tasks.forResult(null);
    }
}
