/*
 * Drives the report filter sheet from two inputs. A() turns changes in six observed
 * SummaryViewState fields into single dirty bits, the two setters mark whole-input bits, and v()
 * asks for a full rebind. l() takes and clears the bits, then refreshes only the view groups whose
 * mask matches. These groups are the sheet state and toolbar elevation, the five filter listeners,
 * the recycler's adapter and page, the title text and visibility, and the subtitle text. Each
 * setter and v() ends by calling D().
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.widget.InsetFrameLayout;

import java.text.SimpleDateFormat;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.ui2.Labeled;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import viewstate.SummaryViewState;

/**
 * Binds the report filter sheet to a SummaryViewState and a Labeled view state. Bit 0x1 means the
 * whole view model changed and 0x2 the view state. Bits 0x4–0x80 are single view-model fields, and
 * 0x100 is the full rebind from v().
 */
public final class ReportFiltersBinding extends ToolbarRecyclerBinding3 {
    /**
     * Outside the constructor, every read and write holds this object's lock. l() copies and
     * zeroes the flags in one locked step, so a bit set while l() is running waits for the next
     * pass.
     */
    public long dirtyFlags;

    /**
     * Each listener is created on the first view-state bind and then reused; l() only points it at
     * the current Labeled state.
     */
    public SummaryClickListener expandListener;
    public SummaryCheckedListener rangeListener;
    public SummaryCheckedListener groupListener;
    public SummaryCheckedListener filterListener;
    public SummaryClickListener showListener;

