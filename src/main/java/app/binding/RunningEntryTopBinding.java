/*
 * Colors the background of a running-entry view from a BadgeDraft model. G() with id 73 stores the
 * model and marks bit 0x1, and A() marks the same bit when the observed model reports field 0. l()
 * paints the firstTarget view with the target's color while it is running, and with color 0
 * otherwise. The constructor sets no flags and does not call v(), so nothing is pending until G()
 * or v() runs.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import app.animation.BadgeDraft;
import com.sybemex.jiffy.widget.RunningEntryTopView;
import refs.TargetRef;

public final class RunningEntryTopBinding extends BaseSummaryCardBinding {
    public long dirtyFlags;

    public RunningEntryTopBinding(Object component, View root, ViewGroup titleView) {
        super(component, root, titleView);
    }

    @Override
    public final boolean A(int index, int field, Object object) {

        if (index != 0) {
            return false;
        }

        BadgeDraft model = (BadgeDraft) object;
        boolean result = false;

        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0b1L;
            }
            result = true;
        }
        return result;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        boolean result = false;
        if (73 == variableId) {
            BadgeDraft model = (BadgeDraft) value;
            I(0, (BadgeDraft) model);
            this.secondTarget = (BadgeDraft) model;

            synchronized (this) {
                this.dirtyFlags |= 0b1L;
            }
            notifyPropertyChanged(73);
            D();
            result = true;
        }
        return result;
    }

    @Override
    public final void l() {
        long oldFlags;
        BadgeDraft oldSecondTarget;

        synchronized (this) {
            oldFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        oldSecondTarget = (BadgeDraft) this.secondTarget;
        int colorT = 0;

        if ((oldFlags & 0b11L) != 0 && oldSecondTarget != null) {
            getRoot().getContext();
            // The model must have a non-null target; a null target on a non-null model throws on
            // the next line.
            TargetRef entryObservable0Integer = oldSecondTarget.target;

            if (entryObservable0Integer.running) {
                // For example, a target that is not running leaves colorT at 0, and
                // ColorDrawable(0) is fully transparent.
                colorT = entryObservable0Integer.color;
            }
        }

        // firstTarget must be a RunningEntryTopView, or the cast fails.
        if ((oldFlags & 3L) != 0) {
            ((RunningEntryTopView) this.firstTarget).setBackground(
                    new ColorDrawable(colorT));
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
            this.dirtyFlags = 2L;
        }
        D();
    }
}
