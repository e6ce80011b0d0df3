/*
 * Binds an OnboardingInternal, a click listener and a TextViewModel onto an onboarding layout that
 * includes a SearchFieldBinding and two buttons. dirtyFlags bit 1 is the model, 2 is the
 * onboarding, 4 is the click listener and 8 is a full rebind. l() points two reused
 * OnboardingClickListener3 handlers (code 0 confirm, code 1 cancel) at the current onboarding,
 * attaches them to the buttons, and passes the listener and model to the included binding before
 * calling its m(). t(), v() and F() also pass the call on to the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingInternal;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import unnamed.TextViewModel;

public final class OnboardingBinding2 extends OnboardingBinding {

    /**
     * Ten slots, matching the count used in the constructor.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(10);
    public static final SparseIntArray viewIdMap;

    /**
     * Created lazily in l() and reused afterwards; only their onboarding field is repointed.
     */
    public OnboardingClickListener3 cancelHandler;
    public OnboardingClickListener3 confirmHandler;

    public long dirtyFlags = -1L;

    public final SearchFieldBinding includedAddActivity;
    public final MaterialButton button;

    public OnboardingBinding2(final View root) {
        this(root, androidx.databinding.q_2.z(root, 10,
                includedLayouts, viewIdMap));
    }

    private OnboardingBinding2(final View root, final Object[] bindings) {
        super(null, root, ((FlexboxLayout)bindings[8]),
                ((MaterialButton)bindings[3]));
        ((LinearLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        includedAddActivity = (SearchFieldBinding)bindings[4];
        if (includedAddActivity != null)
            includedAddActivity.mContainingBinding = this;
        // This class's button (slot 2) hides the parent's button field. The two are different
        // views and receive the confirm and cancel handlers respectively.
        button = (MaterialButton)bindings[2];
        button.setTag(null);
        super.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // Pending when either this binding's flags or the included search field report pending
        // work.
        return includedAddActivity.t();
    }

    @Override
    public void v() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        includedAddActivity.v();
        D();
    }

    @Override
    public boolean A(final int id, final int value, final Object item) {
        // Only local field 0, the model passed to I(0, ...) in setModel, is watched; its field 0
        // sets bit 1.
        switch (id) {
        case 0:
            return onChangeModel((TextViewModel)item, value);
        }
        return false;
    }

    private boolean onChangeModel(final TextViewModel o, final int value) {
        if (value == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void F(final LifecycleOwner owner) {
        super.F(owner);
        includedAddActivity.F(owner);
    }

    @Override
    public boolean G(final int id, final Object o) {
        // Id 5 is the click listener, 6 the model and 50 the onboarding. Any other id returns
        // false, and a value of the wrong type makes the cast throw.
        switch (id) {
        case 5:
            setClickListener((View.OnClickListener)o);
            return true;
        case 6:
            setModel((TextViewModel)o);
            return true;
        case 50:
            setOnboarding((OnboardingInternal)o);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        D();
    }

    @Override
    public void setModel(final TextViewModel model) {
        I(0, model);
        super.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        D();
    }

    @Override
    public void setOnboarding(final OnboardingInternal onboarding) {
        super.onboarding = onboarding;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        D();
    }

    @Override
    public void l() {
        long dirtyFlags;
        OnboardingInternal onboarding;
        OnboardingClickListener3 cancelHandler;
        View.OnClickListener clickListener;
        OnboardingClickListener3 confirmHandler;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        onboarding = super.onboarding;
        clickListener = super.clickListener;
        TextViewModel model = super.model;
        // 0xA is 8|2. Example: setOnboarding(null) gives flags 2, so n is 2 and both handlers stay
        // null, and both buttons then lose their listeners.
        long n = 0xAL & dirtyFlags;
        if (n != 0 && onboarding != null) {
            cancelHandler = this.cancelHandler;
            if ((cancelHandler == null)) {
                cancelHandler = (this.cancelHandler = new OnboardingClickListener3(1));
            }
            cancelHandler.onboarding = onboarding;
            confirmHandler = this.confirmHandler;
            if ((confirmHandler == null)) {
                confirmHandler = (this.confirmHandler = new OnboardingClickListener3(0));
            }
            confirmHandler.onboarding = onboarding;
        } else {
            cancelHandler = null;
            confirmHandler = null;
        }
        // 0xC is 8|4 and feeds the listener; 9 is 8|1 and feeds the model.
        if ((dirtyFlags & 0xCL) != 0L)
            includedAddActivity.setClickListener(clickListener);
        if ((dirtyFlags & 9L) != 0L)
            includedAddActivity.setItem(model);
        if (n != 0L) {
            this.button.setOnClickListener(confirmHandler);
            super.button.setOnClickListener(cancelHandler);
        }
        includedAddActivity.m();
    }

    static {
        // The include sits inside the view at slot 1 and is stored at slot 4. The view-id map
        // gives fixed slots 5 to 9 to views that are found by id.
        includedLayouts.setIncludes(1, 
                new String[] { "onboarding_add_activity" },
                new int[] { 4 }, 
                new int[] { R.layout.onboarding_add_activity });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title ,5);
        viewIdMap.put(R.id.text, 6);
        viewIdMap.put(R.id.startTimeLabel, 7);
        viewIdMap.put(R.id.buttons, 8);
        viewIdMap.put(R.id.dialogbuttons, 9);
    }
}
