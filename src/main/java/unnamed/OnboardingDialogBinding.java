/*
 * Data binding for an onboarding dialog that wires the confirm and cancel buttons to click
 * listeners carrying the current OnboardingWork. Setting variable 50 through B stores the work,
 * sets dirty bit 1 and calls x. j takes and clears the dirty bits. When bit 1 or 2 is set, it
 * reuses or creates the two listeners, points them at the work and attaches them. The constructor
 * sets bit 2, so the first pass attaches listeners even before any work is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingWork;

public final class OnboardingDialogBinding extends androidx.databinding.a {

    public final FlexboxLayout buttons;
    public final MaterialButton cancelButton;
    public app.binding.OnboardingClickListener5 positiveListener;
    public app.binding.OnboardingClickListener5 negativeListener;
    public final MaterialButton confirmButton;
    public long dirtyFlags;

    /**
     * Pairs each view id with the slot of the eight-element array read in the constructor; slots
     * 0, 1 and 2 are read directly by position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public OnboardingWork work;
    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.startTimeLabel, 5);
        sViewsWithIds.put(R.id.buttons, 6);
        sViewsWithIds.put(R.id.dialogbuttons, 7);
    }

    public OnboardingDialogBinding(View view) {
        super(0, view, null);
        Object[] bindings = androidx.databinding.a.u(view, 8, null, sViewsWithIds);
        this.buttons = (FlexboxLayout) bindings[6];
        this.cancelButton = (MaterialButton) bindings[2];
        this.dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        this.confirmButton = ((MaterialButton) bindings[1]);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        A(view);
        synchronized (this) {
            // Only bit 2 remains; with no work yet, j leaves both listeners null and so clears any
            // click handlers on the buttons.
            this.dirtyFlags = 0x2L;
        }
        x();
    }

    @Override
    public boolean v(int localFieldId, int fieldId, Object target) {
        return false;
    }


    @Override
    public boolean B(int baseId, Object value) {
        switch (baseId) {
            // Only variable id 50 is accepted; any other id returns false and changes nothing.
            case 50:
                this.work = (OnboardingWork) value;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(50);
                x();
                return true;
        }
        return false;
    }

    @Override
    public void j() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving during j sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingWork work = this.work;
        app.binding.OnboardingClickListener5 positiveListener = null;
        app.binding.OnboardingClickListener5 negativeListener = null;

        // The listener objects are created once and reused; later passes only swap the work they
        // carry, for example after B(50, w) with flags 0x1.
        if (((dirtyFlags & 3) != 0)
                && (work != null)) {
            positiveListener = this.positiveListener;
            if (positiveListener == null) {
                positiveListener = new app.binding.OnboardingClickListener5(1);
                this.positiveListener = positiveListener;
            }
            positiveListener.work = work;
            negativeListener = this.negativeListener;
            if (negativeListener == null) {
                negativeListener = new app.binding.OnboardingClickListener5(0);
                this.negativeListener = negativeListener;
            }
            negativeListener.work = work;
        }
        // If work is null while bits are dirty, both buttons receive null listeners.
        if ((dirtyFlags & 3) != 0) {
            this.confirmButton.setOnClickListener(positiveListener);
            this.cancelButton.setOnClickListener(negativeListener);
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
