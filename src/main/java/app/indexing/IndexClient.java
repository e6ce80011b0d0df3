/*
 * Keeps one shared IndexClient per process behind a weak reference and sends things queries
 * through its ConnectionManager. getInstance returns the cached client while it is still reachable
 * and otherwise builds a new one from the application context.
 */
package app.indexing;

import a9.d1_2;

import android.content.Context;

import com.sybemex.jiffy.JiffyApp;

import java.lang.ref.WeakReference;

import l6.o_2;

public final class IndexClient {
    /**
     * Weak, so the client can be collected once no caller holds it; getInstance then creates a
     * fresh one.
     */
    public static WeakReference<IndexClient> instanceRef;
    public final ConnectionManager client;

    public IndexClient(Context context) {
        this.client = new ConnectionManager(context, 1);
    }

    public static IndexClient getInstance(JiffyApp application) {
        synchronized (IndexClient.class) {
            d1_2.r(application);
            IndexClient myClient = null;
            if (instanceRef != null) {
                myClient = instanceRef.get();
            }
            if (myClient == null) {
                myClient = new IndexClient(application.getApplicationContext());
                instanceRef = new WeakReference<>(myClient);
            }
            return myClient;
        }
    }

    public final o_2 requestThings(int kind, ThingsQuery thingsQuery) {
        ThingsQuery[] pars = new ThingsQuery[1];
        pars[0] = thingsQuery;
        // Mutates the caller's query, so reusing one query for another kind overwrites the earlier
        // kind.
        thingsQuery.options.kind = kind;

        return client.execute(1, new ThingsCall(pars));
    }
}
