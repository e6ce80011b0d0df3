/*
 * Abstract binding fragment that lazily builds two shared objects. f() creates componentManager
 * once under componentLock. The first of the attach callbacks P and Q to run creates
 * componentContext, a zc.g_2 wrapped around the base context. A() hands out that wrapper, and Y
 * wraps the inflater's context in the same way.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.q_2;
import androidx.lifecycle.q1_2;

import app.maps.MapSupport;
import app.presenter.BaseItem;

import com.sybemex.jiffy.SettingsWorkHoursActivity;

public abstract class InjectedBindingFragment<BINDER extends q_2, BUNDLE extends MapSupport, PRESENTER extends BaseItem> extends BaseBindingFragment<BINDER, BUNDLE, PRESENTER> implements bd.b_2 {
    public zc.g_2 componentContext;
    /**
     * volatile, so a thread that skips the lock in f() still sees a fully built manager.
     * componentLock ensures that only one is created.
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
        // The condition holds when no wrapper exists yet, or when zc.e_2.b of the existing wrapper
        // returns this activity; the string is the message for a mismatch.
        r5.a_2.e(wrapper == null || zc.e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = new zc.g_2(super.A(), this);
            AbstractDataSource component = (AbstractDataSource) f();
            SettingsWorkHoursActivity settingsActivity = (SettingsWorkHoursActivity) this;
            // getClass() on the component serves only as a null check. The cast above requires
            // this instance to be a SettingsWorkHoursActivity.
            component.getClass();
        }
    }

    @Override
    public final void Q(Context context) {
        super.Q(context);
        // The null test means that, whichever of P and Q runs first, the wrapper and the component
        // lookup happen once per instance.
        if (this.componentContext == null) {
            this.componentContext = new zc.g_2(super.A(), this);
            AbstractDataSource component = (AbstractDataSource) f();
            SettingsWorkHoursActivity settingsActivity = (SettingsWorkHoursActivity) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Y(Bundle bundle) {
        LayoutInflater inflater = super.Y(bundle);
        // The inflater comes back built on a zc.g_2 that wraps the inflater from super.Y together
        // with this fragment.
        return LayoutInflater.from(new zc.g_2(inflater, this));
    }

    @Override
    public final Object f() {
        // The first null check avoids locking once the manager exists. The second stops two racing
        // threads from both creating one.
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
