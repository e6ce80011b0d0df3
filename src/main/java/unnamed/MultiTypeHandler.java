package unnamed;

import android.app.ActivityManager;
import android.app.Service;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each method casts payload to the type it needs, so calling a method that does not match the
 * payload throws ClassCastException; only accept reads type.
 */
public final class MultiTypeHandler implements f22, w73, jn1, fn1, an1, b81, jr3, rx3, mm3 {
    public final byte type;
    public final Object payload;

    /**
     * type picks the branch in accept; the other methods ignore it.
     */
    public MultiTypeHandler(Object obj, byte b) {
        this.type = b;
        this.payload = obj;
    }

    @Override
    public final boolean b(Class cls) {
        // Reads exactly the first two entries, so the payload must be an array of at least two.
        for (int i = 0; i < 2; i++) {
            if (((jr3[]) this.payload)[i].b(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ms3 a(Class cls) {
        for (int i = 0; i < 2; i++) {
            // The first factory that accepts the class wins, so the order of the two matters.
            jr3 factory = ((jr3[]) this.payload)[i];
            if (factory.b(cls)) {
                return factory.a(cls);
            }
        }
        // Reached only when neither factory accepts the class; null is returned after the na1.h
        // call.
        na1.h("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final void k(int i) {
        x63 connection = (x63) this.payload;
        ReentrantLock reentrantLock = connection.r;
        reentrantLock.lock();
        try {
            // The q flag flips on every call: one call hands i to connection.i and sets q, the
            // next clears q and calls x63.j instead.
            if (connection.q) {
                connection.q = false;
                x63.j(connection, i);
            } else {
                connection.q = true;
                connection.i.b(i);
            }
            // The lock is released on both the normal and the exception path.
            reentrantLock.unlock();
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }

    @Override
    public final void d(ex result) {
        x63 connection = (x63) this.payload;
        ReentrantLock reentrantLock = connection.r;
        reentrantLock.lock();
        try {
            // The result is stored and x63.k runs under one hold of the lock.
            connection.p = result;
            x63.k(connection);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void e(Bundle bundle) {
        x63 connection = (x63) this.payload;
        ReentrantLock reentrantLock = connection.r;
        reentrantLock.lock();
        try {
            // The bundle is ignored; the fixed value ex.q is stored instead.
            connection.p = ex.q;
            x63.k(connection);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void f(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((hx3) this.payload).m(str, i, iOException, bArr, map);
    }

    @Override
    public final void g() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void h(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void i(bh0 event) {
        zp0 state = ((qh3) this.payload).g;
        a81 listener;
        // The flag is cleared and the listener read together under the state lock; the b call then
        // runs outside it.
        synchronized (state) {
            state.l = false;
            listener = ((c81) state.m).c;
        }
        // Nothing is sent when no listener is set.
        if (listener != null) {
            ((g93) state.n).b(listener, 2441);
        }
    }

    @Override
    public final void j(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    // Small results go into an array map, larger ones into a hash map.
    public final Object queryAsMap() {
        as3 source = (as3) this.payload;
        Cursor query = source.a.query(source.b, as3.i, null, null, null);
        // A null cursor and an empty result both return the shared immutable empty map, so callers
        // must not write to the result.
        if (query == null) {
            return Collections.EMPTY_MAP;
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.EMPTY_MAP;
            }
            // Example: 200 rows use jc sized 200; 300 rows use a HashMap of capacity 300 with load
            // factor 1.0.
            Map map = count <= 256 ? new jc(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                // Column 0 is the key and column 1 the value; a repeated key keeps the last row's
                // value.
                map.put(query.getString(0), query.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed on every path, including the empty one.
            query.close();
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        switch (this.type) {
            case 0: {
                tj client = (i93) obj;
                on2 taskSource = (on2) obj2;
                t63 service = (a93) client.w();
                co2 request = (co2) this.payload;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.h);
                // Touches the class so its static initializer runs.
                int classInit = a83.a;
                // A 0 marks a null request, and a 1 comes before the parceled request, so the
                // reader can tell the two apart.
                if (request == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    request.writeToParcel(parcel, 0);
                }
                try {
                    // Flag 1 is FLAG_ONEWAY: transact returns without waiting, so no reply parcel
                    // is passed.
                    service.g.transact(1, parcel, null, 1);
                } finally {
                    // The parcel is recycled even if transact throws.
                    parcel.recycle();
                }
                // The task completes with null once the call is sent; a RemoteException skips this
                // and propagates.
                taskSource.a(null);
                return;
            }
            default: {
                pe3 request = (pe3) this.payload;
                tj client = (et3) obj;
                on2 taskSource = (on2) obj2;
                t63 service = (l04) client.w();
                // b24 wraps the task source and is written into the parcel as the binder.
                b24 callback = new b24(taskSource);
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.h);
                // Touches the class so its static initializer runs.
                int classInit = ff3.a;
                parcel.writeStrongBinder(callback);
                ff3.b(parcel, request);
                service.z(2, parcel);
                return;
            }
        }
    }

    public final void checkAppForeground() {
        lw3 owner = (lw3) this.payload;
        owner.i();
        np3 analyticsService = (np3) owner.l;
        nn3 analyticsStorage = analyticsService.s;
        np3.i(analyticsStorage);
        analyticsService.y.getClass();
        // Uses the current wall-clock time rather than a passed-in time.
        if (analyticsStorage.p(System.currentTimeMillis())) {
            nn3 analyticsStorage2 = analyticsService.s;
            np3.i(analyticsStorage2);
            analyticsStorage2.v.a(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills in the object passed to it.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is IMPORTANCE_FOREGROUND; only then does a session start, with z
            // false.
            if (runningAppProcessInfo.importance == 100) {
                im3 logger = analyticsService.t;
                np3.k(logger);
                logger.y.a("Detected application was in foreground");
                analyticsService.y.getClass();
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    public final void maybeStartSession(boolean z, long j) {
        lw3 owner = (lw3) this.payload;
        owner.i();
        owner.m();
        np3 analyticsService = (np3) owner.l;
        nn3 analyticsStorage = analyticsService.s;
        np3.i(analyticsStorage);
        if (analyticsStorage.p(j)) {
            nn3 analyticsStorage2 = analyticsService.s;
            np3.i(analyticsStorage2);
            analyticsStorage2.v.a(true);
            i04.a();
            if (analyticsService.r.r(null, xk3.o0)) {
                analyticsService.o().o();
            }
        }
        // j is stored whether or not the check above passed.
        nn3 analyticsStorage3 = analyticsService.s;
        np3.i(analyticsStorage3);
        analyticsStorage3.y.b(j);
        nn3 analyticsStorage4 = analyticsService.s;
        np3.i(analyticsStorage4);
        if (analyticsStorage4.v.b()) {
            startSession(z, j);
        }
    }

    public final void startSession(boolean z, long j) {
        lw3 owner = (lw3) this.payload;
        owner.i();
        np3 analyticsService = (np3) owner.l;
        if (analyticsService.g()) {
            nn3 analyticsStorage = analyticsService.s;
            np3.i(analyticsStorage);
            analyticsStorage.y.b(j);
            analyticsService.y.getClass();
            // elapsedRealtime is only logged; the stored and sent times all use j.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            im3 logger = analyticsService.t;
            np3.k(logger);
            logger.y.b("Session started, time", Long.valueOf(elapsedRealtime));
            // The session id is j in whole seconds: j = 12,345,678 ms gives 12,345.
            Long value = Long.valueOf(j / 1000);
            lt3 taskScheduler = analyticsService.A;
            np3.j(taskScheduler);
            taskScheduler.y(j, value, "auto", "_sid");
            nn3 analyticsStorage2 = analyticsService.s;
            np3.i(analyticsStorage2);
            analyticsStorage2.v.a(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", value.longValue());
            // _aib is added only when the flag check passes and z is true.
            if (analyticsService.r.r(null, xk3.Y) && z) {
                bundle.putLong("_aib", 1L);
            }
            taskScheduler = analyticsService.A;
            np3.j(taskScheduler);
            taskScheduler.q(j, bundle, "auto", "_s");
            ((jz3) iz3.m.l.zza()).getClass();
            if (analyticsService.r.r(null, xk3.b0)) {
                nn3 analyticsStorage3 = analyticsService.s;
                np3.i(analyticsStorage3);
                String g2 = analyticsStorage3.D.g();
                // A null or empty value skips the _ssr event.
                if (!TextUtils.isEmpty(g2)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_ffr", g2);
                    Bundle bundle3 = bundle2;
                    lt3 taskScheduler2 = analyticsService.A;
                    np3.j(taskScheduler2);
                    taskScheduler2.q(j, bundle3, "auto", "_ssr");
                }
            }
        }
    }

    @Override
    public final void c(Bundle bundle, String str) {
        boolean isEmpty = TextUtils.isEmpty(str);
        lt3 taskScheduler = (lt3) this.payload;
        // Only a null or empty str logs the bundle as _err; any other str goes to lm.g.
        if (isEmpty) {
            ((np3) taskScheduler.l).y.getClass();
            taskScheduler.o("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        lm.g("Unexpected call on client side");
    }

    public final im3 getLogger() {
        np3 service = np3.q((Service) this.payload, null, null);
        im3 logger = service.t;
        np3.k(logger);
        return logger;
    }

    /**
     * owner is not kept; the handler holds only the request, with type 10.
     */
    public MultiTypeHandler(pa3 owner, pe3 request) {
        this.type = (byte) 10;
        this.payload = request;
    }

    /**
     * Count 1: the first call to g, h or j releases any waiters, and later calls have no effect.
     */
    public MultiTypeHandler() {
        this.type = (byte) 2;
        this.payload = new CountDownLatch(1);
    }
}
