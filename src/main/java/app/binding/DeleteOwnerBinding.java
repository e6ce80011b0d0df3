/*
 * Binds a project and its time totals to a panel with a title label, a progress layout, a progress
 * bar and a duration view. Setters and field-change callbacks set bits in mDirtyFlags; l() takes
 * and clears those bits and updates only the views whose bits are set. Bit 0x1 marks the project
 * replaced, 0x2 the totals replaced, 0x4 project field 63, 0x8 totals field 78, 0x10 totals field
 * 115, and 0x20 a full refresh set by v().
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.duration.Duration2;
import app.maps.MapSupport;
import app.model2.Project;
import app.progress.TimeTotals;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationWrapper;

public final class DeleteOwnerBinding extends DurationBinding2 {

    /**
     * Starts at -1, so every bit counts as dirty until v() in the constructor overwrites it with
     * 0x20.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout progressLayout;

    public DeleteOwnerBinding(View root) {
        this(root, q_2.z(root, 5, null, null));
    }

    private DeleteOwnerBinding(View root, Object[] views) {
        // Slot 0 is the root layout, slots 1, 2 and 4 go to the superclass, and slot 3 is kept
        // here as progressLayout.
        super(null, root, (TextView) views[1], (ProgressBar) views[2], (DurationWrapper) views[4]);
        label.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        progressLayout = (LinearLayout) views[3];
        progressLayout.setTag(null);
        progressBar.setTag(null);
        durationView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int property, int field, Object value) {
        // Property 0 is the project and property 1 the totals; any other property or field id
        // returns false and leaves the flags untouched.
        switch (property) {
            case 0:
                Project project = (Project) value;
                switch (field) {
                    case 0:
                        synchronized (this) {
                            mDirtyFlags |= 0x1L;
                        }
                        return true;
                    case 63:
                        synchronized (this) {
                            mDirtyFlags |= 0x4L;
                        }
                        return true;
                }
                return false;
            case 1:
                TimeTotals totals = (TimeTotals) value;
                switch (field) {
                    case 0:
                        synchronized (this) {
                            mDirtyFlags |= 0x2L;
                        }
                        return true;
                    case 78:
                        synchronized (this) {
                            mDirtyFlags |= 0x8L;
                        }
                        return true;
                    case 115:
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                        return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        switch (variableId) {
            // Variable id 67 routes to setEntry and 30 to setProgress; any other id returns false.
            case 67: {
                setEntry((Project) value);
                return true;
            }
            case 30: {
                setProgress((TimeTotals) value);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setProgress(TimeTotals progress) {
        I(1, progress);
        this.progress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        D();
    }

    @Override
    public final void setEntry(Project entry) {
        I(0, entry);
        this.entry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        D();
    }


    @Override
    public final void l() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Project entry = this.entry;
        TimeTotals progress = this.progress;
        java.lang.String javaLangStringLabelAndStringOrPlural0 = null;
        java.lang.String projectName = null;
        int progressLayoutVISIBLEINVISIBLE = 0;
        int progressBarViewGONEVISIBLE = 0;
        boolean changed = false;
        Duration2 duration = null;

        // 0x25 combines project replaced (0x1), project field 63 (0x4) and full refresh (0x20);
        // with a null entry the title is formatted with a null project name.
        if ((dirtyFlags & 0x25L) != 0) {


            if (entry != null) {
                // read entry.name
                projectName = entry.name;
            }
            javaLangStringLabelAndStringOrPlural0 = label.getResources().getString(R.string.delete_owner_title, projectName);
        }
        // 0x3a groups every totals-related bit: 0x2, 0x8, 0x10 and the refresh bit 0x20.
        if ((dirtyFlags & 0x3aL) != 0) {

            // 0x2a is totals replaced, totals field 78 or refresh, and drives both visibility
            // values; a null totals leaves changed false.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (progress != null) {
                    // read progress.changed
                    changed = progress.changed;
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (changed) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                    }
                }


                // read changed ? View.VISIBLE : View.INVISIBLE
                progressLayoutVISIBLEINVISIBLE = ((changed) ? (View.VISIBLE) : (View.INVISIBLE));


                // read changed ? View.GONE : View.VISIBLE
                progressBarViewGONEVISIBLE = ((changed) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x32 is totals replaced, totals field 115 or refresh; with null totals the duration
            // stays null and null is passed to setDuration.
            if ((dirtyFlags & 0x32L) != 0) {

                if (progress != null) {
                    // read new Duration2(progress.totalDuration)
                    duration = new Duration2(progress.totalDuration);
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            MapSupport.setTextIfChanged(this.label, javaLangStringLabelAndStringOrPlural0);
        }
        // For example, changed true shows the progress layout and sets the bar to GONE, while
        // false makes the layout INVISIBLE and the bar VISIBLE.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.progressLayout.setVisibility(progressLayoutVISIBLEINVISIBLE);
            this.progressBar.setVisibility(progressBarViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.durationView.setDuration(duration);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        D();
    }
}
