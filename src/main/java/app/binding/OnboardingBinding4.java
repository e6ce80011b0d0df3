/*
 * Binds an OnboardingWork to a two-button view. G stores the work and sets bit 1 of dirtyFlags. l
 * then gives two cached OnboardingClickListener5 objects the current work: one built with 1 for
 * primaryButton and one built with 0 for actionButton. The listeners are created on the first pass
 * that has a work and reused afterwards, so later passes only change their work field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingWork;

public final class OnboardingBinding4 extends OnboardingWorkBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public OnboardingClickListener5 negativeListener;
    public OnboardingClickListener5 positiveListener;
    /**
     * -1 keeps every bit set until the constructor's v call replaces it with 2.
     */
    public long dirtyFlags = -1L;
    public final MaterialButton primaryButton;

    static {
        VIEW_IDS.put(com.sybemex.jiffy.R.id.title, 3);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.text, 4);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.startTimeLabel, 5);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.buttons, 6);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.dialogbuttons, 7);
    }

    public OnboardingBinding4(View view) {
        this(view, q_2.z(view, 8, null, VIEW_IDS));
    }

    private OnboardingBinding4(View view, Object[] allBindings) {
        // Slots 6 and 2 are handed to the base constructor, and slot 1 becomes primaryButton just
        // below.
        super(null, view, (FlexboxLayout) allBindings[6], (MaterialButton) allBindings[2]);
        ((LinearLayout) allBindings[0]).setTag(null);
        this.primaryButton = (MaterialButton) allBindings[1];
        this.primaryButton.setTag(null);
        this.actionButton.setTag(null);
        view.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        // No observed fields are tracked, so every field-change report is declined.
        return false;
    }

    @Override
    public final boolean G(int i, Object obj) {
        boolean handled = false;
        // Only property id 50 is accepted. A null is stored as is, and a value of another type
        // throws ClassCastException.
        if (50 == i) {
            this.work = (OnboardingWork) obj;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            D();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void l() {
        OnboardingClickListener5 onboardingClickListener5 = null;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingWork onboardingWork = this.work;
        OnboardingClickListener5 onboardingClickListener52 = null;
        // With no work bound, both locals stay null, so the guarded block below removes both
        // buttons' click listeners.
        if ((j & 3) != 0 && onboardingWork != null) {
            if (this.positiveListener == null) {
                // Built once and kept in positiveListener. Later passes only replace its work.
                onboardingClickListener5 = new OnboardingClickListener5(1);
                this.positiveListener = onboardingClickListener5;
            } else {
                onboardingClickListener5 = this.positiveListener;
            }
            onboardingClickListener5.work = onboardingWork;
            if (this.negativeListener == null) {
                onboardingClickListener52 = new OnboardingClickListener5(0);
                this.negativeListener = onboardingClickListener52;
            } else {
                onboardingClickListener52 = this.negativeListener;
            }
            onboardingClickListener52.work = onboardingWork;
        }
        // Mask 3 covers a new work (bit 1) and the full rebind from v (bit 2).
        if ((j & 3) != 0) {
            this.primaryButton.setOnClickListener(onboardingClickListener5);
            this.actionButton.setOnClickListener(onboardingClickListener52);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Assigns 2, which l's mask 3 treats as a full rebind of both buttons.
            this.dirtyFlags = 2;
        }
        D();
    }
}
