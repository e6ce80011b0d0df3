/*
 * Binds a Project owner and a TimeTotals summary to a title, four count labels, a duration view
 * and a progress bar. Setters and change callbacks only set bits in mDirtyFlags. j then takes and
 * clears those bits under the lock, recomputes values and writes only the views whose mask
 * overlaps them. Bit 0x1 marks a new summary, 0x2 a new owner, 0x4 to 0x200 individual summary
 * fields, 0x400 an owner field, and 0x800 a full refresh that every mask in j includes.
 */
package unnamed;

import app.model2.Project;
import app.progress.TimeTotals;

import app.duration.Duration2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationWrapper;

public final class DeleteCustomerBinding extends androidx.databinding.a {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DurationWrapper durationView;
    public final TextView entriesCount;
    public final TextView expensesCount;
    public long mDirtyFlags;
    public final ProgressBar progressBar;
    public final TextView projectsCount;
    public final LinearLayout summaryLayout;
    public final TextView tasksCount;
    public final TextView title;
    /**
     * Either variable may be null. In that case j shows zero counts and no duration, and formats
     * the title with a null name.
     */
    public Project owner;
    public TimeTotals summary;

    static {
        sViewsWithIds.put(R.id.delete_customer_message, 9);
    }

    public DeleteCustomerBinding(View view) {
        // The view array has 10 slots: 0 is the root layout, 1 the title, 2 the progress bar, 3
        // the summary layout, 4 to 7 the four counts, 8 the duration and 9 the message view
        // registered in sViewsWithIds.
        this(view, androidx.databinding.a.u(view, 10, null, sViewsWithIds));
    }

