/*
 * Binds a calendar screen whose root ConstraintLayout holds a toolbar and a calendar view. It
 * observes no variables, so its dirty flag only records that a first bind is pending, and l()
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.calendar.CalendarView;

public final class CalendarFragmentBinding extends BaseBinding {

    /**
     * Maps the toolbar and calendar ids to slots 1 and 2 of the three-slot bindings array that the
     * private constructor casts; slot 0 is the root layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    public CalendarFragmentBinding(@NonNull final View view) {
        this(view, q_2.z(view, 3, null, VIEWS_WITH_IDS));
    }

    private CalendarFragmentBinding(@NonNull final View view, @NonNull final Object[] bindings) {
        super(null, view, 0, (CalendarView)bindings[2], (Toolbar)bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public final boolean G(final int n, @Nullable final Object o) {
        // Reports every variable id as handled, although nothing is stored.
        return true;
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 1 is the only flag; t() keeps returning true until l() resets it to zero.
            this.dirtyFlags = 1L;
        }
        super.D();
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.calendar, 2);
    }
}
