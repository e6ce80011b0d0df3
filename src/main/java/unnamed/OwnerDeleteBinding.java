/*
 * Binds an owner (Project) and its TimeTotals summary to a layout: title, count text, task total,
 * duration and a loaded or loading switch. Setters and change callbacks only record what changed
 * as bits in dirtyFlags under the object lock; j takes and clears those bits, then recomputes and
 * writes only the views whose mask matches. Bit 0x100 is part of every mask, so the full refresh
 * requested by the constructor rewrites every view.
 */
package unnamed;

import app.duration.Duration2;
import app.progress.TimeTotals;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.a;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationWrapper;

public final class OwnerDeleteBinding extends a {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.delete_customer_message, 7);
    }

    public final ProgressBar progressBar;
    public final DurationWrapper durationView;
    public final LinearLayout contentLayout;
    public final TextView tasksView;
    public final TextView countView;
    public final TextView titleView;
    /**
     * Bits: 1 owner replaced, 2 summary replaced, 4 owner property 63, 8/16/32/64/128 summary
     * properties 78/118/3/11/115, 0x100 full refresh.
     */
    public long dirtyFlags;
    public Project owner;
    public TimeTotals summary;

    public OwnerDeleteBinding(View root) {
        super(2, root, null);
        final Object[] bindings = a.u(root, 8, null, sViewsWithIds);
        this.titleView = (TextView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.durationView = (DurationWrapper) bindings[6];
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.tasksView = (TextView) bindings[4];
        this.tasksView.setTag(null);
        this.countView = (TextView) bindings[5];
        this.countView.setTag(null);
        this.progressBar.setTag(null);
        this.durationView.setTag(null);
        A(root);
        synchronized (this) {
            // Starts with only the full-refresh bit, so the first j recomputes every view.
            dirtyFlags = 0x100/*256*/;
        }
        x();
    }

    @Override
    public final boolean B(int fieldId, Object data) {
        // Field ids 67 and 30 select owner and summary; any other id is not handled here and
        // returns false.
        if (67 == fieldId) {
            setOwner((Project) data);
            return true;
        }
        if (30 == fieldId) {
            setSummary((TimeTotals) data);
            return true;
        }
        return false;
    }

    public final void setSummary(@Nullable TimeTotals summary) {
        F(1, summary);
        this.summary = summary;
        synchronized (this) {
            // Bit 2 marks the whole summary as replaced, and every summary mask includes it.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        x();

    }

    public final void setOwner(@Nullable Project owner) {
        F(0, owner);
        this.owner = owner;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        x();
    }

    @Override
    public final void j() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the
            // rebind set fresh bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final Project owner = this.owner;
        final TimeTotals summary = this.summary;
        String title = null;
        String count = null;
        boolean loaded = false;
        Duration2 duration = null;
        String tasks = null;
        // 0x105 = 1 | 4 | 0x100: owner replaced, owner property 63 changed, or full refresh.
        if ((flags & 0x105/*261*/) != 0) {
            String ownerName = null;
            if (owner != null) {
                ownerName = owner.name;
            }
            // A null owner formats a null name into the title.
            title = this.titleView.getResources().getString(R.string.delete_owner_title, new Object[]{ownerName});
        }
        // 0x1fa covers bit 2, the summary property bits 8 to 128 and 0x100, so it matches anything
        // that affects the summary views.
        if ((flags & 0x1faL) != 0) {
            if ((flags & 0x162/*354*/) != 0) {
                int clients = 0;
                int projects = 0;
                if (summary != null) {
                    clients = summary.secondaryCounts.get(2, 0);
                    projects = summary.primaryCounts.get(2, 0);
                }
                // Format arguments are primaryCounts then secondaryCounts at key 2, both 0 without
                // a summary; e.g. counts 3 and 2 give the arguments (3, 2).
                count = this.countView.getResources().getString(R.string.delete_count, new Object[]{Integer.valueOf(projects), Integer.valueOf(clients)});
            }
            if ((flags & 0x10a/*266*/) != 0) {
                if (summary != null) {
                    // loaded follows summary.changed and stays false when there is no summary,
                    // which keeps the progress bar showing.
                    loaded = summary.changed;
                }

                if ((flags & 0x10a/*266*/) != 0) {
                    if (loaded) {
                        flags |= 0x1400/*5120*/;
                    } else {
                        flags |= 0xa00/*2560*/;
                    }
                }
            }
            if ((flags & 0x182/*386*/) != 0) {
                if (summary != null) duration = new Duration2(summary.totalDuration);
            }
            if ((flags & 0x112/*274*/) != 0) {
                int tasksCount = 0;
                if (summary != null) {
                    final int projects = summary.primaryCounts.get(2, 0);
                    final int clients = summary.secondaryCounts.get(2, 0);
                    // Task total is the sum of both counts at key 2, e.g. 3 + 2 = 5, and that
                    // total also selects the plural form.
                    tasksCount = projects + clients;
                }
                this.tasksView.getResources().getQuantityString(R.plurals.delete_count_tasks, tasksCount, new Object[]{Integer.valueOf(tasksCount)});
                tasks = this.tasksView.getResources().getQuantityString(R.plurals.delete_count_tasks, tasksCount, new Object[]{Integer.valueOf(tasksCount)});
            }
        }
        if ((flags & 0x105/*261*/) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
        if ((flags & 0x10a/*266*/) != 0) {
            // Loaded shows the content and removes the progress bar (GONE); not loaded shows the
            // bar and hides the content as INVISIBLE, which keeps its space.
            this.contentLayout.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
            this.progressBar.setVisibility(loaded ? View.GONE : View.VISIBLE);
        }
        if ((flags & 0x112/*274*/) != 0) {
            BindingAdapters.setText(this.tasksView, tasks);
        }
        if ((flags & 0x162/*354*/) != 0) {
            BindingAdapters.setText(this.countView, count);
        }
        if ((flags & 0x182/*386*/) != 0) {
            // Without a summary the duration stays null and is passed to the view as null.
            this.durationView.setDuration(duration);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Any pending bit means a rebind is still outstanding.
            if (dirtyFlags == 0) return false;
            else return true;
        }
    }

    @SuppressWarnings("HiddenField")
    @Override
    public final boolean v(int localFieldId, int fieldId, Object data) {
        // Local field 0 is the owner and 1 the summary, matching the first argument used in
        // setOwner and setSummary; field id 0 sets the same bit as replacing the object through
        // its setter.
        switch (localFieldId) {
            case 0:
                final Project owner = (Project) data;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                } else if (fieldId == 63) {
                    synchronized (this) {
                        dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 1:
                final TimeTotals summary = (TimeTotals) data;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                } else if (fieldId == 78) {
                    synchronized (this) {
                        dirtyFlags |= 8;
                    }
                    return true;
                } else if (fieldId == 118) {
                    synchronized (this) {
                        dirtyFlags |= 16;
                    }
                    return true;
                } else if (fieldId == 3) {
                    synchronized (this) {
                        dirtyFlags |= 32;
                    }
                    return true;
                } else if (fieldId == 11) {
                    synchronized (this) {
                        dirtyFlags |= 64;
                    }
                    return true;
                } else if (fieldId == 115) {
                    synchronized (this) {
                        dirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            default:
                return false;

        }
    }
}
