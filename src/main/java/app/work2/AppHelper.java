package app.work2;

import core.DurationFormatter;
import core.KeyValuePair;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.q0_2;

import api.ApiClient;
import api.Settings;
import api.client.ErrorMapper;

import app.registry.TypeChecks;

import availability.ClientBuilder;

import app.animation.Database;
import app.animation.EntityInserter;
import app.animation.QueryHandle;

import handlers.MultiHandler;

import holders.ValueHolder;

import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import layout.ChartFormatter;

import provider.ValueProvider;

import reflect.InstanceAllocator;
import reflect.InstanceFactory;

import trace.ClickableBindings;

import widgets.InsetsCallback;

/**
 * Each method casts data and owner to the types it needs, so an instance only works for methods
 * whose casts match how it was built; any other call throws ClassCastException.
 */
public final class AppHelper implements com.google.android.gms.internal.measurement.v_2, InsetsListener, InstanceFactory, ValueProvider, scope.ScopeBuilder {
    public Object data;
    public Object owner;

    /**
     * Only kind 16 also stores the context's display metrics in owner; every other kind leaves
     * owner null.
     */
    public AppHelper(Context context, int kind) {
        if (kind != 16) {
            this.data = context;
            this.owner = null;
        } else {
            this.data = context;
            this.owner = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * data starts as an empty SparseIntArray, the cache that getAvailability reads and fills; the
     * builder is required because cache misses fall back to it.
     */
    public AppHelper(ClientBuilder builder) {
        this.data = new SparseIntArray();
        DurationFormatter.checkNotNull(builder);
        this.owner = builder;
    }

    public AppHelper(Object owner) {
        this.owner = owner;
    }

    public AppHelper(Object data, Object owner) {
        this.data = data;
        this.owner = owner;
    }

    /**
     * Kinds 7 and 13 leave both fields null; kind 6 starts with an empty string and a new list;
     * every other kind gets a MultiHandler and a ValueHolder.
     */
    public AppHelper(int kind) {
        switch (kind) {
            case 6:
                this.data = "";
                this.owner = new ArrayList();
                break;
            case 7:
                break;
            case 13:
                break;
            default:
                this.data = new MultiHandler(23);
                this.owner = new ValueHolder();
                break;
        }
    }

    /**
     * Every missing property is collected before throwing, so with both fields null the message
     * reads "Missing required properties: key value".
     */
    public final KeyValuePair build() {
        String missing = (this.data == null) ? " key" : "";
        if (this.owner == null) {
            missing = missing.concat(" value");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Both fields must be Strings here, or the cast throws.
        return new KeyValuePair((String) this.data, (String) this.owner);
    }

    @Override
    public final ValueMap b(com.google.android.gms.internal.measurement.n_2 data) {
        // The put lands on the value copy() returns, keyed by the String held in owner, and that
        // value is what is returned.
        ValueMap builder = ((ValueMap) this.data).copy();
        builder.put((String) this.owner, data);
        return builder;
    }

    /**
     * data must hold a Class; any failure is rethrown unchecked, with the class name in the
     * message.
     */
    @Override
    public final Object construct() {
        try {
            return InstanceAllocator.INSTANCE.newInstance((Class<?>) this.data);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + ((Class) this.data) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Defaults are written back into the fields, so later calls reuse the same handler and looper.
     */
    public final Settings createSettings() {
        if ((ErrorMapper) this.data == null) {
            this.data = new MultiHandler(8);
        }
        if ((android.os.Looper) this.owner == null) {
            this.owner = android.os.Looper.getMainLooper();
        }
        return new Settings((ErrorMapper) this.data, (android.os.Looper) this.owner);
    }

    /**
     * The nested manager is always passed true, whatever this call received, and it runs before
     * the local list is read. Every dispatch method below follows this order.
     */
    public final void dispatchPreCreated(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchPreCreated(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchPreAttached(boolean recursive) {
        q0_2 manager = (q0_2) this.owner;
        Context context = manager.v.y;
        androidx.fragment.app.x fm = manager.x_2;
        if (fm != null)
            fm.C().n.dispatchPreAttached(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchCreated(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchCreated(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchActivityCreated(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchActivityCreated(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchViewCreated(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchViewCreated(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchStarted(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchStarted(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchAttached(boolean recursive) {
        q0_2 manager = (q0_2) this.owner;
        Context context = manager.v.y;
        androidx.fragment.app.x fm = manager.x_2;
        if (fm != null)
            fm.C().n.dispatchAttached(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchResumed(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchResumed(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * The four values are copied into a new object for each call, so reassigning its fields inside
     * the callback leaves the stored source unchanged.
     */
    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets) {
        InsetsCallback callback = (InsetsCallback) this.data;
        ChartFormatter source = (ChartFormatter) this.owner;
        ChartFormatter result = new ChartFormatter();
        result.start = source.start;
        result.top = source.top;
        result.end = source.end;
        result.bottom = source.bottom;
        return callback.applyInsets(view, windowInsets, result);
    }

    public final void dispatchPaused(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchPaused(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchStopped(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchStopped(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchSaveInstanceState(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchSaveInstanceState(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchViewDestroyed(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchViewDestroyed(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchDestroyed(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchDestroyed(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchDetached(boolean recursive) {
        androidx.fragment.app.x fm = ((q0_2) this.owner).x_2;
        if (fm != null)
            fm.C().n.dispatchDetached(true);

        Iterator<?> it = ((CopyOnWriteArrayList<?>) this.data).iterator();
        // Any registered callback ends in an error.
        if (it.hasNext()) {
            TypeChecks.checkCallback(it.next());
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Returns null both when no row matches the key and when the stored column is SQL NULL.
     */
    public final Long getLongValue(String key) {
        QueryHandle statement = QueryHandle.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        statement.bindString(key, 1);
        ((Database) this.data).checkAccess();
        Database database = (Database) this.data;
        Cursor query = ClickableBindings.query(database, statement);
        try {
            // Only the first row is read; any further rows for the same key are ignored.
            if (query.moveToFirst() && !query.isNull(0)) {
                return Long.valueOf(query.getLong(0));
            }
            return null;
        } finally {
            // Runs even when reading throws. The cursor is closed before the statement is
            // released.
            query.close();
            statement.release();
        }
    }

    /**
     * The transaction is marked successful only after insert returns, so an exception from insert
     * skips that mark. endTransaction still runs.
     */
    public final void savePreference(Preference preference) {
        ((Database) this.data).checkAccess();
        ((Database) this.data).beginTransaction();
        try {
            ((EntityInserter) this.owner).insert(preference);
            ((Database) this.data).setTransactionSuccessful();
        } finally {
            ((Database) this.data).endTransaction();
        }
    }

    /**
     * Results are cached per minimum version. -1 is the SparseIntArray miss value, so a cached -1
     * counts as a miss and is looked up again.
     */
    public final int getAvailability(Context context, ApiClient apiClient) {
        int isGooglePlayServicesAvailable;
        DurationFormatter.checkNotNull(context);
        DurationFormatter.checkNotNull(apiClient);
        apiClient.checkRequirements();
        int minVersion = apiClient.getMinVersion();
        isGooglePlayServicesAvailable = ((SparseIntArray) this.data).get(minVersion, -1);
        if (isGooglePlayServicesAvailable != -1)
            return isGooglePlayServicesAvailable;

        // A higher version already known to be available means this one is too.
        int i = 0;
        while (true) {
            if (i >= ((SparseIntArray) this.data).size()) {
                isGooglePlayServicesAvailable = -1;
                break;
            }
            int key = ((SparseIntArray) this.data).keyAt(i);
            // Only a higher key cached as 0 short-circuits. With the cache {12: 0} and minVersion
            // 10, this returns 0 without asking the builder, and 10 is then cached as 0.
            if (key > minVersion && ((SparseIntArray) this.data).get(key) == 0) {
                isGooglePlayServicesAvailable = 0;
                break;
            }
            i++;
        }
        // Whatever is found, including a non-zero code from the builder, is cached under
        // minVersion before returning.
        if (isGooglePlayServicesAvailable == -1)
            isGooglePlayServicesAvailable = ((ClientBuilder) this.owner).checkAvailability(context, minVersion);

        ((SparseIntArray) this.data).put(minVersion, isGooglePlayServicesAvailable);
        return isGooglePlayServicesAvailable;
    }

    public AppHelper() {}
}
