/*
 * Fills a delete-confirmation view from two sources. A TimeTotals supplies project and task counts
 * and a total duration, and a Project supplies the name shown in the title. Both are observed,
 * with local field 0 the totals and 1 the project, and each tracked property or setter sets its
 * own bit in dirtyFlags. l() takes and clears the bits under the lock and rewrites only the views
 * whose mask overlaps; bit 0x800, set by v(), is in every mask. While the totals' changed flag is
 * false, the progress bar shows and the count section is invisible; once it is true, the section
 * is visible and the bar is gone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.duration.Duration2;
import app.maps.MapSupport;
import app.model2.Project;
import app.progress.TimeTotals;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationWrapper;

public final class DeleteCustomerBinding extends DurationBinding7 {

    /**
     * Slot 9 of the ten-slot bindings array is the delete message view, which this class does not
     * keep in a field.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView countText;
    public final TextView projectsCountText;
    public final LinearLayout sectionLayout;
    public final TextView tasksCountText;
    public final TextView ownersCountText;
    public long dirtyFlags;

    static {
        viewIds.put(R.id.delete_customer_message, 9);
    }

    public DeleteCustomerBinding(View root) {
        this(root, z(root, 10, null, viewIds));
    }

    private DeleteCustomerBinding(View root, Object[] bindings) {
        // Slots 1, 2 and 8 become the superclass's progressText, progressBar and durationWrapper;
        // slots 3 to 7 are kept in the fields below.
        super(null, root,
                (TextView) bindings[1],
                (ProgressBar) bindings[2],
                (DurationWrapper) bindings[8]);
        this.dirtyFlags = -1L;
        progressText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.sectionLayout = (LinearLayout) bindings[3];
        this.sectionLayout.setTag(null);
        this.projectsCountText = (TextView) bindings[4];
        this.projectsCountText.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.tasksCountText = (TextView) bindings[6];
        this.tasksCountText.setTag(null);
        this.ownersCountText = (TextView) bindings[7];
        this.ownersCountText.setTag(null);
        progressBar.setTag(null);
        durationWrapper.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // v() overwrites the initial -1 with 0x800, so the first l() pass refreshes every view.
        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onProjectChange((TimeTotals) object, fieldId);
            case 1:
                return onEntryChange((Project) object, fieldId);
        }
        return false;
    }

    /**
     * Each totals field maps to one bit and through it to one view: 0x4 (field 78) to the
     * visibility pair under 0x805, 0x8 (117) to the projects text under 0x809, 0x10 and 0x20 (2,
     * 10) to the count text under 0x831, 0x40 (118) to the tasks text under 0x841, 0x80 and 0x100
     * (3, 11) to the owners text under 0x981, and 0x200 (115) to the duration under 0xa01. Field 0
     * sets 0x1, which is in all of these masks.
     */
    private boolean onProjectChange(TimeTotals project, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Both bits are in 0xc02, so a new project or a change to its field 63 rebuilds only the
     * title.
     */
    private boolean onEntryChange(Project entry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean G(int variableId, Object variable) {
        // Variable 30 is the totals and 67 the project; any other id is reported as not set.
        boolean variableSet = true;
        if (30 == variableId) {
            setProject((TimeTotals) variable);
        } else if (67 == variableId) {
            setEntry((Project) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setProject(TimeTotals project) {
        // Index 0 matches case 0 of A and the project's index 1 matches case 1, so property
        // callbacks reach the right handler.
        I(0, project);
        this.project = project;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        D();
    }

    @Override
    public final void setEntry(Project entry) {
        I(1, entry);
        this.entry = entry;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        D();
    }

    @Override
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TimeTotals project = this.project;
        Project entry = this.entry;
        // Keys into the count tables of the totals
        final int PROJECTS = 1;
        final int TASKS = 2;
        int sectionVisibility = 0;
        String name = null;
        String countText;
        String ownersText;
        int progressVisibility;
        Duration2 duration2;
        String projectsText;
        String tasksText;
        // 0xbfd is every bit except 0x2 and 0x400, so when only the project changed, this whole
        // totals block is skipped. Every write mask for the totals views is a subset of it, so
        // none of those writes run in that case either.
        if ((dirtyFlags & 0xbfdL) != 0L) {
            if ((dirtyFlags & 0x831L) != 0L) {
                int primaryCount;
                int secondaryCount;
                if (project != null) {
                    // Missing keys and null totals both read as 0, so the texts show zero counts
                    // instead of failing.
                    primaryCount = project.primaryCounts.get(PROJECTS, 0);
                    secondaryCount = project.secondaryCounts.get(PROJECTS, 0);
                } else {
                    primaryCount = 0;
                    secondaryCount = 0;
                }
                // The primary and secondary counts go in as two separate arguments; for example, 3
                // and 2 format delete_count with 3 and then 2.
                countText = this.countText.getResources().getString(R.string.delete_count, Integer.valueOf(primaryCount), Integer.valueOf(secondaryCount));
            } else {
                countText = null;
            }
            if ((dirtyFlags & 0x809L) != 0L) {
                int projectCount;
                if (project != null) {
                    int primaryCount = project.primaryCounts.get(PROJECTS, 0);
                    // The plural form is chosen by the sum; with primary 3 and secondary 2, both
                    // the quantity and the shown number are 5.
                    projectCount = project.secondaryCounts.get(PROJECTS, 0) + primaryCount;
                } else {
                    projectCount = 0;
                }
                projectsText = projectsCountText.getResources().getQuantityString(R.plurals.delete_count_projects, projectCount, Integer.valueOf(projectCount));
            } else {
                projectsText = null;
            }
            if ((dirtyFlags & 0x981L) != 0L) {
                int secondaryCount;
                int primaryCount;
                if (project != null) {
                    secondaryCount = project.secondaryCounts.get(TASKS, 0);
                    primaryCount = project.primaryCounts.get(TASKS, 0);
                } else {
                    secondaryCount = 0;
                    primaryCount = 0;
                }
                // Uses the same string resource as the count text, but fills it from the TASKS
                // entries of both tables.
                ownersText = this.ownersCountText.getResources().getString(R.string.delete_count, Integer.valueOf(primaryCount), Integer.valueOf(secondaryCount));
            } else {
                ownersText = null;
            }
            long changedFlags = dirtyFlags & 0x805L;
            if (changedFlags != 0L) {
                boolean changed = (project != null) ? project.changed : false;
                if (changedFlags != 0L) {
                    if (changed) {
                        dirtyFlags |= 0xa000L;
                    } else {
                        dirtyFlags |= 0x5000L;
                    }
                }
                // changed true gives section VISIBLE and bar GONE; false gives section INVISIBLE,
                // which keeps its space, and bar VISIBLE.
                if (changed) {
                    sectionVisibility = View.VISIBLE;
                } else {
                    sectionVisibility = View.INVISIBLE;
                }
                if (changed) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                // These zeros are never applied, because the visibility write uses the same 0x805
                // mask.
                sectionVisibility = 0;
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0xa01L) != 0L && project != null) {
                // A fresh Duration2 wraps totalDuration on each pass; with null totals,
                // setDuration receives null.
                duration2 = new Duration2(project.totalDuration);
            } else {
                duration2 = null;
            }
            if ((dirtyFlags & 0x841L) != 0L) {
                int taskCount;
                if (project != null) {
                    // The tasks plural uses the sum of both TASKS entries; for example, 4 + 1
                    // gives quantity 5.
                    taskCount = project.primaryCounts.get(TASKS, 0) + project.secondaryCounts.get(TASKS, 0);
                } else {
                    taskCount = 0;
                }
                tasksText = this.tasksCountText.getResources().getQuantityString(R.plurals.delete_count_tasks, taskCount, Integer.valueOf(taskCount));
            } else {
                tasksText = null;
            }
        } else {
            progressVisibility = 0;
            tasksText = null;
            countText = null;
            projectsText = null;
            ownersText = null;
            duration2 = null;
        }
        long entryFlags = dirtyFlags & 0xc02L;
        if (entryFlags != 0L) {
            if (entry != null) {
                name = entry.name;
            }
            // progressText holds the title; with a null project, the name argument passed to
            // delete_owner_title is null.
            name = this.progressText.getResources().getString(R.string.delete_owner_title, name);
        }
        if (entryFlags != 0L) {
            MapSupport.setTextIfChanged(this.progressText, name);
        }
        if ((dirtyFlags & 0x805L) != 0L) {
            this.sectionLayout.setVisibility(sectionVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            MapSupport.setTextIfChanged(this.projectsCountText, projectsText);
        }
        if ((dirtyFlags & 0x831L) != 0L) {
            MapSupport.setTextIfChanged(this.countText, countText);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            MapSupport.setTextIfChanged(this.tasksCountText, tasksText);
        }
        if ((dirtyFlags & 0x981L) != 0L) {
            MapSupport.setTextIfChanged(this.ownersCountText, ownersText);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            this.durationWrapper.setDuration(duration2);
        }
    }
}
