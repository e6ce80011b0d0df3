/*
 * Serves as one callback object for several unrelated interfaces, with the untyped fields obj and
 * lock cast to whatever each method expects, so a method works only on an instance built with
 * matching contents. The kind constructor puts two synchronized weak-keyed maps in the fields for
 * kind 7, leaves both null for kinds 11 and 13, and otherwise puts an empty HashMap in obj. The
 * methods handle an upload response by deleting or handing back stored queue rows, relay a
 * converted response or a failure to a callback, post a stream to the Dropbox files/upload
 * endpoint, run a stored Callable, fail tracked pending results and task sources, and read a
 * cached content provider value.
 */
package app.work2;

import a9.d1_2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.SystemClock;

import com.dropbox.core.NetworkIOException;
import com.dropbox.core.util.IOUtil$ReadException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.measurement.v_2;
import com.google.gson.JsonIOException;

import ef.c0_2;
import ef.c1_2;
import ef.u0_2;

import f4.g1_2;
import f4.r1_2;

import h6.a4_2;
import h6.d3_2;
import h6.f3_2;
import h6.h3_2;
import h6.l3_2;
import h6.z5_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import app.work2.n_2;

import pe.h0_2;

// Shared holder whose two fields take a different role for each callback it serves.
public final class TaskWrapper implements v_2, f3_2, l6.a_2, da.o_2 {
    public Object obj;
    public Object lock;

    /**
     * failPending needs kind 7, because it locks on both fields and copies them as maps.
     */
    public TaskWrapper(int kind) {
        if (kind == 7) {
            // Pending results and task sources, each mapped to whether they may be failed.
            lock = Collections.synchronizedMap(new WeakHashMap<>());
            obj = Collections.synchronizedMap(new WeakHashMap<>());
        } else if (kind != 11 && kind != 13) {
            obj = new HashMap<>();
        }
    }

    /**
     * Here lock comes first, which is the reverse of the three-argument form.
     */
    public TaskWrapper(Object lock, Object content) {
        this.lock = lock;
        this.obj = content;
    }

    public TaskWrapper(Object content, Object lock, int kind) {
        this.obj = content;
        this.lock = lock;
    }

    public TaskWrapper() {}

    /**
     * A 200 or 204 with no error deletes each pending row id from the queue table and resets
     * failure timing. Any other outcome records failure timestamps and passes the row ids back to
     * the store.
     */
    @Override
    public final void a(String appId, int responseCode, Throwable error, byte[] body, Map headers) {
        z5_2 scheduler = (z5_2) obj;
        scheduler.c().i();
        scheduler.g();
        try {
            // Replacing a null body with an empty array lets the success log report size 0.
            if (body == null) {
                body = new byte[0];
            }
            // The pending ids are taken and the scheduler field is cleared before either branch
            // runs, so no later call sees these ids again, whatever the outcome here.
            ArrayList rowIds = scheduler.x;
            d1_2.r(rowIds);
            scheduler.x = null;
            // Success needs both an accepted code and no throwable, so a 200 that arrives with an
            // exception takes the failure path.
            if ((responseCode == 200 || responseCode == 204) && error == null) {
                try {
                    l3_2 lastSuccess = scheduler.i.g;
                    lastSuccess.b(System.currentTimeMillis());
                    // This zeroes the same timestamp that the failure path sets to the current
                    // time.
                    scheduler.i.h.b(0L);
                    scheduler.C();
                    scheduler.f().n.d("Successful upload. Got network response. code, size", responseCode, body.length);
                    h6.k_2 store = scheduler.c;
                    z5_2.H(store);
                    store.N();
                    try {
                        for (Long rowId : (ArrayList<Long>) rowIds) {
                            try {
                                h6.k_2 queueStore = scheduler.c;
                                z5_2.H(queueStore);
                                long id = rowId;
                                queueStore.i();
                                queueStore.j();
                                SQLiteDatabase database = queueStore.B();
                                String[] args = {String.valueOf(id)};
                                try {
                                    // Each id must delete exactly one row. Deleting zero rows is
                                    // turned into an SQLiteException, so it is logged and rethrown
                                    // like a real database error.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException deleteError) {
                                    d3_2 log = ((a4_2) queueStore.a).i;
                                    a4_2.k(log);
                                    log.f.c("Failed to delete a bundle in a queue table", deleteError);
                                    throw deleteError;
                                }
                            } catch (SQLiteException queueError) {
                                // Rows that were marked as retryable may stay in the queue.
                                ArrayList retryIds = scheduler.y;
                                // A failed delete is tolerated only for ids listed in scheduler.y.
                                // For any other id the exception leaves the loop, skips n(), runs
                                // O() in the finally block and reaches the outer SQLiteException
                                // handler.
                                if (retryIds == null || !retryIds.contains(rowId)) {
                                    throw queueError;
                                }
                            }
                        }
                        h6.k_2 committingStore = scheduler.c;
                        z5_2.H(committingStore);
                        // n() is reached only when every id was either deleted or tolerated.
                        committingStore.n();
                    } finally {
                        h6.k_2 closingStore = scheduler.c;
                        z5_2.H(closingStore);
                        closingStore.O();
                    }
                    // The tolerated-id list is cleared only after the whole loop completes.
                    scheduler.y = null;
                    h3_2 network = scheduler.b;
                    z5_2.H(network);
                    if (network.w() && scheduler.E()) {
                        scheduler.t();
                    } else {
                        scheduler.z = -1L;
                        scheduler.C();
                    }
                    // The stamp set when a database error happens is cleared after a pass with no
                    // database error.
                    scheduler.o = 0L;
                    return;
                } catch (SQLiteException e) {
                    scheduler.f().f.c("Database error while trying to delete uploaded bundles", e);
                    // After a database error, the elapsed-realtime stamp in o records when uploads
                    // were disabled.
                    scheduler.o = SystemClock.elapsedRealtime();
                    scheduler.f().n.c("Disable upload, time", scheduler.o);
                    return;
                }
            }
            scheduler.f().n.d("Network upload failed. Will retry later. code, error", responseCode, error);
            l3_2 lastFailure = scheduler.i.h;
            lastFailure.b(System.currentTimeMillis());
            // 503 and 429 also update a third timestamp, which sets these two codes apart from
            // other failures.
            if (responseCode == 503 || responseCode == 429) {
                l3_2 lastBackoff = scheduler.i.f;
                lastBackoff.b(System.currentTimeMillis());
            }
            h6.k_2 store = scheduler.c;
            z5_2.H(store);
            // On failure the same row ids go back to the store instead of being deleted.
            store.P(rowIds);
            scheduler.C();
        } finally {
            // This runs on every exit, including the early returns and thrown exceptions, so t is
            // false whenever the method leaves.
            scheduler.t = false;
            scheduler.A();
        }
    }

