/*
 * Shows a dialog for picking a custom date range, backed by a RangeViewModel. On first creation
 * only, onCreate seeds the model's minimum date, range start and range stop from the arguments
 * min_date, range_start and range_stop, and uses the current time for any that is missing; it sets
 * mode 1 every time. onCreateView binds the layout to this fragment as handler and to the model,
 * and limits the calendar to dates from the minimum onward. getModel must not be called before
 * onCreate.
 */
package unnamed;

import com.sybemex.jiffy.fragments.dialogs.BaseDialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.RangeViewModel;

import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;

public final class CustomRangeDialog extends BaseDialogFragment {
    public RangeViewModel model;
    public ItemDateRangeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog theme with a minimum width: the plain one has none and wraps the calendar's narrow measure.
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
        // Scoped to this fragment, so the same model comes back after a configuration change.
        RangeViewModel model = new ViewModelProvider(this).get(RangeViewModel.class);
        
        this.model = model;
        // Skipped when restoring, so values already held by the retained model are not overwritten
        // with the argument values.
        if (savedInstanceState == null) {
            RangeViewModel model1 = this.getModel();
            ZonedDateTime minDate = null;
            Bundle args;

            if ((getArguments() != null)) {
                args = getArguments();
                minDate = (ZonedDateTime) args.getSerializable("min_date");
            }
            // A missing bundle or key falls back to now; start and stop below use the same
            // fallback.
            if (minDate == null) {
                minDate = CalendarFactory.nowZoned();
            }
            model1.minDate = minDate;
            model1 = this.getModel();
            minDate = null;
            if ((getArguments() != null)) {
                args = getArguments();
                minDate = (ZonedDateTime) args.getSerializable("range_start");
            }
            if (minDate == null) {
                minDate = CalendarFactory.nowZoned();
            }
            model1.setRangeStart(minDate);
            model1 = this.getModel();
            minDate = null;
            if ((getArguments() != null)) {
                args = getArguments();
                minDate = (ZonedDateTime) args.getSerializable("range_stop");
            }
            if (minDate == null) {
                minDate = CalendarFactory.nowZoned();
            }
            model1.setRangeStop(minDate);
        }
        // Runs on restores too, so mode is 1 whenever the dialog is created.
        this.getModel().setMode(1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException at once if inflater is null.
        inflater.getClass();
        androidx.databinding.a inflated = DataBindingUtil.inflate(inflater, R.layout.custom_range, container, false);
        binding = (ItemDateRangeBinding) inflated;
        this.binding.setHandler(this);
        ItemDateRangeBinding databinding = this.binding;
        if (databinding == null) {
            ColumnListUtil.throwUninitialized("binding");
            throw null;
        }

        databinding.setModel(this.getModel());
        databinding = this.binding;
        if (databinding == null) {
            ColumnListUtil.throwUninitialized("binding");
            throw null;
        }

        // Gives the calendar minDate in epoch milliseconds as its lowest selectable date.
        databinding.mCalendarView.setMinDate(this.getModel().minDate.toInstant().toEpochMilli());
        androidx.databinding.a rootBinding = this.binding;
        if (rootBinding == null) {
            ColumnListUtil.throwUninitialized("binding");
            throw null;
        }

        return rootBinding.getRoot();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The window may be null, so the transparent background is only set when it exists.
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.transparent_rectangle);
        }

        return dialog;
    }

    /**
     * Fails if called before onCreate has assigned model.
     */
    public final RangeViewModel getModel() {
        RangeViewModel current = this.model;
        if (current == null) {
            ColumnListUtil.throwUninitialized("model");
            throw null;
        }

        return current;
    }
}
