/*
 * Binding with no variables over a switch card layout; the constructor passes every view straight
 * to the parent. A() never reports a change, G() returns true for every id without storing
 * anything, and l() only clears the flag. v() sets bit 1 so that t() reports pending work until
 * the next l(). viewIdMap gives 19 view ids the fixed slots 1 to 19.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.sybemex.jiffy.R;

public final class TimeEntryFormBinding extends SwitchCardBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Only bit 1 is ever set, by v(), and l() clears it.
     */
    public long dirtyFlags;

    public TimeEntryFormBinding(final Object bindingComponent, final View root, final Group durationGroup, final ConstraintLayout workdaysLayout, final MaterialCardView selectTypeCard, final MaterialTextView textDates, final MaterialCardView durationCard, final Switch switchView, final TextView textAbsenceDuration) {
        super(bindingComponent, root, durationGroup, workdaysLayout, selectTypeCard, textDates, durationCard, switchView, textAbsenceDuration);
    }

    public @Override boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    /**
     * Every variable id is reported as accepted, although the value is discarded.
     */
    public @Override boolean G(final int variableId, final Object value) {
        return true;
    }

    /**
     * Has no views to update, so running the bindings just clears the pending state.
     */
    public @Override void l() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public @Override boolean t() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public @Override void v() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        D();
    }

    static {
        // Slots run from 1 to 19 without gaps; slot 0 is not assigned here.
        viewIdMap.put(R.id.selectType, 1);
        viewIdMap.put(R.id.selectTypeText, 2);
        viewIdMap.put(R.id.textInputLayout, 3);
        viewIdMap.put(R.id.textInput, 4);
        viewIdMap.put(R.id.switch1, 5);
        viewIdMap.put(R.id.startDate, 6);
        viewIdMap.put(R.id.labelDates, 7);
        viewIdMap.put(R.id.textDates, 8);
        viewIdMap.put(R.id.duration, 9);
        viewIdMap.put(R.id.labelduration, 10);
        viewIdMap.put(R.id.textDuration, 11);
        viewIdMap.put(R.id.editImage, 12);
        viewIdMap.put(R.id.calendarImage, 13);
        viewIdMap.put(R.id.timeImage, 14);
        viewIdMap.put(R.id.durationImage, 15);
        viewIdMap.put(R.id.workdaysLayout, 16);
        viewIdMap.put(R.id.textAbsenceDurationTitle, 17);
        viewIdMap.put(R.id.textAbsenceDuration, 18);
        viewIdMap.put(R.id.durationGroup, 19);
    }

}
