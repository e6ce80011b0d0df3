/*
 * Abstract fragment that wires a component in two lazy steps. f() creates componentManager once
 * under componentLock. The first attach callback to run, P or Q, wraps the base context as
 * componentContext and looks up the component through f(). A() returns that wrapper, and Y builds
 * its inflater from a wrapper of the same kind.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.x;
import androidx.lifecycle.q1_2;

import com.sybemex.jiffy.SettingsPageFragment;

public abstract class InjectedFragment extends x implements bd.b_2 {
    public zc.g_2 componentContext;
    /**
     * volatile together with componentLock lets f() read the manager without a lock once it
     * exists, while still creating it only once.
     */
    public volatile zc.e_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Context A() {
        return this.componentContext;
    }

    @Override
    public final void P(Activity activity) {
        this.W = true;
        zc.g_2 wrapper = this.componentContext;
        // The condition passes when there is no wrapper yet, or when zc.e_2.b of the current one
        // returns this activity; the text describes a mismatch.
        r5.a_2.e(wrapper == null || zc.e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = new zc.g_2(super.A(), this);
            AbstractDataSource component = (AbstractDataSource) f();
            SettingsPageFragment fragment = (SettingsPageFragment) this;
            // The unused cast requires this to be a SettingsPageFragment, and getClass() only
            // checks that the component is not null.
            component.getClass();
        }
    }

    @Override
    public final void Q(Context context) {
        super.Q(context);
        // Whichever of P and Q runs second finds the wrapper set and does nothing more.
        if (this.componentContext == null) {
            this.componentContext = new zc.g_2(super.A(), this);
            AbstractDataSource component = (AbstractDataSource) f();
            SettingsPageFragment fragment = (SettingsPageFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Y(Bundle bundle) {
        LayoutInflater inflater = super.Y(bundle);
        return LayoutInflater.from(new zc.g_2(inflater, this));
    }

    @Override
    public final Object f() {
        // Double-checked creation: the outer check skips locking, and the inner check stops a
        // second manager from being made by a thread that waited on the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new zc.e_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final q1_2 t() {
        return ac.c_2.t(this);
    }
}
