package app.ui2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.broadcast.Broadcasts;
import app.di.AppContainer;

import com.sybemex.jiffy.AboutActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseActivity extends f.l_2 {

    public static Bitmap defaultBitmap;
    public static Bitmap placeholderBitmap;

    public k5.k0_2 apiClient;
    public i2.b_2 lifecycleHelper;
    public boolean firstCreate = false;
    public final ArrayList fragmentRefs = new ArrayList();

    @Override
    public final void onAttachFragment(Fragment fragment) {
        WeakReference ref = new WeakReference(fragment);
        fragmentRefs.add(ref);
    }

    public final f.z_2 stateCallback = new f.z_2(4, this);

    public void onFirstLaunch() {
    }

    /**
     * AboutActivity opts out, so it keeps the default exit animation.
     */
    public boolean usesTransitions() {
        return !(this instanceof AboutActivity);
    }

    @Override
    public final void finish()
    {
        super.finish();

        // Called right after finish so that (0, 0) suppresses this activity's exit animation.
        if (usesTransitions())
            overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate.
        getWindow().requestFeature(13);
        // The bundle is null only on a fresh start, not when the activity is recreated from saved
        // state.
        firstCreate = savedInstanceState == null;

        // build the Google API client before the activity itself is created

        HashSet set1 = new HashSet();
        HashSet set2 = new HashSet();
        r.a_2 map = new r.a_2();
        r.a_2 map2 = new r.a_2();
        i5.e_2 availability = i5.e_2.d;
        e5.c_2 base = i6.b_2.a;

        ArrayList list1 = new ArrayList();
        ArrayList list2 = new ArrayList();

        Looper mlooper = getMainLooper();
        String name = getPackageName();
        String name2 = getClass().getName();

        j5.e_2 api = c5.a_2.a;

        a9.d1_2.s(api, "Api must not be null");
        map2.put(api, null);
        s3.a_2 aMobileApi = api.a;
        a9.d1_2.s(aMobileApi, "Base client builder must not be null");

        List aHubApp;

        // Both branches give an empty list, so set1 and set2 start with the same contents.
        switch ( ((e5.c_2)aMobileApi).q) {
            case 1:
                aHubApp = Collections.emptyList();
                break;
            default:
                aHubApp = Collections.emptyList();
        }

        set2.addAll(aHubApp);
        set1.addAll(aHubApp);


        // map2 already holds the API added above, so this check passes.
        a9.d1_2.i("must call addApi() to add at least one API", !map2.isEmpty());

        i6.a_2 aClientOptions = i6.a_2.q;

        j5.e_2 aHostApiKey = i6.b_2.b;

        // The default options are replaced only when that key was registered with addApi.
        if (map2.containsKey(aHostApiKey)) {
            aClientOptions = (i6.a_2) map2.getOrDefault(aHostApiKey, null);
        }

        j5.e_2 sClientOptions;

        l5.h_2 settings = new l5.h_2(null, set1, map, name, name2, aClientOptions);
        Map map3 = settings.d;
        r.a_2 map4 = new r.a_2();
        r.a_2 map5 = new r.a_2();
        ArrayList list3 = new ArrayList();
        sClientOptions = null;

        // Each API gets its own callbacks object, and map4 records whether the settings carry an
        // entry for its key.
        for (j5.e_2 sApiKey : (Set<j5.e_2>) map2.keySet()) {
            Object clientOptions = map2.getOrDefault(sApiKey, null);
            boolean bool = map3.get(sApiKey) != null;

            map4.put(sApiKey, bool);
            k5.s1_2 callbacks = new k5.s1_2(sApiKey, bool);

            list3.add(callbacks);
            s3.a_2 clientBuilder = sApiKey.a;
            a9.d1_2.r(clientBuilder);
            l5.k_2 connectionRequest = clientBuilder.a(this, mlooper, settings, clientOptions, callbacks, callbacks);
            map5.put(sApiKey.b, connectionRequest);


            // Only one API may produce a g5.f_2 client. A second one throws, naming both APIs.
            if (connectionRequest instanceof g5.f_2) {
                if (sClientOptions != null) {
                    throw new IllegalStateException(f1.e_2.m(sApiKey.c, " cannot be used with ", sClientOptions.c));
                }
                sClientOptions = sApiKey;
            }
        }

        // When such a client exists, set1 and set2 must still match. Any extra scopes throw here.
        if (sClientOptions != null) {
            boolean equal1 = set2.equals(set1);

            String str = sClientOptions.c;

            if (!equal1) {
                throw new IllegalStateException(
                        String.format(
                                "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                                new Object[]{str}
                        )
                );
            }
        }

        // This value is computed over all built clients before the shared client is constructed.
        int val = k5.k0_2.j(map5.values(), true);
        Object instance = new k5.k0_2(this, new ReentrantLock(), mlooper, settings, availability, base, map4, list1, list2, map5, -1, val, list3);
        Set set7 = j5.j_2.a;
        // The set is static and shared, so additions are made under its lock.
        synchronized (set7) {
            set7.add(instance);
        }
        // Assigned before super.onCreate, so it exists when onStart calls f().
        apiClient = (k5.k0_2)instance;

        super.onCreate(savedInstanceState);
        // Created after super.onCreate. onStart and onStop both depend on it.
        lifecycleHelper = i2.b_2.a(this);
        // Runs only on a fresh start, never on recreation.
        if (firstCreate)
            onFirstLaunch();

        return;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        return;
    }

    // run the callbacks registered for this request code
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults)
    {
        // The entry is removed, so each callback runs at most once per request code.
        Collection callback = (Collection) SharedValues.instance.remove(Integer.valueOf(requestCode));

        if (callback != null) {
            Iterator iterator = callback.iterator();
            while (iterator.hasNext())
                ((Runnable)iterator.next()).run();

            // Request code 1 is consumed here once it has callbacks. Other codes, and code 1 with
            // none, still reach super.
            if (requestCode == 1)
                return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        return;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with g() in onStop.
        apiClient.f();
        lifecycleHelper.b(stateCallback, Broadcasts.filter);
        // The simple class name is used, so each subclass reports its own screen.
        AppContainer.getFirebaseAnalytics().setCurrentScreen(
                this,
                null,
                this.getClass().getSimpleName()
        );
        return;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Unregistered before g(), the reverse of the order used in onStart.
        lifecycleHelper.d(stateCallback);
        apiClient.g();
        return;
    }
}
