/*
 * Base for the app's activities: onCreate builds a Google API client with the Wearable API,
 * onStart connects it, and onStop disconnects it. The same two callbacks register and unregister a
 * local broadcast receiver. Attached fragments are tracked through weak references, and a creation
 * without saved state triggers the onFirstLaunch hook. Permission results first run callbacks
 * stored in SharedValues under the request code. onCreate must run before onStart, because onStart
 * uses the client and broadcast manager that onCreate creates.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.broadcast.Broadcasts;
import app.di.AppContainer;
import app.receiver.DispatchReceiver;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.sybemex.jiffy.AboutActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class BaseActivity extends AppCompatActivity {

    public static Bitmap launcherIconBlack;
    public static Bitmap launcherIconWhite;

    public GoogleApiClient apiClient;
    public LocalBroadcastManager lifecycleHelper;
    /**
     * True only when onCreate got a null bundle, so a recreation from saved state (for example
     * after a rotation) leaves it false.
     */
    public boolean firstCreate = false;
    /**
     * Holds one WeakReference per attached fragment, so the list does not keep fragments alive;
     * entries may later hold cleared references.
     */
    public final ArrayList fragmentRefs = new ArrayList();

    @Override
    public final void onAttachFragment(Fragment fragment) {
        WeakReference ref = new WeakReference(fragment);
        fragmentRefs.add(ref);
    }

    /**
     * Registered with Broadcasts.filter in onStart and unregistered in onStop, so it only receives
     * while the activity is started.
     */
    public final DispatchReceiver stateCallback = new DispatchReceiver(4, this);

    public void onFirstLaunch() {
    }

    /**
     * AboutActivity is the only excluded class; every other activity gets the zero transition when
     * it finishes.
     */
    public boolean usesTransitions() {
        return !(this instanceof AboutActivity);
    }

    @Override
    public final void finish()
    {
        super.finish();

        // Passing 0 and 0 removes the exit animation; it comes after super.finish() so it applies
        // to the transition that finish starts.
        if (usesTransitions())
            overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before super.onCreate sets up the window, so this call
        // has to come first.
        getWindow().requestFeature(13);
        firstCreate = savedInstanceState == null;

        // build the Google API client before the activity itself is created; it is connected in
        // onStart and disconnected in onStop
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();

        super.onCreate(savedInstanceState);
        lifecycleHelper = LocalBroadcastManager.getInstance(this);
        // Runs after super.onCreate so subclasses see a set-up activity; a first launch calls it,
        // a restore with a bundle does not.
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
        // remove rather than get, so each stored set of callbacks runs once; a second result with
        // the same code finds nothing and goes straight to super.
        Collection callback = (Collection) SharedValues.instance.remove(Integer.valueOf(requestCode));

        if (callback != null) {
            Iterator iterator = callback.iterator();
            while (iterator.hasNext())
                ((Runnable)iterator.next()).run();

            // Only for request code 1 with stored callbacks is super skipped; any other code still
            // reaches super after the callbacks run.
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
        // Paired with disconnect() in onStop.
        apiClient.connect();
        lifecycleHelper.registerReceiver(stateCallback, Broadcasts.filter);
        // Uses the concrete subclass's simple name, so each activity is reported as its own
        // screen.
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
        // Unregistered before disconnect(), the reverse of the order used in onStart.
        lifecycleHelper.unregisterReceiver(stateCallback);
        apiClient.disconnect();
        return;
    }
}
