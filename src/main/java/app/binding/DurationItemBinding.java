/*
 * Data binding for a duration list row. The constructor takes the five views of the layout, clears
 * their tags and schedules a first bind. setVariable, onFieldChange and invalidateAll record
 * changes as bits in mDirtyFlags, and executeBindings takes and clears those bits. It then writes
 * constant values to the row (color 0, a zero elapsed time and null texts) and marks the root as
 * not clickable. Every read or write of mDirtyFlags happens inside a block synchronized on the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingAdapters;
import app.compat.EnumNames;
import app.maps.MapSupport;
import app.model2.FixedElapsedTime;
import unnamed.Checks;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import trace.ClickableBindings;

import java.text.SimpleDateFormat;

public final class DurationItemBinding extends ItemBaseBinding {
    /**
     * Bit 1 is variable 73 or its observed object, bit 2 is variable 50, and bit 4 is a full
     * invalidation.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public DurationItemBinding(View view) {
        this(view, ViewDataBinding.z(view, 5, null, null));
    }

    private DurationItemBinding(View view, Object[] views) {
        // The views array is read by position: 1 is the color view, 4 is the duration view, 3 and
        // 2 are the two text views, and 0 is the root layout.
        super(null, view, (View) views[1], (DurationView) views[4], (TextView) views[3], (TextView) views[2]);
        // Starting at -1 sets every bit until invalidateAll narrows the flags to bit 4 at the end
        // of the constructor.
        mDirtyFlags = -1;
        this.colorView.setTag(null);
        ((DurationView) this.duration).setTag(null);
        ConstraintLayout layout = (ConstraintLayout) views[0];
        rootLayout = layout;
        layout.setTag(null);
        ((TextView) this.titleText).setTag(null);
        ((TextView) this.subtitleText).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only observable slot 0 is tracked, and only its whole-object change (field id 0) marks
        // bit 1; any other slot or field id is reported as unhandled.
        if (i != 0) {
            return false;
        }
        Checks.checkNotNull(obj);
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (50 == variableId) {
            Checks.checkNotNull(value);
            boundData = null;
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        } else if (73 != variableId) {
            return false;
        } else {
            Checks.checkNotNull(value);
            updateRegistration(0, null);
            dataBinding = null;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Checks.checkNotNull(boundData);
        EnumNames.throwIfNotNull(dataBinding);
        // j2 covers bits 1, 2 and 4, but the view block below uses only 1 and 4 (mask 5). For j =
        // 2, a change to variable 50 alone, only the clickability is rewritten.
        long j2 = 7 & j;
        if ((j & 5) != 0) {
            this.colorView.setBackgroundColor(0);
            DurationView durationView = (DurationView) this.duration;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            durationView.setDuration(new FixedElapsedTime(0L));
            MapSupport.setTextIfChanged((TextView) this.titleText, null);
            MapSupport.setTextIfChanged((TextView) this.subtitleText, null);
        }
        if (j2 != 0) {
            ClickableBindings.setClickable(this.rootLayout, null, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
