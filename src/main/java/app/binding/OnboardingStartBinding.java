/*
 * Binds the onboarding start screen to an OnBoardingStartFragment by attaching two click listeners
 * that carry the fragment: mode 1 on startButton and mode 0 on button. G accepts only variable 50
 * and sets bit 1, v sets bit 2, and A reports no field changes. l clears the flags under the lock
 * and attaches the listeners when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;

public final class OnboardingStartBinding extends OnBoardingStartBindingBase {


    /**
     * Slots 3 to 7 hold the title, text, start time label, button flexbox and dialog buttons;
     * slots 0 to 2 are the root layout and the two buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.sybemex.jiffy.R.id.title, 3);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.text, 4);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.startTimeLabel, 5);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.buttons, 6);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.dialogbuttons, 7);
    }

    /**
     * Both listeners are created on the first pass that has a fragment and are reused afterwards;
     * only their fragment is replaced.
     */
    public OnBoardingStartClickListener startClickListener;

    public OnBoardingStartClickListener dialogClickListener;

    /**
     * Starts with every bit set; bit 1 marks a new fragment and bit 2 full invalidation.
     */
    public long dirtyFlags = -1L;

    public final MaterialButton startButton;

    public OnboardingStartBinding(final View root) {
        this(root, q_2.z(root, 8, null, OnboardingStartBinding.sViewsWithIds));
    }

    private OnboardingStartBinding(final View root, final Object[] bindings) {
        // Slot 6, the button flexbox, and slot 2, a button, go to the base.
        super(null, root, (FlexboxLayout) bindings[6], (MaterialButton) bindings[2]);

        LinearLayout dialogButtons = (LinearLayout) bindings[7];
        TextView startTimeLabel = (TextView) bindings[5];
        TextView text = (TextView) bindings[4];
        TextView title = (TextView) bindings[3];

        LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);

        this.startButton = (MaterialButton) bindings[1];
        this.startButton.setTag(null);

        button.setTag(null);

        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);

        // v sets bit 2, so the first l pass attaches the listeners.
        this.v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.fragment = (OnBoardingStartFragment) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(50);
            this.D();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OnBoardingStartFragment fragment = this.fragment;
        OnBoardingStartClickListener startListener = null;
        OnBoardingStartClickListener dialogListener = null;

        // With a null fragment the listeners stay null, and the mask below still applies. For
        // example, invalidation before any fragment is set gives dirtyFlags 2, which sets null
        // listeners on both buttons.
        if ((dirtyFlags & 3L) != 0 && fragment != null) {
            startListener = this.startClickListener;
            if (startListener == null) {
                startListener = new OnBoardingStartClickListener(1);
                this.startClickListener = startListener;
            }

            startListener.fragment = fragment;

            dialogListener = this.dialogClickListener;
            if (dialogListener == null) {
                dialogListener = new OnBoardingStartClickListener(0);
                this.dialogClickListener = dialogListener;
            }

            dialogListener.fragment = fragment;
        }
        if ((dirtyFlags & 3L) != 0) {
            startButton.setOnClickListener(startListener);
            button.setOnClickListener(dialogListener);
        }
    }
}
