/*
 * Binds one scheduled item row: the item's label, its priority used as the background color, its
 * time range, and a click handler on the subtitle that targets a SummaryScreen. The item arrives
 * as variable 73 and the screen as variable 50. Both setters and item field changes OR bits into
 * dirtyFlags, and l() copies and clears them under the lock before updating only the views whose
 * mask matches. Bit 1 is the item, 2 the screen, 4 and 8 item fields 24 and 63, and 16 a full
 * refresh.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.maps.MapSupport;
import app.model2.FixedElapsedTime;
import app.projects.SummaryScreen;
import app.projects.ScheduledItem;
import app.receiver.ClickHandler;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

public final class TimerItemBinding extends ItemBaseBinding {
    public long dirtyFlags;
    public ClickHandler clickHandler;

    public TimerItemBinding(View view) {
        // Five slots and no id map: slot 0 is the root, and slots 1 to 4 go to the superclass
        // fields.
        this(view, q_2.z(view, 5, null, null));
    }

    private TimerItemBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[1], (RoundedView) bindings[2], (DurationView) bindings[4], (TextView) bindings[3]);
        // All bits are set first, then v() narrows the value to 16, which every mask below
        // contains.
        this.dirtyFlags = -1;
        this.subtitleView.setTag(null);
        this.rootView.setTag(null);
        ((View) this.iconView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        ScheduledItem scheduledItem = (ScheduledItem) obj;
        // Field id 0 marks the whole item, 24 the priority and 63 the label. Other ids return
        // false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId == 24) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        } else if (fieldId == 63) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void l() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SummaryScreen command = (SummaryScreen) this.boundData;
        ScheduledItem scheduledItem = (ScheduledItem) this.dataBinding;
        ClickHandler listener;
        // Mask 18 means a full refresh or a new screen. The handler is created once with argument
        // 21, cached and then retargeted. With no screen it stays null, and null is set as the
        // subtitle's listener.
        if ((flags & 18) == 0 || command == null) {
            listener = null;
        } else {
            listener = this.clickHandler;
            if (listener == null) {
                listener = new ClickHandler(21);
                this.clickHandler = listener;
            }
            listener.target = command;
        }
        String label;
        int color = 0;
        FixedElapsedTime fixedElapsedTime;
        // Masks: 25 is the label (field 63), 21 the priority (field 24) and 17 the range, and each
        // also contains bits 1 and 16. Example: a priority change gives flags 4, which passes 29
        // and 21 only, so just the background is replaced and the label and range views are not
        // touched.
        if ((flags & 29) != 0) {
            label = (flags & 25) != 0 && scheduledItem != null ? scheduledItem.label : null;
            if ((flags & 21) != 0 && scheduledItem != null) {
                color = scheduledItem.priority;
            }
            if ((flags & 17) != 0 && scheduledItem != null) {
                fixedElapsedTime = scheduledItem.range;
            } else {
                fixedElapsedTime = null;
            }
        } else {
            color = 0;
            label = null;
            fixedElapsedTime = null;
        }
        if ((flags & 18) != 0) {
            this.subtitleView.setOnClickListener(listener);
        }
        if ((flags & 21) != 0) {
            // A new ColorDrawable is made on each match, using the priority value directly as the
            // color. With no item the value is 0.
            this.rootView.setBackground(new ColorDrawable(color));
        }
        if ((flags & 17) != 0) {
            ((DurationView) this.iconView).setDuration(fixedElapsedTime);
        }
        if ((flags & 25) != 0) {
            MapSupport.setTextIfChanged((TextView) this.titleView, label);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        D();
    }

    @Override
    public final boolean G(int variableId, Object obj) {
        // Variable 50 stores the screen and sets bit 2, which reaches only the listener. Variable
        // 73 stores the item and sets bit 1, which reaches every item-backed view. Other ids
        // return false.
        if (50 == variableId) {
            this.boundData = (SummaryScreen) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            D();
        } else if (73 == variableId) {
            ScheduledItem scheduledItem = (ScheduledItem) obj;
            I(0, scheduledItem);
            this.dataBinding = scheduledItem;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            D();
        } else {
            return false;
        }
        return true;
    }
}
