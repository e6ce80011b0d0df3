/*
 * Binds the confirm and cancel buttons of an onboarding layout to an OnboardingActivities model.
 * setActivities() stores the model and marks bit 0x1, and v() replaces the flags with bit 0x2. l()
 * takes and clears the flags, then attaches or removes click listeners on both buttons. Each
 * listener object is created once and kept in a field, and each later pass only points its
 * activity field at the current model. A() always returns false, so no change inside the model
 * triggers a pass by itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingActivities;

public final class OnboardingActivitiesBinding extends OnboardingBinding3 {
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;

    public long dirtyFlags;

    public OnboardingClickListener4 confirmClickListener;
    public OnboardingClickListener4 cancelClickListener;

    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.title, 3);
        viewIndexes.put(R.id.buttons, 4);
        viewIndexes.put(R.id.addActivity, 5);
        viewIndexes.put(R.id.dialogbuttons, 6);
    }

    public OnboardingActivitiesBinding(View view) {
        // The array has seven slots: viewIndexes fills slots 3 to 6 from view ids, and slots 1 and
        // 2 are read below as the two buttons.
        this(view, q_2.z(view, 7, null, viewIndexes));
    }

    private OnboardingActivitiesBinding(View view, Object[] bindings) {
        super(null, view, (FlexboxLayout) bindings[4]);

        // v() at the end of the constructor replaces this all-ones start value.
        this.dirtyFlags = -1;

        // Views without binding expressions are only type-checked.
        AutoCompleteTextView addActivity = (AutoCompleteTextView) bindings[5];
        LinearLayout dialogButtons = (LinearLayout) bindings[6];
        TextView title = (TextView) bindings[3];

        ((LinearLayout) bindings[0]).setTag(null);
        this.confirmButton = (MaterialButton) bindings[1];
        this.confirmButton.setTag(null);
        this.cancelButton = (MaterialButton) bindings[2];
        this.cancelButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int index, int field, Object object) {
        return false;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        // Variable id 50 is the only one accepted; any other id returns false and leaves the flags
        // alone.
        if (50 == variableId) {
            setActivities((OnboardingActivities) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setActivities(OnboardingActivities activities) {
        this.activities = activities;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        D();
    }

    @Override
    public final void l() {
        long oldFlags;
        OnboardingClickListener4 listenerConfirmKtKotlinFunction0Void;
        OnboardingClickListener4 listenerCancelKtKotlinFunction0Void;

        synchronized (this) {
            oldFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnboardingActivities model = this.activities;

        // Bits 0x1 and 0x2 both lead here. With a non-null model the cached listeners are reused,
        // or built on first use with 1 for cancel and 0 for confirm. With a null model both locals
        // stay null.
        if ((oldFlags & 3L) != 0 && model != null) {
            if (cancelClickListener == null) {
                cancelClickListener = new OnboardingClickListener4(1);
            }
            listenerCancelKtKotlinFunction0Void = cancelClickListener;
            listenerCancelKtKotlinFunction0Void.activity = model;

            if (confirmClickListener == null) {
                confirmClickListener = new OnboardingClickListener4(0);
            }
            listenerConfirmKtKotlinFunction0Void = confirmClickListener;
            listenerConfirmKtKotlinFunction0Void.activity = model;
        } else {
            listenerConfirmKtKotlinFunction0Void = null;
            listenerCancelKtKotlinFunction0Void = null;
        }

        // This block uses the same bits as the one above, so setActivities(null) passes null to
        // both buttons and removes any earlier click listener.
        if ((3L & oldFlags) != 0) {
            this.confirmButton.setOnClickListener(listenerConfirmKtKotlinFunction0Void);
            this.cancelButton.setOnClickListener(listenerCancelKtKotlinFunction0Void);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 0x2 falls inside the 3L mask in l(), so the next pass rebinds both buttons even
            // if no model was ever set.
            this.dirtyFlags = 2L;
        }
        D();
    }
}
