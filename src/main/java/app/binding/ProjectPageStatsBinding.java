/*
 * Data binding for the project statistics page. The root owns three cards and eight included
 * bindings. It observes a ProjectPageState and three objects read from it, and pushes their flags
 * and objects into the included components. Each observed object or property maps to one bit in
 * mDirtyFlags through onFieldChange or setDataModel. executeBindings takes and clears the flags
 * under a lock, reads only the model parts whose masks match, and re-registers the sub-objects it
 * reads. It then makes every included binding run its own pending work. invalidateAll and
 * hasPendingBindings fan out to the same eight bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import unnamed.BindingAdapters;
import app.projectpage.ProjectDisplay;
import app.projectpage.ProjectFilterState;
import app.projectpage.ProjectPageState;
import app.projectpage.ProjectSummary;
import unnamed.Checks;
import com.sybemex.jiffy.R;

public final class ProjectPageStatsBinding extends CardsBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayoutBindingBase statsEmpty;
    public final NestedScrollView statsRoot;
    public final BooleanBinding2 percentagesComp;
    public final unnamed.PieChartBinding locationComp;
    public final BooleanBinding2 loadingComp;
    public final ConstraintRootBinding locationNoneComp;
    public final BooleanBinding2 emptyComp;

    static {
        // The views array has 14 entries. Parent positions 0, 2, 3 and 4 and target positions 5 to
        // 12 given here are the positions the constructor reads. Position 13, the stats root id,
        // is the only entry in sViewsWithIds.
        androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        includedLayouts.M(0, new String[]{"project_page_stats_empty"}, new int[]{12}, new int[]{R.layout.project_page_stats_empty});
        androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts2 = sIncludes;
        includedLayouts2.M(2, new String[]{"project_page_timesum_comp", "project_page_loading_comp"}, new int[]{5, 6}, new int[]{R.layout.project_page_timesum_comp, R.layout.project_page_loading_comp});
        sIncludes.M(3, new String[]{"project_page_percentages_comp", "project_page_loading_comp"}, new int[]{7, 8}, new int[]{R.layout.project_page_percentages_comp, R.layout.project_page_loading_comp});
        sIncludes.M(4, new String[]{"project_page_location_comp", "project_page_location_none_comp", "project_page_loading_comp"}, new int[]{9, 10, 11}, new int[]{R.layout.project_page_location_comp, R.layout.project_page_location_none_comp, R.layout.project_page_loading_comp});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.statsRoot, 13);
    }

    public ProjectPageStatsBinding(View view) {
        this(view, ViewDataBinding.z(view, 14, sIncludes, sViewsWithIds));
    }

    private ProjectPageStatsBinding(View view, Object[] views) {
        // The cards come from positions 3, 4 and 2, and positions 9 and 5 go to the base
        // constructor as two of the included bindings.
        super(null, view, (CardView) views[3], (CardView) views[4], (CardView) views[2], (MapBinding) views[9], (TextViewsBinding) views[5]);
        CardView firstCardView = (CardView) views[3];
        CardView secondCardView = (CardView) views[4];
        CardView thirdCardView = (CardView) views[2];
        MapBinding mapBinding = (MapBinding) views[9];
        LinearLayout statsContent = (LinearLayout) views[13];
        // All bits stay set until invalidateAll at the end narrows the flags to 0x400.
        mDirtyFlags = -1;
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        ViewDataBinding content = this.contentView;
        // Each included binding that is present records this binding as its container.
        if (content != null) {
            content.mContainingBinding = this;
        }
        ((FrameLayout) views[0]).setTag(null);
        this.statsEmpty = (FrameLayoutBindingBase) views[12];
        if (this.statsEmpty != null) {
            this.statsEmpty.mContainingBinding = this;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) views[1];
        this.statsRoot = nestedScrollView;
        nestedScrollView.setTag(null);
        // percentagesComp, loadingComp and emptyComp take the three loading-component includes at
        // 6, 8 and 11. locationComp takes the percentages include at 7, and locationNoneComp the
        // location-none include at 10.
        this.percentagesComp = (BooleanBinding2) views[6];
        if (this.percentagesComp != null) {
            this.percentagesComp.mContainingBinding = this;
        }
        this.locationComp = (unnamed.PieChartBinding) views[7];
        if (this.locationComp != null) {
            this.locationComp.mContainingBinding = this;
        }
        this.loadingComp = (BooleanBinding2) views[8];
        if (this.loadingComp != null) {
            this.loadingComp.mContainingBinding = this;
        }
        this.locationNoneComp = (ConstraintRootBinding) views[10];
        if (this.locationNoneComp != null) {
            this.locationNoneComp.mContainingBinding = this;
        }
        this.emptyComp = (BooleanBinding2) views[11];
        if (this.emptyComp != null) {
            this.emptyComp.mContainingBinding = this;
        }
        ViewDataBinding footer = this.footerView;
        if (footer != null) {
            footer.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // A whole-object change (field 0) sets one bit per slot: 0 sets 1, 1 sets 2, 2 sets 4, 3
        // sets 8, 4 sets 0x10, 5 sets 0x20 and 6 sets 0x40. The only other field ids handled are
        // 61 on slots 1 and 6, and 37 on slot 2.
        if (i == 0) {
            TextViewsBinding footer = (TextViewsBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            ProjectSummary summary = (ProjectSummary) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            } else if (i2 != 61) {
                return false;
            } else {
                synchronized (this) {
                    mDirtyFlags |= 0x80;
                }
                return true;
            }
        } else if (i == 2) {
            ProjectPageState state = (ProjectPageState) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            } else if (i2 != 37) {
                return false;
            } else {
                synchronized (this) {
                    mDirtyFlags |= 0x100;
                }
                return true;
            }
        } else if (i == 3) {
            MapBinding map = (MapBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 4) {
            ProjectFilterState filterState = (ProjectFilterState) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        } else if (i == 5) {
            Checks.checkNotNull(obj);
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        } else if (i != 6) {
            return false;
        } else {
            ProjectDisplay display = (ProjectDisplay) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            } else if (i2 != 61) {
                return false;
            } else {
                synchronized (this) {
                    mDirtyFlags |= 0x200;
                }
                return true;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each of the eight included bindings receives the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.percentagesComp.setLifecycleOwner(lifecycleOwner);
        this.locationComp.setLifecycleOwner(lifecycleOwner);
        this.loadingComp.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
        this.locationNoneComp.setLifecycleOwner(lifecycleOwner);
        this.emptyComp.setLifecycleOwner(lifecycleOwner);
        this.statsEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 73 is the page state, and id 99 is only checked to be non-null and reported as
        // handled; any other id returns false.
        if (73 == variableId) {
            setDataModel((ProjectPageState) value);
            return true;
        } else if (99 != variableId) {
            return false;
        } else {
            Checks.checkNotNull(value);
            return true;
        }
    }

    @Override
    public final void setDataModel(ProjectPageState state) {
        // Registering slot 2 makes later change events from the state reach onFieldChange. Bit 4
        // is in every read mask, so a new state refreshes every component.
        updateRegistration(2, state);
        dataModel = state;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectPageState model = dataModel;
        boolean filterLoading = false;
        ProjectSummary summary;
        boolean empty;
        boolean notEmpty;
        ProjectDisplay projectDisplay;
        boolean displayLoading;
        boolean summaryLoading;
        ProjectFilterState filterState;
        // Only the parts whose dirty bits are set are read from the model.
        if ((2006 & j) != 0) {
            // Mask 1158 is 0x400, 0x80, 4 and 2: a full invalidation, the summary's property 61, a
            // new state or a new summary object. Slot 1 is re-registered with whatever summary the
            // model holds now, so observation follows a replaced summary.
            if ((j & 1158) != 0) {
                if (model != null) {
                    summary = model.ownerInfo;
                } else {
                    summary = null;
                }
                updateRegistration(1, summary);
                if (summary != null) {
                    summaryLoading = summary.flagged;
                } else {
                    summaryLoading = false;
                }
            } else {
                summaryLoading = false;
                summary = null;
            }
            // Mask 1044 is 0x400, 0x10 and 4; slot 4 then follows the model's current filter
            // state, whose archived flag drives emptyComp.
            if ((j & 1044) != 0) {
                if (model != null) {
                    filterState = model.extras;
                } else {
                    filterState = null;
                }
                updateRegistration(4, filterState);
                if (filterState != null) {
                    filterLoading = filterState.archived;
                } else {
                    filterLoading = false;
                }
            } else {
                filterLoading = false;
                filterState = null;
            }
            // Mask 1284 is 0x400, 0x100 and 4. A null model gives empty false and notEmpty true,
            // so the stats content shows and the empty layout hides.
            if ((j & 1284) != 0) {
                if (model != null) {
                    empty = model.changed;
                } else {
                    empty = false;
                }
                notEmpty = !empty;
            } else {
                empty = false;
                notEmpty = false;
            }
            // Mask 1604 is 0x400, 0x200, 0x40 and 4; slot 6 then follows the model's current
            // display object.
            if ((j & 1604) != 0) {
                if (model != null) {
                    projectDisplay = model.projectInfo;
                } else {
                    projectDisplay = null;
                }
                updateRegistration(6, projectDisplay);
                if (projectDisplay != null) {
                    displayLoading = projectDisplay.hidden;
                } else {
                    displayLoading = false;
                }
            } else {
                displayLoading = false;
                projectDisplay = null;
            }
        } else {
            displayLoading = false;
            summaryLoading = false;
            empty = false;
            notEmpty = false;
            projectDisplay = null;
            summary = null;
            filterState = null;
        }
        if ((1044 & j) != 0) {
            this.contentView.setPlace(filterState);
            this.emptyComp.setValue(filterLoading);
        }
        if ((1284 & j) != 0) {
            this.statsEmpty.setVisible(empty);
            BindingAdapters.setViewVisible(this.statsRoot, notEmpty);
        }
        if ((1604 & j) != 0) {
            this.percentagesComp.setValue(displayLoading);
        }
        // Mask 1030 lacks 0x80, so the summary's property 61 alone does not re-set locationComp's
        // view model.
        if ((1030 & j) != 0) {
            this.locationComp.setViewModel(summary);
        }
        if ((1158 & j) != 0) {
            this.loadingComp.setValue(summaryLoading);
        }
        // Mask 1092 lacks 0x200, so the display's property 61 alone refreshes percentagesComp but
        // not the footer.
        if ((j & 1092) != 0) {
            this.footerView.setViewModel(projectDisplay);
        }
        // Included bindings flush on every pass, after the setters above have marked them dirty,
        // so they take the new values in this same pass.
        this.footerView.executePendingBindings();
        this.percentagesComp.executePendingBindings();
        this.locationComp.executePendingBindings();
        this.loadingComp.executePendingBindings();
        this.contentView.executePendingBindings();
        this.locationNoneComp.executePendingBindings();
        this.emptyComp.executePendingBindings();
        this.statsEmpty.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, then each included binding; any included binding with
            // pending work makes the page pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        if (this.percentagesComp.hasPendingBindings()) {
            return true;
        }
        if (this.locationComp.hasPendingBindings()) {
            return true;
        }
        if (this.loadingComp.hasPendingBindings()) {
            return true;
        }
        if (this.contentView.hasPendingBindings()) {
            return true;
        }
        if (this.locationNoneComp.hasPendingBindings()) {
            return true;
        }
        if (this.emptyComp.hasPendingBindings()) {
            return true;
        }
        if (this.statsEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every read mask, so the next pass re-reads every model part. Each
            // included binding is invalidated too, before the single rebind request.
            mDirtyFlags = 1024;
        }
        this.footerView.invalidateAll();
        this.percentagesComp.invalidateAll();
        this.locationComp.invalidateAll();
        this.loadingComp.invalidateAll();
        this.contentView.invalidateAll();
        this.locationNoneComp.invalidateAll();
        this.emptyComp.invalidateAll();
        this.statsEmpty.invalidateAll();
        requestRebind();
    }
}
