/*
 * Binds the start and end buttons of a work-time layout to an OnboardingWorkTime. G() with id 50
 * stores the object and marks bit 1. l() then gives each button a WorkTimeClickListener aimed at
 * that object, type 1 for start and 0 for end. The listeners are created on first use and only
 * retargeted afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingWorkTime;
import com.sybemex.jiffy.views.DurationView;

public final class WorkTimeBinding2 extends WorkTimeBinding {
    public final MaterialButton endButton;
    public final MaterialButton startButton;
    public WorkTimeClickListener endHandler;
    /**
     * Bit 1 means a new workTime was set, and bit 2 is the full refresh from v(); -1 keeps t()
     * true until the first l().
     */
    public long dirtyFlags = -1;
    /**
     * Maps six layout ids to indices 3 to 8 of mapBindings; the constructor reads those nine
     * slots, with the two buttons at 1 and 2 and the root at 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public WorkTimeClickListener startHandler;

    static {
        viewsWithIds.put(R.id.buttons, 3);
        viewsWithIds.put(R.id.workdayLengthSelect, 4);
        viewsWithIds.put(R.id.workdayLengthValue, 5);
        viewsWithIds.put(R.id.workdayStartSelect, 6);
        viewsWithIds.put(R.id.workdayStartValue, 7);
        viewsWithIds.put(R.id.dialogbuttons, 8);
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        D();
    }

    public WorkTimeBinding2(View view) {
        this(view, q_2.z(view, 9, null, viewsWithIds));
    }

    private WorkTimeBinding2(View view, Object[] mapBindings) {
        // Indices 3 to 7 go to the superclass; 1 and 2 are kept here as the end and start buttons.
        super(null, view, (FlexboxLayout) mapBindings[3], (LinearLayout) mapBindings[4], (DurationView) mapBindings[5],
                (LinearLayout) mapBindings[6], (TextView) mapBindings[7]);
        FlexboxLayout buttons = (FlexboxLayout) mapBindings[3];
        LinearLayout dialogButtons = (LinearLayout) mapBindings[8];
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.endButton = (MaterialButton) mapBindings[1];
        this.endButton.setTag(null);
        this.startButton = (MaterialButton) mapBindings[2];
        this.startButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void l() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingWorkTime onboardingWorkTime = this.workTime;
        WorkTimeClickListener workTimeClickListener = null;
        WorkTimeClickListener workTimeClickListener2 = null;
        // Either bit (mask 3) rebinds both listeners; with a null workTime both stay null, so the
        // buttons lose their click listeners.
        int workTime = (dirty & 3) != 0 ? 1 : 0;
        if (workTime != 0 && onboardingWorkTime != null) {
            // Reusing the existing listener keeps each button's listener object the same across
            // rebinds; only its workTime target changes.
            if (this.startHandler == null) {
                workTimeClickListener = new WorkTimeClickListener(1);
                this.startHandler = workTimeClickListener;
            } else {
                workTimeClickListener = this.startHandler;
            }
            workTimeClickListener.workTime = onboardingWorkTime;
            workTimeClickListener2 = this.endHandler;
            if (this.endHandler == null) {
                workTimeClickListener2 = new WorkTimeClickListener(0);
                this.endHandler = workTimeClickListener2;
            }
            workTimeClickListener2.workTime = onboardingWorkTime;
        }
        if (workTime != 0) {
            this.endButton.setOnClickListener(workTimeClickListener2);
            this.startButton.setOnClickListener(workTimeClickListener);
        }
    }

    @Override
    public final boolean G(int i, Object obj) {
        if (50 != i) {
            return false;
        }
        this.workTime = (OnboardingWorkTime) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        D();
        return true;
    }
}
