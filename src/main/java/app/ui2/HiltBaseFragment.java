/*
 * Gives the fragment a Hilt component context. On attach, the base context is wrapped once in a
 * ComponentContextWrapper, and A returns that wrapper. Layout inflation is wrapped as well, and
 * the component is created lazily, only once, then reused.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.AppUtils;
import colors.ColorUtils;
import app.component.ViewBinder;
import hilt.ComponentContextWrapper;
import hilt.ComponentManager;

public abstract class HiltBaseFragment extends AnalyticsFragment implements ViewBinder {
    public ComponentContextWrapper hiltContext;

    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Context A() {
        // Null until P or Q has created the wrapper.
        return this.hiltContext == null ? null : this.hiltContext;
    }

    @Override
    public final void P(Activity activity) {
        W = true;
        ComponentContextWrapper hiltContext = this.hiltContext;
        // The wrapper from the first attach is kept, so attaching again to a different activity
        // fails this check.
        ColorUtils.checkState(hiltContext == null || ComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.hiltContext == null) {
            Context context = super.A();
            this.hiltContext = new ComponentContextWrapper(context, this);
            // The cast of this to AbsenceFragment makes that subclass a precondition for
            // attaching.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            AbsenceFragment absenceFragment = (AbsenceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void Q(Context context) {
        super.Q(context);
        // Same one-time setup as P, done after the superclass call so that super.A() already gives
        // the base context.
        if (hiltContext == null) {
            Context baseContext = super.A();
            hiltContext = new ComponentContextWrapper(baseContext, this);
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            AbsenceFragment absenceFragment = (AbsenceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater Y(Bundle bundle) {
        LayoutInflater inflater = super.Y(bundle);
        // Views inflated with this inflater see the component context through their own context.
        return LayoutInflater.from(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the second null check under the lock make sure that only one
        // ComponentManager is created, even when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    @Override
    public final androidx.lifecycle.q1_2 t() {
        return AppUtils.provideFragmentViewModel(this);
    }
}
