/*
 * Fills six text views of a summary layout from a ProjectDisplay: two pluralized counts, a
 * sentence built around the title, and three model values shown as they are. setViewModel observes
 * the model in slot 0, marks bit 0x1 and requests a rebind, and a change reported by the model
 * marks the same bit. executeBindings clears the bits under the lock and rewrites all six texts
 * when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.maps.MapSupport;
import app.projectpage.ProjectDisplay;
import com.sybemex.jiffy.R;

public final class StatsSummaryBinding extends TextViewsBinding {

    /**
     * The three layout ids take indices 7 to 9, after the indices 0 to 6 that the private
     * constructor casts.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Pending bits: 0x1 means the model changed and 0x2 means a full rebind. The field starts as
     * all ones until invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.workedHoursLabel, 7);
        VIEW_IDS.put(R.id.workedMinutesLabel, 8);
        VIEW_IDS.put(R.id.workDuration, 9);
    }

    public StatsSummaryBinding(final View root) {
        this(root, ViewDataBinding.z(root, 10, null, VIEW_IDS));
    }

    private StatsSummaryBinding(final View root, final Object[] bindings) {
        super(null, root, (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        subtitleView.setTag(null);
        dateView.setTag(null);
        durationView.setTag(null);
        totalView.setTag(null);
        amountView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object obj) {
        boolean variableSet = true;
        // Only variable id 73 is accepted. It goes through setViewModel, so both entry points
        // share the same registration and dirty marking.
        if (73 == variableId) {
            setViewModel((ProjectDisplay) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final ProjectDisplay viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public boolean A(final int localFieldId, final int fieldId, final Object obj) {
        // Slot 0 is the only observed object, matching updateRegistration(0, ...) in setViewModel;
        // other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProjectDisplay) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(final ProjectDisplay viewModel, final int fieldId) {
        // Only fieldId 0 marks the model dirty; other field ids are reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // The bits are snapshotted and zeroed in one synchronized block, so a model change during
        // binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ProjectDisplay viewModel = this.viewModel;
        final long viewModelDirty = dirtyFlags & 0x3L;
        String title = null;
        String subtitle;
        String code;
        CharSequence label;
        String entriesText;
        String descriptionText;
        String daysText;
        if (viewModelDirty != 0L) {
            int entryCount;
            int dayCount;
            // With no model, both counts are 0 and the texts are null, but the description is
            // still formatted from its string resource, with a null title.
            if (viewModel != null) {
                title = viewModel.title;
                subtitle = viewModel.subtitle;
                entryCount = viewModel.entryCount;
                code = viewModel.code;
                label = viewModel.label;
                dayCount = viewModel.dayCount;
            } else {
                entryCount = 0;
                subtitle = null;
                code = null;
                label = null;
                dayCount = 0;
            }
            descriptionText = subtitleView.getResources().getString(R.string.stats_description_totals, title);
            durationView.getResources().getQuantityString(R.plurals.entries_count, entryCount, Integer.valueOf(entryCount));
            // entryCount picks the plural form under the locale's rules and is also the format
            // argument, so counts 1 and 3 can pick different forms, each filled with its own
            // number.
            entriesText = durationView.getResources()
                    .getQuantityString(R.plurals.entries_count, entryCount, Integer.valueOf(entryCount));
            titleView.getResources().getQuantityString(R.plurals.days_count, dayCount, Integer.valueOf(dayCount));
            daysText = titleView.getResources()
                    .getQuantityString(R.plurals.days_count, dayCount, Integer.valueOf(dayCount));
        } else {
            descriptionText = null;
            entriesText = null;
            daysText = null;
            subtitle = null;
            code = null;
            label = null;
        }
        if (viewModelDirty != 0L) {
            // Texts go to views in a fixed pairing that does not follow the view names: the day
            // count goes to titleView, the title sentence to subtitleView, label to dateView, the
            // entry count to durationView, subtitle to totalView and code to amountView.
            MapSupport.setTextIfChanged(titleView, daysText);
            MapSupport.setTextIfChanged(subtitleView, descriptionText);
            MapSupport.setTextIfChanged(dateView, label);
            MapSupport.setTextIfChanged(durationView, entriesText);
            MapSupport.setTextIfChanged(totalView, subtitle);
            MapSupport.setTextIfChanged(amountView, code);
        }
    }
}
