/*
 * Drives a dialog layout that contains an included layout, linked as addActivityBinding, along
 * with cancel and submit buttons. Three variables come in through G(), each with its own dirty
 * bit: state (id 6, bit 0x1), customer (id 50, bit 0x2) and click handler (id 5, bit 0x4); bit 0x8
 * is set by v() for a full rebind. l() passes the state and the click handler on to the included
 * binding. It then wires the two buttons to OnboardingClickListener objects that hold the
 * customer, and ends by calling m() on the included binding. The lifecycle owner, the pending
 * check and v() are all also passed down to the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;

import unnamed.TextViewModel;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class OnboardingDialogBinding extends
        OnboardingBindingBase {

    /**
     * Sized for the 11 mapped view slots.
     */
    public static final IncludedLayouts includes =
            new IncludedLayouts(11);
    public static final SparseIntArray viewsWithIds;

    static {
        // Layout slot 1 contains the onboarding_add_activity include, and its binding is placed in
        // view slot 4.
        includes.setIncludes(
                1,
                new String[]{"onboarding_add_activity"},
                new int[]{4},
                new int[]{com.sybemex.jiffy.R.layout.onboarding_add_activity}
        );

        // Maps these view ids to slots 5 to 10 of the array that the constructor reads.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(com.sybemex.jiffy.R.id.title, 5);
        viewsWithIds.put(com.sybemex.jiffy.R.id.text, 6);
        viewsWithIds.put(com.sybemex.jiffy.R.id.customerName, 7);
        viewsWithIds.put(com.sybemex.jiffy.R.id.startTimeLabel, 8);
        viewsWithIds.put(com.sybemex.jiffy.R.id.buttons, 9);
        viewsWithIds.put(com.sybemex.jiffy.R.id.dialogbuttons, 10);
    }

    public final SearchFieldBinding addActivityBinding;

    public final MaterialButton cancelButton;

    /**
     * Cached listener built with argument 1 and attached to the submit button. It is created on
     * the first pass that has a customer and reused afterwards.
     */
    public OnboardingClickListener okClickListener;

    /**
     * Cached listener built with argument 0 and attached to the cancel button, and reused the same
     * way.
     */
    public OnboardingClickListener cancelClickListener;

    public long dirtyFlags = -1;

    public OnboardingDialogBinding(final View root) {
        this(root, q_2.z(root, 11, includes, viewsWithIds));
    }

    // Receives the views mapped from the layout by the public constructor
    private OnboardingDialogBinding(final View root, final Object[] views) {
        // Slot 9 is the flexbox, slot 7 is the customer name field and slot 3 is the submit
        // button.
        super(
                null,
                root,
                (FlexboxLayout) views[9],
                (EditText) views[7],
                (MaterialButton) views[3]
        );

        final LinearLayout dialogButtons = (LinearLayout) views[10];
        final TextView startTimeLabel = (TextView) views[8];
        final TextView text = (TextView) views[6];
        final TextView title = (TextView) views[5];

        ((LinearLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);

        // Slot 4 holds the included layout's binding. It is pointed back at this binding through
        // mContainingBinding.
        addActivityBinding = (SearchFieldBinding) views[4];

        if (addActivityBinding != null) {
            addActivityBinding.mContainingBinding = this;
        }

        // Slot 2 is the cancel button.
        cancelButton = (MaterialButton) views[2];

        cancelButton.setTag(null);
        submitButton.setTag(null);

        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);

        // Leaves only bit 0x8 set and also resets the included binding, so the first l() fills
        // everything.
        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only local slot 0, the slot setState passes to I, is handled.
        switch (localFieldId) {
            case 0:
                return onChangeState((TextViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeState(final TextViewModel item, final int fieldId) {
        boolean updated = false;
        // Only property id 0 of the state marks bit 0x1. Other property ids return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }

                updated = true;
        }

        return updated;
    }

    @Override
    public final void F(final LifecycleOwner lifecycleOwner) {
        // The parent's handling runs first, then the same owner is given to the included binding.
        super.F(lifecycleOwner);

        addActivityBinding.F(lifecycleOwner);
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;

        // Ids 50, 5 and 6 go to their setters. Any other id returns false and stores nothing.
        if (50 == variableId) {
            setCustomer((OnboardingCustomer) variable);
        } else if (5 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (6 == variableId) {
            setState((TextViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setClickHandler(final View.OnClickListener newClickHandler) {
        // Bit 0x4 marks the click handler. l() forwards it to the included binding rather than
        // using it here.
        clickHandler = newClickHandler;

        synchronized (this) {
            dirtyFlags |= 0x4;
        }

        notifyPropertyChanged(5);
        D();
    }

    @Override
    public final void setState(final TextViewModel newState) {
        // Slot 0 gets the new state before it is stored, so later property changes on it come back
        // through A() to onChangeState.
        I(0, newState);

        state = newState;

        synchronized (this) {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(6);
        D();
    }

    @Override
    public final void setCustomer(final OnboardingCustomer newCustomer) {
        customer = newCustomer;

        synchronized (this) {
            dirtyFlags |= 0x2;
        }

        notifyPropertyChanged(50);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        final OnboardingCustomer customerNew = customer;
        final View.OnClickListener clickHandlerNew = clickHandler;

        final TextViewModel stateNew = state;

        // 0xa is customer 0x2 or rebind 0x8, 0x9 is state 0x1 or rebind 0x8, and 0xc is handler
        // 0x4 or rebind 0x8. For example, after setState the flags are 0x1, so only the 0x9 check
        // passes and only setItem runs.
        final long subCheckFlags1 = dirtyFlags & 0xa;
        final long subCheckFlags2 = dirtyFlags & 0x9;
        final long subCheckFlags3 = dirtyFlags & 0xc;

        OnboardingClickListener customercancelClickDialogAndroidViewViewOnClickListener = null;
        OnboardingClickListener customersubmitClickDialogAndroidViewViewOnClickListener = null;

        // A null customer leaves both listener locals null, and the buttons then get null
        // listeners.
        if (subCheckFlags1 != 0 && customerNew != null) {
            if (okClickListener == null) {
                okClickListener =
                        new OnboardingClickListener(1);
            }

            customersubmitClickDialogAndroidViewViewOnClickListener = okClickListener;

            okClickListener.host = customerNew;

            if (cancelClickListener == null) {
                cancelClickListener =
                        new OnboardingClickListener(0);
            }

            customercancelClickDialogAndroidViewViewOnClickListener = cancelClickListener;

            cancelClickListener.host = customerNew;
        }

        if (subCheckFlags3 != 0) {
            // A null handler is also passed on, since the check tests only the dirty bits.
            addActivityBinding.setClickListener(clickHandlerNew);
        }

        if (subCheckFlags2 != 0) {
            addActivityBinding.setItem(stateNew);
        }

        if (subCheckFlags1 != 0) {
            cancelButton.setOnClickListener(customercancelClickDialogAndroidViewViewOnClickListener);
            submitButton.setOnClickListener(customersubmitClickDialogAndroidViewViewOnClickListener);
        }

        // Runs on every pass whether or not any bits were set, so the included binding is
        // processed whenever this one is.
        addActivityBinding.m();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending work here.
        if (addActivityBinding.t()) {
            return true;
        }

        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }

        // The included binding is reset together with this one before D() is called.
        addActivityBinding.v();

        D();
    }

}