    @Override
    public final n_2 b(com.google.android.gms.internal.measurement.n_2 value) {
        ((n_2) lock).h((String) obj, value);
        return (n_2) lock;
    }

    @Override
    public final Object c() {
        // Never returns normally: it always throws a JsonIOException whose message is the string
        // in lock.
        throw new JsonIOException((String) lock);
    }

    /**
     * Reports the error together with the call in obj to the callback in lock. Anything the
     * callback throws is handed to c1_2.m and printed, not propagated.
     */
    public final void notifyFailure(Throwable error) {
        try {
            ((ef.k_2) lock).c((c0_2) obj, error);
        } catch (Throwable e) {
            c1_2.m(e);
            e.printStackTrace();
        }
    }

    /**
     * If converting the raw response throws, only the failure callback runs. If conversion
     * succeeds, only the success callback is tried, so each call reaches at most one of the two.
     */
    public final void deliverResponse(h0_2 rawResponse) {
        u0_2 response;
        try {
            response = ((c0_2) obj).e(rawResponse);
        } catch (Throwable e) {
            c1_2.m(e);
            notifyFailure(e);
            return;
        }
        try {
            ((ef.k_2) lock).b((c0_2) obj, response);
        } catch (Throwable e) {
            c1_2.m(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a POST to 2/files/upload on the configured host. It sets an octet-stream content type
     * and puts the serialised arguments in the Dropbox-API-Arg header, then writes the stream and
     * finishes the request.
     */
    public final void upload(ByteArrayInputStream stream) {
        try {
            f4.a_2 request = (f4.a_2) obj;
            String name = request.a;
            r1_2 option = request.b;
            // Only the name and option from the request are used. The remaining argument fields
            // are fixed to false or null.
            f4.c_2 arguments = new f4.c_2(name, option, false, null, false, null, false);
            a4.a_2 client = ((b4.a_2) lock).a;
            String host = client.b.b;
            f4.b_2 argumentWriter = f4.b_2.b;
            String url = t3.r_2.c(host, "2/files/upload");
            ArrayList headers = new ArrayList<>();
            client.g();
            client.a(headers);
            t3.q_2 config = client.a;
            t3.r_2.b(headers, config);
            headers.add(new v3.a_2("Content-Type", "application/octet-stream"));
            t3.r_2.a(headers, config, "OfficialDropboxJavaSDKv2");
            String apiArgument = a4.a_2.e(argumentWriter, arguments);
            headers.add(new v3.a_2("Dropbox-API-Arg", apiArgument));
            v3.f_2 uploader;
            try {
                v3.g_2 requestor = (v3.g_2) config.c;
                HttpURLConnection connection = requestor.b(url, headers, true);
                connection.setRequestMethod("POST");
                uploader = new v3.f_2(requestor, connection);
            } catch (IOException e) {
                throw new NetworkIOException(e);
            }
            f4.v_2 resultReader = f4.v_2.b;
            f4.d1_2 errorReader = f4.d1_2.b;
            String clientId = client.c;
            t3.s_2 finisher = new g1_2(uploader, clientId);
            try {
                try {
                    uploader.s();
                    // A read failure on the input stream is unwrapped with a(), so the stream's
                    // own exception surfaces. Other IOExceptions become NetworkIOException.
                    uploader.q(stream);
                } catch (IOUtil$ReadException e) {
                    throw e.a();
                } catch (IOException e) {
                    throw new NetworkIOException(e);
                }
                finisher.a();
            } finally {
                // The finisher is closed whether writing or finishing succeeds or throws.
                finisher.close();
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unchanged through sneakyThrow,
            // because the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object g(l6.g_2 task) {
        try {
            return ((Callable) lock).call();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each map is copied while holding its own lock, so iterating and failing entries happen
     * outside the locks. When includeAll is false, only entries mapped to true are failed; for
     * example, a result mapped to false is left alone. Task sources receive an ApiException that
     * wraps the status.
     */
    public final void failPending(boolean includeAll, Status status) {
        HashMap pendingResults;
        synchronized ((Map) lock) {
            pendingResults = new HashMap<>((Map) lock);
        }
        HashMap taskSources;
        synchronized ((Map) obj) {
            taskSources = new HashMap<>((Map) obj);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (!includeAll && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>) taskSources.entrySet()) {
            if (!includeAll && !(Boolean) entry.getValue()) {
                continue;
            }
            ((l6.h_2) entry.getKey()).c(new ApiException(status));
        }
    }

    // Looks the key up in the cached content provider values, querying the provider on a miss.
    public final Object readValue() {
        com.google.android.gms.internal.auth.m_2 holder = (com.google.android.gms.internal.auth.m_2) lock;
        String key = (String) obj;
        ContentResolver contentResolver = ((Context) holder.q).getContentResolver();
        Uri contentUri = com.google.android.gms.internal.auth.h_2.a;
        Object generation;
        String value;
        // On first use the cache is created and a content observer is registered on the provider
        // URI. On later calls, if flag d was set, every cache map is cleared and j is replaced.
        synchronized (com.google.android.gms.internal.auth.h_2.class) {
            if (com.google.android.gms.internal.auth.h_2.e == null) {
                com.google.android.gms.internal.auth.h_2.d.set(false);
                com.google.android.gms.internal.auth.h_2.e = new HashMap<>();
                com.google.android.gms.internal.auth.h_2.j = new Object();
                contentResolver.registerContentObserver(com.google.android.gms.internal.auth.h_2.a, true,
                        new com.google.android.gms.internal.auth.g_2(0));
            } else if (com.google.android.gms.internal.auth.h_2.d.getAndSet(false)) {
                com.google.android.gms.internal.auth.h_2.e.clear();
                com.google.android.gms.internal.auth.h_2.f.clear();
                com.google.android.gms.internal.auth.h_2.g.clear();
                com.google.android.gms.internal.auth.h_2.h.clear();
                com.google.android.gms.internal.auth.h_2.i.clear();
                com.google.android.gms.internal.auth.h_2.j = new Object();
            }
            // j acts as a generation token: each reset installs a fresh object, and the result of
            // the query below is stored only if the token captured here is still current.
            generation = com.google.android.gms.internal.auth.h_2.j;
            boolean containsKey = com.google.android.gms.internal.auth.h_2.e.containsKey(key);
            value = null;
            // A cached null still counts as a hit, so a key the provider lacked is not queried
            // again until the next reset.
            if (containsKey) {
                String cached = (String) com.google.android.gms.internal.auth.h_2.e.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = com.google.android.gms.internal.auth.h_2.k.length;
        }
        // The query runs outside the class lock, so other callers can use the cache while it runs.
        Cursor cursor = contentResolver.query(com.google.android.gms.internal.auth.h_2.a, null, null, new String[]{key},
                null);
        if (cursor != null) {
            try {
                // An empty cursor caches null for the key, and null is returned.
                if (!cursor.moveToFirst()) {
                    synchronized (com.google.android.gms.internal.auth.h_2.class) {
                        if (generation == com.google.android.gms.internal.auth.h_2.j) {
                            com.google.android.gms.internal.auth.h_2.e.put(key, null);
                        }
                    }
                } else {
                    // The value is read from column 1 of the first row.
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    // Only cache the result if the cache was not reset meanwhile.
                    synchronized (com.google.android.gms.internal.auth.h_2.class) {
                        if (generation == com.google.android.gms.internal.auth.h_2.j) {
                            com.google.android.gms.internal.auth.h_2.e.put(key, string);
                        }
                    }
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // A null cursor returns null and caches nothing.
        return value;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at run time the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
