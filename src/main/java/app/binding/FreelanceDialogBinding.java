/*
 * Wires the two dialog buttons of the freelance onboarding screen to an OnboardingFreelance stored
 * as variable 50. G stores the screen and sets bit 0x1, and v sets bit 0x2. When either bit is
 * pending, l points a cancel listener at confirmButton and a save listener at submitButton. A
 * tracks nothing and always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingFreelance;

public final class FreelanceDialogBinding
extends FreelanceOnboardingBinding {
    public final MaterialButton confirmButton;
    /**
     * Both listener fields are created on first need, kept, and only repointed at the current
     * screen on later passes.
     */
    public OnboardingClickListener2 cancelHandler;
    public long dirtyFlags = -1;
    public OnboardingClickListener2 saveHandler;
    /**
     * Maps title, companyName and dialogbuttons to positions 3, 4 and 5 of the view array built in
     * the constructor.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        sparseIds.put(R.id.title, 3);
        sparseIds.put(R.id.companyName, 4);
        sparseIds.put(R.id.dialogbuttons, 5);
    }

    public FreelanceDialogBinding(View view) {
        this(view, q_2.z(view, 6, null, sparseIds));
    }

    private FreelanceDialogBinding(View view, Object[] objectArray) {
        // Entry 4 is the EditText and entry 2 the submit button handed to the superclass. Entry 1
        // becomes confirmButton, and entry 0 is the root LinearLayout.
        super(null, view, (EditText)objectArray[4], (MaterialButton)objectArray[2]);
        LinearLayout dialogButtons = (LinearLayout)objectArray[5];
        TextView titleView = (TextView)objectArray[3];
        ((LinearLayout)objectArray[0]).setTag(null);
        this.confirmButton = (MaterialButton)objectArray[1];
        this.confirmButton.setTag(null);
        this.submitButton.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.v();
    }

    @Override
    public boolean A(int n10, int n11, Object object) {
        // No observable fields are tracked, so every property change is reported as not handled.
        return false;
    }

    @Override
    public boolean G(int n10, Object object) {
        if (50 != n10) {
            return false;
        }
        OnboardingFreelance onboardingFreelance = (OnboardingFreelance)object;
        this.onboarding = onboardingFreelance;
        FreelanceDialogBinding freelanceDialogBinding = this;
        synchronized (freelanceDialogBinding) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(50);
        this.D();
        return true;
    }

    @Override
    public void l() {
        long l10;
        FreelanceDialogBinding freelanceDialogBinding = this;
        synchronized (freelanceDialogBinding) {
            l10 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingFreelance freelancer = this.onboarding;
        // 3 = 0x1 | 0x2. With a null screen, both buttons get a null listener.
        long l11 = l10 & 3;
        OnboardingClickListener2 saveListener;
        OnboardingClickListener2 cancelListener;
        if (l11 != 0 && freelancer != null) {
            saveListener = this.saveHandler;
            if (saveListener == null) {
                // The save listener is built with code 1 and the cancel listener with code 0; the
                // same screen is the target of both.
                saveListener = new OnboardingClickListener2(1);
                this.saveHandler = saveListener;
            }
            saveListener.activity = freelancer;
            cancelListener = this.cancelHandler;
            if (cancelListener == null) {
                cancelListener = new OnboardingClickListener2(0);
                this.cancelHandler = cancelListener;
            }
            cancelListener.activity = freelancer;
        } else {
            saveListener = null;
            cancelListener = null;
        }
        if (l11 != 0) {
            // confirmButton receives the cancel listener and submitButton the save listener, so
            // what each button does depends on this pairing.
            this.confirmButton.setOnClickListener(cancelListener);
            this.submitButton.setOnClickListener(saveListener);
        }
    }

    @Override
    public boolean t() {
        FreelanceDialogBinding freelanceDialogBinding = this;
        synchronized (freelanceDialogBinding) {
            long l10 = this.dirtyFlags;
            int n10 = (l10 > 0) ? 1 : (l10 == 0) ? 0 : -1;
            if (n10 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void v() {
        Object object = this;
        synchronized (object) {
            long l10;
            this.dirtyFlags = l10 = 0x2;
        }
        this.D();
    }
}
