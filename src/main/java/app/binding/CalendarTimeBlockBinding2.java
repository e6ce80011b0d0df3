/*
 * Keeps one dirty bit for a binding over a calendar time block that binds no expressions. v sets
 * the bit, t reports it and l clears it, while A reports no field change and G accepts any
 * variable id without storing it.
 */
package app.binding;

import android.view.View;

import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;

public final class CalendarTimeBlockBinding2 extends CalendarTimeBlockBinding {

    /**
     * Value 1 is the only flag used; v sets it and l clears it.
     */
    public long dirtyFlags;

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
    public final boolean A(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean G(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public CalendarTimeBlockBinding2(final Object bindingComponent, final View root, final CalendarTimeBlock block) {
        super(bindingComponent, root, block);
    }
}
