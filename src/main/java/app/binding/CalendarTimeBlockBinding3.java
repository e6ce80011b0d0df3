/*
 * Pushes a time-block item's state into a calendar card's views, driven by a bit mask of pending
 * changes. A records which property of the observed object changed as a bit in dirtyFlags. G
 * replaces the bound item and marks bit 1, and v sets the 512 bit for a full refresh. l takes and
 * clears the mask, then updates each group of views whose mask bits it shares, and t reports
 * whether any bit is still waiting. Every read and write of dirtyFlags happens inside synchronized
 * (this), so a bit set while l runs is either in its copy or kept for the next pass.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.registry.Preconditions;
import app.maps.MapSupport;
import com.sybemex.jiffy.views.DurationWrapper;
import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;

public final class CalendarTimeBlockBinding3
        extends CalendarTimeBlockBindingBase {
    /**
     * One bit per source of change: 1 for the item itself (property 0) or a newly set item, 2 to
     * 256 for the single properties listed in A, and 512 for a full refresh set by v.
     */
    public long dirtyFlags;

    public CalendarTimeBlockBinding3(Object initialState, View calendarBlock, CalendarTimeBlock indicatorArrow, View calendarTimeBlock, ConstraintLayout container, DurationWrapper startTime, TextView callback, TextView endTime, TextView project, TextView note, TextView title) {
        super(initialState, calendarBlock, indicatorArrow, calendarTimeBlock, container, startTime, callback, endTime, project, note, title);
    }

    @Override
    public final boolean A(int n, int n2, Object object) {
        if (n != 0) {
            return false;
        }

        Preconditions.check(object);
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }

        if (n2 == 16) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }

        if (n2 == 74) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }

        if (n2 == 97) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }

        if (n2 == 108) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }

        if (n2 == 104) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }

        if (n2 == 75) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }

        if (n2 == 83) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }

        if (n2 == 34) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean G(int n, Object object) {
        if (27 != n) {
            return false;
        }

        Preconditions.check(object);
        I(0, null);
        this.item = null;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(27);
        this.D();
        return true;
    }

    @Override
    public final void l() {
        // The mask is copied and zeroed in one locked step, so a change requested after this point
        // lands in the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Preconditions.check(this.item);
        // Each mask combines 0x1 (item), 0x200 (full refresh) and the one property bit that feeds
        // these views; here 0x2, from property 16, redraws the card colour.
        if ((0x203L & dirtyFlags) != 0L) {
            ((CalendarTimeBlock) this.container).setCardBackgroundColor(0);
        }
        if ((0x205L & dirtyFlags) != 0L) {
            this.divider.setBackground(new ColorDrawable(0));
            ((ConstraintLayout) this.content).setBackground(new ColorDrawable(0));
        }
        // 0x10, from property 108, recolours all six text views together.
        if ((0x211L & dirtyFlags) != 0L) {
            ((DurationWrapper) this.accessory).setTextColor(0);
            this.titleView.setTextColor(0);
            this.subtitleView.setTextColor(0);
            ((TextView) this.badge).setTextColor(0);
            ((TextView) this.timeLabel).setTextColor(0);
            ((TextView) this.extra).setTextColor(0);
        }
        // 0x100, from property 34, drives the duration view.
        if ((0x301L & dirtyFlags) != 0L) {
            ((DurationWrapper) this.accessory).setDuration(null);
        }
        // 0x40 (property 75) covers the title text. The blocks below follow the same pattern: 0x80
        // (83) for the subtitle, 0x8 (97) for the badge and 0x20 (104) for the time label.
        if ((0x241L & dirtyFlags) != 0L) {
            MapSupport.setTextIfChanged(this.titleView, null);
        }
        // The transition name follows no single property, only the item or a full refresh, and it
        // is set only when q_2.E is 21 or higher.
        if ((0x201L & dirtyFlags) != 0L && androidx.databinding.q_2.E >= 21) {
            this.titleView.setTransitionName(null);
        }
        if ((0x281L & dirtyFlags) != 0L) {
            MapSupport.setTextIfChanged(this.subtitleView, null);
        }
        if ((0x209L & dirtyFlags) != 0L) {
            MapSupport.setTextIfChanged((TextView) this.badge, null);
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            MapSupport.setTextIfChanged((TextView) this.timeLabel, null);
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
            // 512 is part of every mask in l, so the next pass rewrites every view. The assignment
            // also drops any partial bits already set.
            this.dirtyFlags = 512L;
        }
        this.D();
    }
}
