/*
 * Binds a BaseProject row: colour, title, subtitle, icons, a DurationView, and four click
 * listeners wired to an ItemActionListener. The project (variable 73) goes through setRowItem and
 * is tracked as local field 0; the listener (variable 50) goes through setRowModel. A turns
 * property ids 0, 85, 35, 34 and 41 into separate dirty bits. l snapshots the bits and updates a
 * view group only when one of its bits is set, so one property change touches only the views that
 * depend on it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model2.ElapsedTime;
import app.projects.BaseProject;
import app.projects.ItemActionListener;

import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

public final class RoundedItemBinding2
extends RoundedRowBinding {
    /**
     * The four listener fields are created once and then reused: the first, second and third click
     * handlers with codes 2, 0 and 1, and the long-click listener with code 0. Each pass only
     * repoints them at the current ItemActionListener.
     */
    public ActionClickListener2 firstClickHandler;
    public LongClickListener longClickHandler;
    /**
     * 0x1 means the project was replaced or its property 0 changed; 0x2 marks the listener, 0x4
     * property 85, 0x8 property 35, 0x10 property 34, 0x20 property 41, and 0x40 a full refresh.
     * The field has no initializer; v sets 0x40.
     */
    public long dirtyFlags;
    public ActionClickListener2 secondClickHandler;
    public ActionClickListener2 thirdClickHandler;

    @Override
    public boolean A(int n10, int n11, Object object) {
        if (n10 != 0) {
            return false;
        }
        BaseProject baseProject = (BaseProject)object;
        // Any property id outside 0, 85, 35, 34 and 41 returns false without touching the flags.
        if (n11 != 0) {
            if (n11 != 85) {
                if (n11 != 35) {
                    if (n11 != 34) {
                        if (n11 != 41) {
                            return false;
                        }
                        RoundedItemBinding2 roundedItemBinding2 = this;
                        synchronized (roundedItemBinding2) {
                            long l11 = 32;
                            this.dirtyFlags |= l11;
                        }
                    } else {
                        RoundedItemBinding2 roundedItemBinding2 = this;
                        synchronized (roundedItemBinding2) {
                            long l12 = 16;
                            this.dirtyFlags |= l12;
                        }
                    }
                } else {
                    RoundedItemBinding2 roundedItemBinding2 = this;
                    synchronized (roundedItemBinding2) {
                        long l13 = 8;
                        this.dirtyFlags |= l13;
                    }
                }
            } else {
                RoundedItemBinding2 roundedItemBinding2 = this;
                synchronized (roundedItemBinding2) {
                    long l14 = 4;
                    this.dirtyFlags |= l14;
                }
            }
        } else {
            RoundedItemBinding2 roundedItemBinding2 = this;
            synchronized (roundedItemBinding2) {
                this.dirtyFlags |= 0x1;
            }
        }
        return true;
    }

    @Override
    public boolean G(int n10, Object object) {
        if (50 == n10) {
            // Routing through the setters keeps G and direct setter calls on the same dirty-bit
            // and notify path.
            this.setRowModel((ItemActionListener)object);
        } else {
            if (73 != n10) {
                return false;
            }
            this.setRowItem((BaseProject)object);
        }
        return true;
    }

    @Override
    public void setRowModel(ItemActionListener itemActionListener) {
        this.rowModel = itemActionListener;
        RoundedItemBinding2 roundedItemBinding2 = this;
        synchronized (roundedItemBinding2) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(50);
        this.D();
    }

    @Override
    public void setRowItem(BaseProject baseProject) {
        this.I(0, baseProject);
        this.rowItem = baseProject;
        RoundedItemBinding2 roundedItemBinding2 = this;
        synchronized (roundedItemBinding2) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(73);
        this.D();
    }

    @Override
    public void l() {
        long l10;
        RoundedItemBinding2 roundedItemBinding2 = this;
        synchronized (roundedItemBinding2) {
            l10 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemActionListener itemActionListener = this.rowModel;
        BaseProject baseProject = this.rowItem;
        // 0x42 = 0x2 | 0x40, so listeners are rebuilt only when the ItemActionListener changes or
        // on a full refresh. A null listener clears all four.
        long l11 = 0x42 & l10;
        boolean durationVisible = true;
        LongClickListener longClickListener;
        ActionClickListener2 iconClickListener;
        ActionClickListener2 rowClickListener;
        ActionClickListener2 endClickListener;
        if (l11 != 0 && itemActionListener != null) {
            longClickListener = this.longClickHandler;
            if (longClickListener == null) {
                longClickListener = new LongClickListener(0);
                this.longClickHandler = longClickListener;
            }
            longClickListener.target = itemActionListener;
            iconClickListener = this.firstClickHandler;
            if (iconClickListener == null) {
                iconClickListener = new ActionClickListener2(2);
                this.firstClickHandler = iconClickListener;
            }
            iconClickListener.handler = itemActionListener;
            rowClickListener = this.secondClickHandler;
            if (rowClickListener == null) {
                rowClickListener = new ActionClickListener2(0);
                this.secondClickHandler = rowClickListener;
            }
            rowClickListener.handler = itemActionListener;
            endClickListener = this.thirdClickHandler;
            if (endClickListener == null) {
                endClickListener = new ActionClickListener2(1);
                this.thirdClickHandler = endClickListener;
            }
            endClickListener.handler = itemActionListener;
        } else {
            longClickListener = null;
            iconClickListener = null;
            rowClickListener = null;
            endClickListener = null;
        }
        String description;
        String name;
        ElapsedTime elapsedTime;
        boolean archived;
        boolean active;
        int color;
        boolean expanded;
        // 0x7D is every project bit plus 0x40, so a pass holding only 0x2 skips all project reads.
        if ((0x7D & l10) != 0) {
            // 0x41 = 0x1 | 0x40, so name, description, active and roundInt are reread only when
            // the whole project is replaced or on a full refresh; no property id handled by A maps
            // to them.
            if ((l10 & 0x41) != 0 && baseProject != null) {
                description = baseProject.description;
                name = baseProject.name;
                active = baseProject.active;
                color = baseProject.roundInt;
            } else {
                description = null;
                name = null;
                active = false;
                color = 0;
            }
            ElapsedTime status;
            // The duration is only shown once some time has elapsed
            if ((l10 & 0x49) == 0 || baseProject == null || (status = baseProject.status) == null || status.getElapsed(1) <= 0L) {
                durationVisible = false;
            }
            // 0x51 = 0x1 | 0x10 | 0x40, so property 34 swaps the ElapsedTime given to the duration
            // view, which is null when no project is bound.
            elapsedTime = (l10 & 0x51) != 0 && baseProject != null ? baseProject.status : null;
            // 0x45 = 0x1 | 0x4 | 0x40, so property 85 refreshes the archived flag that controls
            // startIcon.
            if ((l10 & 0x45) != 0 && baseProject != null) {
                archived = baseProject.archived;
            } else {
                archived = false;
            }
            // 0x61 = 0x1 | 0x20 | 0x40, so property 41 refreshes the end icon: shown once the row
            // has children.
            if ((l10 & 0x61) != 0 && baseProject != null) {
                expanded = baseProject.childrenChanged;
            } else {
                expanded = false;
            }
        } else {
            description = null;
            elapsedTime = null;
            active = false;
            archived = false;
            durationVisible = false;
            name = null;
            color = 0;
            expanded = false;
        }
        if (l11 != 0) {
            // The row container takes both the click and the long-click listener; icon and endIcon
            // each get their own click listener.
            this.container.setOnClickListener(rowClickListener);
            this.container.setOnLongClickListener(longClickListener);
            this.icon.setOnClickListener(iconClickListener);
            this.endIcon.setOnClickListener(endClickListener);
        }
        // Each apply block reuses the mask of its read block, so locals left at their defaults for
        // an unset group are never written. For example, property 35 alone gives flags 0x8: 0x8 &
        // 0x41 = 0 skips the text and colour, while 0x8 & 0x49 = 0x8 updates only the duration
        // visibility.
        if ((l10 & 0x41) != 0) {
            // roundInt is used directly as the background colour, and the icon's visibility
            // follows active.
            this.roundedView.setBackgroundColor(color);
            BindingAdapters.setVisibility(this.icon, active);
            MapSupport.setTextIfChanged(this.label, name);
            MapSupport.setTextIfChanged(this.subtitle, description);
        }
        if ((l10 & 0x49) != 0) {
            BindingAdapters.setVisibility(this.durationView, durationVisible);
        }
        if ((l10 & 0x51) != 0) {
            this.durationView.setDuration(elapsedTime);
        }
        if ((l10 & 0x45) != 0) {
            BindingAdapters.setVisibility(this.startIcon, archived);
        }
        if ((l10 & 0x61) != 0) {
            BindingAdapters.setVisibility(this.endIcon, expanded);
        }
    }

    @Override
    public boolean t() {
        RoundedItemBinding2 roundedItemBinding2 = this;
        synchronized (roundedItemBinding2) {
            long l10 = this.dirtyFlags;
            int n10 = (l10 > 0) ? 1 : (l10 == 0) ? 0 : -1;
            if (n10 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void v() {
        Object object = this;
        synchronized (object) {
            long l10;
            // 0x40 is in every mask l tests, so this forces a full refresh.
            this.dirtyFlags = l10 = 0x40;
        }
        this.D();
    }

    public RoundedItemBinding2(Object object, View view, LinearLayout linearLayout, RoundedView roundedView, ImageView imageView, TextView textView, DurationView durationView, TextView textView2, ImageView imageView2, ImageView imageView3) {
        // Passes all views to RoundedRowBinding; this constructor itself neither tags the root nor
        // calls v.
        super(object, view, linearLayout, roundedView, imageView, textView, durationView, textView2, imageView2, imageView3);
    }
}