    /**
     * The ids mapped here cover only slots 10 to 27 of the bindings array.
     */
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.coordinator, 10);
        viewIndexes.put(R.id.appbar, 11);
        viewIndexes.put(R.id.expandButton, 12);
        viewIndexes.put(R.id.overlay, 13);
        viewIndexes.put(R.id.rangeLabel, 14);
        viewIndexes.put(R.id.ranges, 15);
        viewIndexes.put(R.id.rangeYear, 16);
        viewIndexes.put(R.id.rangeMonth, 17);
        viewIndexes.put(R.id.rangeWeek, 18);
        viewIndexes.put(R.id.rangeDay, 19);
        viewIndexes.put(R.id.groupByLabel, 20);
        viewIndexes.put(R.id.groupWorkGroup, 21);
        viewIndexes.put(R.id.groupCustomer, 22);
        viewIndexes.put(R.id.groupProject, 23);
        viewIndexes.put(R.id.showLabel, 24);
        viewIndexes.put(R.id.showAll, 25);
        viewIndexes.put(R.id.showWorkTime, 26);
        viewIndexes.put(R.id.showNonWorkTime, 27);
    }

    public ReportFiltersBinding(View page) {
        // The array has 28 slots, indexes 0 to 27, matching the highest mapped index.
        this(page, q_2.z(page, 28, null, viewIndexes));
    }

    private ReportFiltersBinding(View page, Object[] bindings) {
        // The superclass receives slots 1 to 9 plus the overlay view from slot 13. Slot 0 is only
        // read as an InsetFrameLayout so its tag can be cleared.
        super(null, page, (ConstraintLayout) bindings[5], (RadioGroup) bindings[8], (View) bindings[13],
                (RecyclerView) bindings[4], (RadioGroup) bindings[6], (RadioButton) bindings[7],
                (RadioGroup) bindings[9], (TextView) bindings[3], (TextView) bindings[2],
                (MaterialToolbar) bindings[1]);

        // v() at the end of the constructor replaces this all-ones value with 0x100.
        this.dirtyFlags = -1L;

        // Views without binding expressions are only type-checked.
        AppBarLayout appbar = (AppBarLayout) bindings[11];
        CoordinatorLayout coordinator = (CoordinatorLayout) bindings[10];
        ImageView expandButton = (ImageView) bindings[12];
        TextView groupByLabel = (TextView) bindings[20];
        RadioButton groupCustomer = (RadioButton) bindings[22];
        RadioButton groupProject = (RadioButton) bindings[23];
        RadioButton groupWorkGroup = (RadioButton) bindings[21];
        RadioButton rangeDay = (RadioButton) bindings[19];
        TextView rangeLabel = (TextView) bindings[14];
        RadioButton rangeMonth = (RadioButton) bindings[17];
        RadioButton rangeWeek = (RadioButton) bindings[18];
        RadioButton rangeYear = (RadioButton) bindings[16];
        HorizontalScrollView ranges = (HorizontalScrollView) bindings[15];
        RadioButton showAll = (RadioButton) bindings[25];
        TextView showLabel = (TextView) bindings[24];
        RadioButton showNonWorkTime = (RadioButton) bindings[27];
        RadioButton showWorkTime = (RadioButton) bindings[26];

        this.rootLayout.setTag(null);
        this.groupingGroup.setTag(null);
        ((InsetFrameLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.rangeGroup.setTag(null);
        this.radioButton.setTag(null);
        this.scheduleGroup.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the page under the dataBinding tag key.
        page.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int subIndex, int fieldId, Object object) {

        // Only the view model is observed, at index 0. Field 0 stands for the whole object and
        // each other field owns one bit. An unknown field or index returns false without marking
        // anything.
        if (subIndex != 0) {
            return false;
        }

        SummaryViewState model = (SummaryViewState) object;
        boolean result = false;

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0b1L;
            }
            result = true;
        } else if (fieldId == 84) {
            synchronized (this) {
                this.dirtyFlags |= 0b100L;
            }
            result = true;
        } else if (fieldId == 114) {
            synchronized (this) {
                this.dirtyFlags |= 0b1000L;
            }
            result = true;
        } else if (fieldId == 106) {
            synchronized (this) {
                this.dirtyFlags |= 0b10000L;
            }
            result = true;
        } else if (fieldId == 87) {
            synchronized (this) {
                this.dirtyFlags |= 0b100000L;
            }
            result = true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 0b1000000L;
            }
            result = true;
        } else if (fieldId == 96) {
            synchronized (this) {
                this.dirtyFlags |= 0b10000000L;
            }
            result = true;
        }
        return result;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        boolean result = false;
        // Id 73 carries the SummaryViewState and id 50 the Labeled state; any other id returns
        // false.
        if (73 == variableId) {
            SummaryViewState model = (SummaryViewState) value;
            setViewModel(model);
            result = true;
        } else if (50 == variableId) {
            setViewState((Labeled) value);
            result = true;
        }
        return result;
    }

    @Override
    public final void setViewState(Labeled state) {
        this.viewState = state;
        synchronized (this) {
            // Bit 0x2 is tested only by the 0x102 listener mask, so a new Labeled state rewires
            // the five listeners without touching texts, the adapter or the sheet state.
            this.dirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(50);
        D();
    }

    @Override
    public final void setViewModel(SummaryViewState model) {
        I(0, model);
        this.viewModel = model;
        // Bit 0x1 is part of every view-model mask in l(), so a new model refreshes all
        // model-driven views. Listeners stay as they are because 0x1 lies outside 0x102.
        synchronized (this) {
            this.dirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(73);
        D();
    }

    @Override
    public final void l() {
        long oldFlags;
        Labeled model1;
        boolean yes;
        float field0;
        boolean viewModel1ExpandedBoolean0;
        SummaryViewState oldViewModel;

        synchronized (this) {
            oldFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both inputs are read once after the flags are taken, and every block below works on
        // these locals.
        oldViewModel = this.viewModel;
        model1 = this.viewState;
        String vmExpandedTitle;
        Adapter viewModelBadge;
        int viewModelInt0;
        String viewModel1TotalTextString0;

        // 0x1fd is every view-model bit plus 0x100, leaving out only 0x2. When none of these bits
        // is set, the model-derived locals keep their empty defaults, and the later blocks that
        // would use them are skipped by their own masks.
        if ((oldFlags & 0x1fdL) != 0) {
            // With a null model the adapter becomes null and the page 0, so the recycler is left
            // without an adapter and scrolled to the top.
            if ((oldFlags & 0x1c1L) != 0 && oldViewModel != null) {
                viewModelBadge = oldViewModel.adapter;
                viewModelInt0 = oldViewModel.currentPage;
            } else {
                viewModelBadge = null;
                viewModelInt0 = 0;
            }

            if ((oldFlags & 0x111L) != 0 && oldViewModel != null) {
                vmExpandedTitle = oldViewModel.subtitle;
            } else {
                vmExpandedTitle = null;
            }

            // The title is visible only for a non-null model with a non-empty subtitle;
            // TextUtils.isEmpty also treats null as empty.
            if ((oldFlags & 0x131L) != 0 && oldViewModel != null) {
                yes = !TextUtils.isEmpty(oldViewModel.subtitle);
            } else {
                yes = false;
            }

            // The model's title field is what ends up in subtitleText.
            if ((oldFlags & 0x109L) != 0 && oldViewModel != null) {
                viewModel1TotalTextString0 = oldViewModel.title;
            } else {
                viewModel1TotalTextString0 = null;
            }

            long expandedFlags = oldFlags & 0x105L;
            if (expandedFlags != 0) {
                if (oldViewModel != null) {
                    viewModel1ExpandedBoolean0 = oldViewModel.expanded;
                } else {
                    viewModel1ExpandedBoolean0 = false;
                }

                if (expandedFlags != 0) {
                    long temp = oldFlags;
                    oldFlags = temp | (viewModel1ExpandedBoolean0 ? 1024L : 512L);
                }

                // An expanded sheet uses elevation_none and a collapsed one uses
                // elevation_toolbar; getDimension returns the size in pixels as a float.
                int resField0 = viewModel1ExpandedBoolean0 ? R.dimen.elevation_none : R.dimen.elevation_toolbar;
                field0 = toolbar.getResources().getDimension(resField0);
            } else {
                field0 = 0.0F;
                viewModel1ExpandedBoolean0 = false;
            }
        } else {
            viewModelBadge = null;
            viewModel1TotalTextString0 = null;
            vmExpandedTitle = null;
            field0 = 0.0F;
            viewModel1ExpandedBoolean0 = false;
            viewModelInt0 = 0;
            yes = false;
        }

        // 0x102 is the view-state bit plus the full-rebind bit.
        long listenerFlags = 0x102L & oldFlags;

        SummaryCheckedListener stateListenerOnCheckedChangeListener0 = null;

        SummaryClickListener stateListenerOnClickListener0 = null;

        SummaryCheckedListener stateListenerOnCheckedChangeListener2 = null;

        SummaryCheckedListener modelListenerOnCheckedChangeListener2 = null;

        SummaryClickListener modelListenerOnClickListener1 = null;

        // With a null Labeled state all five locals stay null, and the later listener block then
        // clears every listener.
        if (listenerFlags != 0 && model1 != null) {

            if (rangeListener == null) {
                rangeListener = new SummaryCheckedListener(2);
            }
            stateListenerOnCheckedChangeListener0 = rangeListener;
            stateListenerOnCheckedChangeListener0.fragment = model1;

            if (groupListener == null) {
                groupListener = new SummaryCheckedListener(0);
            }
            modelListenerOnCheckedChangeListener2 = groupListener;
            modelListenerOnCheckedChangeListener2.fragment = model1;

            if (showListener == null) {
                showListener = new SummaryClickListener(1);
            }
            stateListenerOnClickListener0 = showListener;
            stateListenerOnClickListener0.owner = model1;

            if (filterListener == null) {
                filterListener = new SummaryCheckedListener(1);
            }
            stateListenerOnCheckedChangeListener2 = filterListener;
            stateListenerOnCheckedChangeListener2.fragment = model1;

            if (expandListener == null) {
                expandListener = new SummaryClickListener(0);
            }
            modelListenerOnClickListener1 = expandListener;
            modelListenerOnClickListener1.owner = model1;
        }

        if ((oldFlags & 0x105L) != 0) {

            ConstraintLayout constraintLayout0;
            // In BottomSheetBehavior, 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED.
            int behaviorStateInt0 = viewModel1ExpandedBoolean0 ? 3 : 4;

            constraintLayout0 = rootLayout;
            SimpleDateFormat format = BindingAdapters.dateFormat;

            // BottomSheetBehavior.from throws IllegalArgumentException unless rootLayout is a
            // CoordinatorLayout child whose behavior is a BottomSheetBehavior.
            BottomSheetBehavior.from(constraintLayout0).setState(behaviorStateInt0);

            if (q_2.E >= 21) {
                toolbar.setElevation(field0);
            }

        }

        if (listenerFlags != 0) {
            // The wiring: groupListener goes on groupingGroup, filterListener on rangeGroup,
            // rangeListener on scheduleGroup, showListener on radioButton and expandListener on
            // the toolbar.
            groupingGroup.setOnCheckedChangeListener(modelListenerOnCheckedChangeListener2);
            rangeGroup.setOnCheckedChangeListener(stateListenerOnCheckedChangeListener2);
            radioButton.setOnClickListener(stateListenerOnClickListener0);
            scheduleGroup.setOnCheckedChangeListener(stateListenerOnCheckedChangeListener0);
            toolbar.setOnClickListener(modelListenerOnClickListener1);
        }

        if ((oldFlags & 0x1c1L) != 0) {
            RecyclerView recyclerView0;

            recyclerView0 = recyclerView;
            SimpleDateFormat format = BindingAdapters.dateFormat;

            // Passing false keeps the existing item views instead of recycling them all. The
            // scroll then restores the model's current page, or position 0 when there is no model.
            recyclerView0.swapAdapter(viewModelBadge, false);
            recyclerView0.scrollToPosition(viewModelInt0);
        }

        // The title text follows field 106, and its visibility follows fields 106 and 87 in the
        // next block.
        if ((oldFlags & 0x111L) != 0) {

            MapSupport.setTextIfChanged(titleText, vmExpandedTitle);
        }

        if ((oldFlags & 0x131L) != 0) {

            BindingAdapters.setVisible(titleText, yes);
        }

        if ((oldFlags & 0x109L) != 0) {

            // For example, if only field 114 changed, the flags are 0x8 and this is the only text
            // that l() rewrites.
            MapSupport.setTextIfChanged(subtitleText, viewModel1TotalTextString0);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            // Returns true while any bit, including a full-rebind request, is waiting for l().
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Replaces any pending bits with 0x100 alone. That bit is inside every mask in l(), so
            // the next pass refreshes each view group.
            this.dirtyFlags = 256L;
        }
        D();
    }
}
