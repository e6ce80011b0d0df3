/*
 * The static instanceCounts map, keyed by runtime class name, is raised in the constructor and
 * lowered in finalize, both under a lock on the map, so the logged number tracks instances per
 * class that have not yet been finalized. logCall is the single output point, writing to Log.d
 * under the BaseFragment tag while debug is true. The menu callbacks, onSaveInstanceState and
 * onViewCreated only log; the remaining lifecycle callbacks, except onCreateView, log first and
 * then call Fragment's own version.
 */
package app.projectpage;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Logs each lifecycle callback and counts instances per concrete class; subclasses override the
 * callbacks they need and call through to these.
 */
public class BaseFragment extends Fragment {
    /**
     * A constant, so while it is true every logCall writes; setting it to false silences all
     * logging at once.
     */
    public static final boolean debug = true;
    /**
     * One map serves all subclasses, and every read and write of it happens in a block
     * synchronized on the map.
     */
    public static final HashMap<String, Integer> instanceCounts = new HashMap<>();

    public BaseFragment() {
        synchronized (instanceCounts) {
            // getClass() in the base constructor already yields the concrete subclass, so each
            // subclass gets its own key.
            Integer instanceCount = instanceCounts.get(getClass().getName());
            if (instanceCount != null) {
                // Increments only the local boxed value, and the put below stores it. Example: an
                // existing count of 2 becomes 3.
                instanceCount++;
            } else {
                instanceCount = 1;
            }
            instanceCounts.put(getClass().getName(), instanceCount);
            // Runs before the subclass constructor body; the first instance of a class logs
            // constructor(1).
            logCall(String.format("constructor(%d)", instanceCount));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        logCall("onActivityCreated(bundle)");
        super.onActivityCreated(bundle);
    }

    /** Called by subclasses once their onActivityCreated work is done; logged like the lifecycle calls. */
    public void afterActivityCreated() {
        logCall("afterActivityCreated()");
    }

    @Override
    public void onAttach(Context context) {
        logCall("onAttach(context)");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        logCall("onCreate(bundle)");
        super.onCreate(bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
        logCall("onCreateOptionsMenu(menu, inflater)");
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        logCall("onCreateView(inflater, container, bundle)");
        // Supplies no view of its own, so a subclass that shows content has to override onCreateView.
        return null;
    }

    @Override
    public void onDestroy() {
        logCall("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyOptionsMenu() {
        logCall("onDestroyOptionsMenu()");
    }

    @Override
    public void onDestroyView() {
        logCall("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        logCall("onDetach");
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        logCall("onOptionsItemSelected(menuitem)");
        // Returns false: the base handles no menu item.
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        logCall("onOptionsMenuClosed(menu)");
    }

    @Override
    public void onPause() {
        logCall("onPause");
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        logCall("onPrepareOptionsMenu(menu)");
    }

    @Override
    public void onResume() {
        logCall("onResume");
        super.onResume();
    }

    @Override
    public final void finalize() throws Throwable {
        // finalize runs on the garbage collector's finalizer thread, which is why it takes the
        // same lock as the constructor.
        synchronized (instanceCounts) {
            // The constructor put an entry for this class, so a count is present here. Example: 3
            // drops to 2, and finalize(2) is logged.
            Integer instanceCount = instanceCounts.get(getClass().getName());
            instanceCount--;
            instanceCounts.put(getClass().getName(), instanceCount);
            logCall(String.format("finalize(%d)", instanceCount));
        }
        // The count is logged before the superclass finalize runs.
        super.finalize();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        logCall("onSaveInstanceState(bundle)");
    }

    @Override
    public void onStart() {
        logCall("onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        logCall("onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        logCall("onViewCreated(view, bundle)");
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        logCall("onViewStateRestored(bundle)");
        super.onViewStateRestored(bundle);
    }

    public final void logCall(String message) {
        if (debug) {
            // Produces the message followed by "called on" and the simple class name, such as
            // onResume called on a fragment class.
            Log.d("BaseFragment", String.format("%s called on %s", message, getClass().getSimpleName()));
        }
    }
}