    private DeleteCustomerBinding(View view, Object[] bindings) {
        super(2, view, null);
        TextView deleteCustomerMessage = (TextView) bindings[9];
        this.title = (TextView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.durationView = (DurationWrapper) bindings[8];
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.summaryLayout = (LinearLayout) bindings[3];
        this.summaryLayout.setTag(null);
        this.projectsCount = (TextView) bindings[4];
        this.projectsCount.setTag(null);
        this.entriesCount = (TextView) bindings[5];
        this.entriesCount.setTag(null);
        this.tasksCount = (TextView) bindings[6];
        this.tasksCount.setTag(null);
        this.expensesCount = (TextView) bindings[7];
        this.expensesCount.setTag(null);
        this.progressBar.setTag(null);
        this.durationView.setTag(null);
        A(view);
        synchronized (this) {
            // Sets only 0x800, the bit included in every mask in j, so the first pass writes every
            // view.
            this.mDirtyFlags = 2048L;
        }
        x();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        // Local field slot 0 holds the summary and slot 1 the owner, the same slots setSummary and
        // setOwner pass to F.
        switch (localFieldId) {
            case 0:
                return this.onChangeSummary((TimeTotals) object, fieldId);
            case 1:
                return this.onChangeOwner((Project) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void j() {
        long l;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during the
            // update sets fresh bits for the next pass instead of being lost.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TimeTotals summary = this.summary;
        Project owner = this.owner;
        String titleText = null;
        int summaryVisibility = 0;
        int progressVisibility;
        String tasksText;
        String entriesText;
        String projectsText;
        String expensesText;
        Duration2 duration;
        if ((0xbfdL & l) != 0L) {
            // Mask 0x831 covers a new summary, field ids 2 and 10, or a full refresh. The entries
            // label formats key 1 of primaryCounts and secondaryCounts as two separate numbers.
            if ((l & 0x831L) != 0L) {
                int first;
                int second;
                if (summary != null) {
                    first = summary.primaryCounts.get(1, 0);
                    second = summary.secondaryCounts.get(1, 0);
                } else {
                    first = 0;
                    second = 0;
                }
                entriesText = this.entriesCount.getResources()
                        .getString(R.string.delete_count, Integer.valueOf(first), Integer.valueOf(second));
            } else {
                entriesText = null;
            }
            // The projects label pluralises on the sum of the same key 1 counts. For example,
            // primary 3 and secondary 2 select the plural form for 5.
            if ((l & 0x809L) != 0L) {
                int projects;
                if (summary != null) {
                    int first = summary.primaryCounts.get(1, 0);
                    projects = summary.secondaryCounts.get(1, 0) + first;
                } else {
                    projects = 0;
                }
                this.projectsCount.getResources()
                        .getQuantityString(R.plurals.delete_count_projects, projects, Integer.valueOf(projects));
                projectsText = this.projectsCount.getResources()
                        .getQuantityString(R.plurals.delete_count_projects, projects, Integer.valueOf(projects));
            } else {
                projectsText = null;
            }
            // Expenses use key 2 of both arrays and are recomputed on field ids 3 and 11, a new
            // summary or a full refresh.
            if ((l & 0x981L) != 0L) {
                int second;
                int first;
                if (summary != null) {
                    second = summary.secondaryCounts.get(2, 0);
                    first = summary.primaryCounts.get(2, 0);
                } else {
                    second = 0;
                    first = 0;
                }
                expensesText = this.expensesCount.getResources()
                        .getString(R.string.delete_count, Integer.valueOf(first), Integer.valueOf(second));
            } else {
                expensesText = null;
            }
            // Mask 0x805 means a new summary, field id 78 or a full refresh re-reads the changed
            // flag that drives both visibilities.
            long loadedFlags = l & 0x805L;
            if (loadedFlags != 0L) {
                boolean loaded;
                if (summary != null) {
                    loaded = summary.changed;
                } else {
                    loaded = false;
                }
                if (loadedFlags != 0L) {
                    l |= loaded ? 40960L : 20480L;
                }
                // When loaded, the summary is shown and the progress bar is GONE (8). When not
                // loaded, the summary keeps its space as INVISIBLE (4) and the progress bar is
                // VISIBLE (0).
                if (loaded) {
                    progressVisibility = 8;
                    summaryVisibility = 0;
                } else {
                    summaryVisibility = 4;
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
                summaryVisibility = 0;
            }
            // The duration is rebuilt from totalDuration on field id 115, a new summary or a full
            // refresh, and is null when no summary is set.
            duration = (l & 0xa01L) != 0L && summary != null ? new Duration2(summary.totalDuration) : null;
            // Tasks pluralise on the sum of the key 2 counts, the same key that the expenses label
            // shows as two separate numbers.
            if ((l & 0x841L) != 0L) {
                int tasks = 0;
                if (summary != null) {
                    int first = summary.primaryCounts.get(2, 0);
                    tasks = summary.secondaryCounts.get(2, 0) + first;
                }
                this.tasksCount.getResources()
                        .getQuantityString(R.plurals.delete_count_tasks, tasks, Integer.valueOf(tasks));
                tasksText = this.tasksCount.getResources()
                        .getQuantityString(R.plurals.delete_count_tasks, tasks, Integer.valueOf(tasks));
            } else {
                tasksText = null;
            }
        } else {
            // No summary or refresh bit is set here, so these defaults are never written to any
            // view below.
            progressVisibility = 0;
            tasksText = null;
            entriesText = null;
            projectsText = null;
            expensesText = null;
            duration = null;
        }
        // Mask 0xc02 covers a new owner, owner field id 63 or a full refresh. The name is
        // formatted into delete_owner_title even when it is null.
        long ownerFlags = 0xc02L & l;
        if (ownerFlags != 0L) {
            if (owner != null) {
                titleText = owner.name;
            }
            titleText = this.title.getResources().getString(R.string.delete_owner_title, titleText);
        }
        if (ownerFlags != 0L) {
            BindingAdapters.setText(this.title, titleText);
        }
        // Each view is written only when its own mask overlaps the taken flags, matching the mask
        // used to compute its value above.
        if ((l & 0x805L) != 0L) {
            this.summaryLayout.setVisibility(summaryVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((l & 0x809L) != 0L) {
            BindingAdapters.setText(this.projectsCount, projectsText);
        }
        if ((l & 0x831L) != 0L) {
            BindingAdapters.setText(this.entriesCount, entriesText);
        }
        if ((l & 0x841L) != 0L) {
            BindingAdapters.setText(this.tasksCount, tasksText);
        }
        if ((l & 0x981L) != 0L) {
            BindingAdapters.setText(this.expensesCount, expensesText);
        }
        if ((l & 0xa01L) != 0L) {
            this.durationView.setDuration(duration);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Field id 0 marks the owner as a whole (bit 0x2) and field id 63 sets 0x400. Any other id
     * returns false and schedules nothing.
     */
    private boolean onChangeOwner(Project object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each summary field id to the bit j tests: 78 for visibility, 117 for projects, 2 and 10
     * for entries, 118 for tasks, 3 and 11 for expenses and 115 for duration. Id 0 marks the whole
     * summary.
     */
    private boolean onChangeSummary(TimeTotals object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            case 78:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            case 117:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            case 2:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            case 10:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            case 118:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            case 11:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            case 115:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the owner and sets bit 0x2, so the next j pass rebuilds only the title.
     */
    public final void setOwner(Project object) {
        F(1, object);
        this.owner = object;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(67);
        x();
    }

    /**
     * Stores the summary and sets bit 0x1, which every summary-derived mask in j includes.
     */
    public final void setSummary(TimeTotals object) {
        F(0, object);
        this.summary = object;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        x();
    }

    @Override
    public final boolean B(int variableId, Object value) {
        // Variable id 30 carries the summary and 67 the owner, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (30 == variableId) {
            this.setSummary((TimeTotals) value);
            return true;
        }
        if (67 == variableId) {
            this.setOwner((Project) value);
            return true;
        }
        return false;
    }
}
