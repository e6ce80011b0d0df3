/*
 * Keeps a layout in step with a Project and a TimeTotals. Setters and change callbacks only set
 * bits in mDirtyFlags; l() later takes and clears those bits and refreshes only the views they
 * cover. The title comes from the project name. The count text, task total and duration come from
 * the totals, and so does the choice between showing the count row or the progress bar.
 */
package app.binding;

import android.util.SparseIntArray;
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

public final class DeleteOwnerBinding2 extends DurationProgressBinding {
    /**
     * Maps the message view's id to slot 7 of the array handed to the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 new project, 2 new totals, 4 project field 63, and 8, 16, 32, 64 and 128 for totals
     * fields 78, 118, 3, 11 and 115; 256 means everything. The constructor's call to v() replaces
     * the starting -1 with 256.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout countLayout;
    public final TextView countText;
    public final TextView tasksText;

    static {
        sViewsWithIds.put(R.id.delete_customer_message, 7);
    }

    public DeleteOwnerBinding2(View view) {
        this(view, q_2.z(view, 8, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private DeleteOwnerBinding2(View view, Object[] bindings) {
        // Slots 1, 2 and 6 become the parent's label, progress bar and duration view.
        super(null, view, (TextView) bindings[1], (ProgressBar) bindings[2], (DurationWrapper) bindings[6]);
        TextView textView = (TextView) bindings[7];
        this.labelView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.countLayout = (LinearLayout) bindings[3];
        this.countLayout.setTag(null);
        this.tasksText = (TextView) bindings[4];
        this.tasksText.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.progressBar.setTag(null);
        this.durationView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    /**
     * i says which object changed (0 the project, 1 the totals) and i2 says which field, with 0
     * meaning the whole object. Known fields set their bit and return true; any other field
     * returns false without marking anything.
     */
    @Override
    public final boolean A(int i, int i2, Object obj) {
        boolean z = false;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            TimeTotals timeTotals = (TimeTotals) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
            } else if (i2 == 78) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
            } else if (i2 == 118) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
            } else if (i2 == 3) {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
            } else if (i2 == 11) {
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
            } else if (i2 != 115) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
            }
            z = true;
            return z;
        }
        Project project = (Project) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (i2 != 63) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        }
        z = true;
        return z;
    }

    /**
     * Replaces pending bits with 256, which every mask in l() contains, so the next refresh
     * recomputes all views.
     */
    @Override
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        D();
    }

    /**
     * Variable id 67 is the project and 30 the totals; other ids return false.
     */
    @Override
    public final boolean G(int i, Object obj) {
        if (67 == i) {
            setDurationData((Project) obj);
        } else if (30 != i) {
            return false;
        } else {
            setStatusData((TimeTotals) obj);
        }
        return true;
    }

    /**
     * Bit 2 lies in masks 266, 274, 354 and 386, so every totals-driven view refreshes.
     */
    @Override
    public final void setStatusData(TimeTotals timeTotals) {
        I(1, timeTotals);
        this.statusData = timeTotals;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        D();
    }

    @Override
    public final void setDurationData(Project project) {
        I(0, project);
        this.durationData = project;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        D();
    }

    /**
     * Bits are copied and cleared under the lock, then each view updates only if its mask overlaps
     * them. For example, totals field 115 sets 128, which appears only in 386 and 506, so just the
     * duration view changes.
     */
    @Override
    public final void l() {
        int i;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int i3;
        Duration2 duration2;
        String str;
        String str2;
        Project project = this.durationData;
        TimeTotals timeTotals = this.statusData;
        String str3 = null;
        String string;
        // 261 is 256, 4 and 1, so the title follows the project and its field 63; a null project
        // formats a null name.
        if ((j & 261) != 0) {
            if (project != null) {
                str3 = project.name;
            }
            string = this.labelView.getResources().getString(R.string.delete_owner_title, new Object[]{str3});
        } else {
            string = null;
        }
        // 506 unites every totals bit, so a project-only change skips this block.
        if ((j & 506) != 0) {
            if ((j & 354) != 0) {
                if (timeTotals != null) {
                    // Key 2 of each count array, 0 when absent, formatted as primary then
                    // secondary.
                    i = timeTotals.secondaryCounts.get(2, 0);
                    i3 = timeTotals.primaryCounts.get(2, 0);
                } else {
                    i = 0;
                    i3 = 0;
                }
                str2 = this.countText.getResources().getString(R.string.delete_count, new Object[]{Integer.valueOf(i3), Integer.valueOf(i)});
            } else {
                str2 = null;
            }
            if ((j & 266) != 0) {
                boolean z = timeTotals != null ? timeTotals.changed : false;
                if ((j & 266) != 0) {
                    j |= z ? 5120 : 2560;
                }
                // Changed totals show the count row (0, VISIBLE) and hide the bar (8, GONE);
                // otherwise the row is INVISIBLE (4) and the bar is visible. i and i3 are reused
                // here after the count text has used them.
                i = z ? 0 : 4;
                i3 = z ? 8 : 0;
            } else {
                i = 0;
                i3 = 0;
            }
            if ((j & 386) == 0 || timeTotals == null) {
                duration2 = null;
            } else {
                duration2 = new Duration2(timeTotals.totalDuration);
            }
            if ((j & 274) != 0) {
                // Both key-2 counts are summed; for example, 3 and 2 give 5, which also picks the
                // plural form.
                int i4 = timeTotals != null ? timeTotals.primaryCounts.get(2, 0) + timeTotals.secondaryCounts.get(2, 0) : 0;
                this.tasksText.getResources().getQuantityString(R.plurals.delete_count_tasks, i4, new Object[]{Integer.valueOf(i4)});
                str = this.tasksText.getResources().getQuantityString(R.plurals.delete_count_tasks, i4, new Object[]{Integer.valueOf(i4)});
            } else {
                str = null;
            }
        } else {
            duration2 = null;
            str2 = null;
            str = null;
            i3 = 0;
            i = 0;
        }
        if ((j & 261) != 0) {
            MapSupport.setTextIfChanged(this.labelView, string);
        }
        if ((j & 266) != 0) {
            this.countLayout.setVisibility(i);
            this.progressBar.setVisibility(i3);
        }
        if ((j & 274) != 0) {
            MapSupport.setTextIfChanged(this.tasksText, str);
        }
        if ((j & 354) != 0) {
            MapSupport.setTextIfChanged(this.countText, str2);
        }
        if ((j & 386) != 0) {
            this.durationView.setDuration(duration2);
        }
    }

    /**
     * True while any dirty bit is pending.
     */
    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
}
