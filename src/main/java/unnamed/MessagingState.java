package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

// Shared holder: depending on the constructor it backs the messaging auto-init flag,
// per-index counters, a bounded key map or a single preference value.
public final class MessagingState {
    public Object messaging;
    public Serializable cache; // Stores Boolean, long[], String or an AtomicReference
    public boolean initialized;

    public Object lock; // ReentrantLock, event registry, AtomicMarkableReference or preference key

    public MessagingState(ComponentContainer app, boolean initEnabled) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase messaging internals are not served");
        /*
        this.messaging = app;
        this.cache = new AtomicReference<Object>(null);

        this.initialized = initEnabled;
        BoundedKeyMap cache = new BoundedKeyMap(initEnabled ? 8192 : 1024);
        this.lock = new AtomicMarkableReference<>(cache, false);
        */
    }

    public final void initialize() {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase messaging internals are not served");
        /*
        synchronized (this) {
            if (!this.initialized) {
                Boolean flag = this.readAutoInitSetting();
                this.cache = flag;

                if (flag == null) {
                    // No stored or manifest setting
                    MapGuard task = new MapGuard((byte) 13);
                    EventRegistry registry = (EventRegistry) this.lock;
                    registry.subscribe(MainThreadExecutor.INSTANCE, task);
                }
                this.initialized = true;
            }
        }
        */
    }

    public final boolean isAutoInitEnabled() {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase messaging internals are not served");
        /*
        synchronized (this) {
            this.initialize();

            Boolean val = (Boolean) this.cache;
            if (val != null) {
                return val.booleanValue();
            }

            FirebaseMessaging messaging = (FirebaseMessaging) this.messaging;
            return messaging.a.isDefaultEnabled();
        }
        */
    }

    public final boolean acquire(int[] indices) {
        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();

        try {
            boolean needsUpdate = false;
            for (int idx : indices) {
                long[] counts = (long[]) this.cache;

                // Count went from 0 to 1
                if (counts[idx]++ == 0L) {
                    needsUpdate = true;
                    this.initialized = true;
                }
            }
            return needsUpdate;
        } finally {
            lock.unlock();
        }
    }

    public final Boolean readAutoInitSetting() {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase messaging internals are not served");
        /*
        FirebaseMessaging manager = (FirebaseMessaging) this.messaging;

        AppInstance app = manager.a;
        app.ensureActive();

        Context context = app.applicationContext;

        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);

        if (prefs.contains("auto_init")) {
            return prefs.getBoolean("auto_init", false);
        }

        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            if (pm != null) {
                android.content.pm.ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    if (info.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return info.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Ignore
        }

        return null;
        */
    }

    public final boolean release(int[] indices) {
        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();

        try {
            boolean needsUpdate = false;
            for (int idx : indices) {
                long[] counts = (long[]) this.cache;

                long val = counts[idx];
                val--;

                counts[idx] = val;

                // Count went from 1 to 0
                if (val == 0) {
                    needsUpdate = true;
                    this.initialized = true;
                }
            }
            return needsUpdate;
        } finally {
            lock.unlock();
        }
    }

    public final boolean addEntry(String name, String status) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase crash-report internals are not served");
        /*

        synchronized (this) {
            AtomicMarkableReference<BoundedKeyMap> arm = (AtomicMarkableReference<BoundedKeyMap>) this.lock;

            BoundedKeyMap store = arm.getReference();

            if (!store.put(name, status)) {
                return false;
            }

            arm.set(arm.getReference(), true);
        }

        ByteProcessor encProc = new ByteProcessor(this, (byte) 1);

        // Only the caller that sets the pending task submits it
        AtomicReference<Object> atomicCache = (AtomicReference<Object>) this.cache;
        while (!atomicCache.compareAndSet(null, encProc)) {
            if (atomicCache.get() != null) return true;
        }

        ComponentContainer encoder = (ComponentContainer) this.messaging;
        SerialWorker log = (SerialWorker) encoder.worker;

        log.submit(encProc);

        return true;
        */
    }

    public final String getToken() {
        if (!this.initialized) {
            this.initialized = true;
            PreferencesProvider refreshJob = ((PreferencesProvider) this.messaging);
            String stored = refreshJob.getPreferences().getString((String) this.lock, null);
            this.cache = stored;
        }
        return (String) this.cache;
    }

    public final void setToken(String token) {
        PreferencesProvider job = (PreferencesProvider) this.messaging;
        SharedPreferences prefs = job.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString((String) this.lock, token);
        editor.apply();
        this.cache = token;
    }

    public MessagingState(PreferencesProvider runtime, String context) {
        this.messaging = runtime;
        Checks.requireNotEmpty(context);
        this.lock = context;
    }

    public MessagingState() {
    }
}
