package app.projectpage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Logs each lifecycle callback and counts instances per concrete class. Only the constructor, N, T
 * and j0 can be overridden, since every other callback is final.
 */
public class BaseFragment extends Fragment {
    public static final boolean debug = true;
    /**
     * Static and shared by every subclass, and keyed by the runtime class name, so each subclass
     * gets its own count.
     */
    public static final HashMap<String, Integer> instanceCounts = new HashMap<>();

    public BaseFragment() {
        // The first instance of a class starts its count at 1, and each later construction raises
        // it by one.
        Integer instanceCount = instanceCounts.get(getClass().getName());
        if (instanceCount != null) {
            instanceCount++;
        } else {
            instanceCount = 1;
        }
        instanceCounts.put(getClass().getName(), instanceCount);
        logCall(String.format("constructor(%d)", instanceCount));
    }

    @Override
    public void N(Bundle bundle) {
        logCall("onActivityCreated(bundle)");
        W = true;
    }

    @Override
    public final void Q(Context context) {
        logCall("onAttach(context)");
        super.Q(context);
    }

    @Override
    public final void R(Bundle bundle) {
        logCall("onCreate(bundle)");
        super.R(bundle);
    }

    @Override
    public final void S(Menu menu, MenuInflater menuinflater) {
        logCall("onCreateOptionsMenu(menu, inflater)");
    }

    @Override
    public View T(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        logCall("onCreateView(inflater, container, bundle)");
        // Supplies no view of its own, so a subclass that shows content has to override T.
        return null;
    }

    @Override
    public final void U() {
        logCall("onDestroy");
        W = true;
    }

    @Override
    public final void V() {
        logCall("onDestroyOptionsMenu()");
    }

    @Override
    public final void W() {
        logCall("onDestroyView");
        W = true;
    }

    @Override
    public final void X() {
        logCall("onDetach");
        W = true;
    }

    @Override
    public final boolean a0(MenuItem item) {
        logCall("onPrepareOptionsMenu(menuitem)");
        // Always returns false, and since it is final, no subclass can change that.
        return false;
    }

    @Override
    public final void b0() {
        logCall("onOptionsMenuClosed(menu)");
    }

    @Override
    public final void c0() {
        logCall("onPause");
        W = true;
    }

    @Override
    public final void d0() {
        logCall("onPrepareOptionsMenu(menu)");
    }

    @Override
    public final void f0() {
        logCall("onResume");
        W = true;
    }

    @Override
    public final void finalize() throws Throwable {
        Integer instanceCount = instanceCounts.get(getClass().getName());
        // Lowers the same per-class count that the constructor raised.
        instanceCount--;
        instanceCounts.put(getClass().getName(), instanceCount);
        logCall(String.format("finalize(%d)", instanceCount));
        super.finalize();
    }

    @Override
    public final void g0(Bundle bundle) {
        logCall("onSaveInstanceState(bundle)");
    }

    @Override
    public final void h0() {
        logCall("onStart");
        W = true;
    }

    @Override
    public final void i0() {
        logCall("onStop");
        W = true;
    }

    @Override
    public void j0(View view, Bundle bundle) {
        logCall("onViewCreated(view, bundle)");
    }

    @Override
    public final void k0(Bundle bundle) {
        logCall("onViewStateRestored(bundle)");
        W = true;
    }

    public final void logCall(String message) {
        if (debug) {
            String.format("%s called on %s", message, getClass().getSimpleName());
        }
    }
}
