/*
 * Shows a calendar for choosing a date range that cannot start before a minimum date. onCreate
 * gets a RangeViewModel from this fragment's ViewModelProvider. On first creation only, it fills
 * the model's min date, range start and stop from the "min_date", "range_start" and "range_stop"
 * arguments. Any missing value becomes the current time. It then switches the model to mode 1,
 * editing the start. onCreateView inflates the layout through data binding. It registers this
 * fragment for date selection and the model for month changes, and limits the calendar to minDate,
 * so the dialog must be created before its view.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;

import app.binding.CalendarDialogBinding;

import app.time.Clock;

import checks.Preconditions;

public final class CustomRangeDialog extends DialogFragment {
    /**
     * Set in onCreateView; stays null before the view is inflated.
     */
    public CalendarDialogBinding binding;
    /**
     * Set in onCreate; read through getViewModel, which throws while it is still null.
     */
    public RangeViewModel viewModel;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the default dialog and only swaps its background.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.transparent_rectangle);
        }
        return dialog;
    }

    /**
     * Throws if called before onCreate has assigned the model. The trailing throw only gives the method
     * an exit when no value is returned.
     */
    public final RangeViewModel getViewModel() {
        RangeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Preconditions.throwUninitialized("model");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RangeViewModel.class);
        Bundle w = getArguments();
        // Seeding runs only on first creation so a recreated fragment does not reset the range to
        // the arguments.
        if (savedInstanceState == null) {
            // Missing arguments fall back to the current time
            ZonedDateTime minDate = (ZonedDateTime) (w != null ? w.getSerializable("min_date") : null);
            getViewModel().minDate = minDate == null ? Clock.getZonedDateTime() : minDate;
            ZonedDateTime rangeStart = (ZonedDateTime) (w != null ? w.getSerializable("range_start") : null);
            if (rangeStart == null) {
                rangeStart = Clock.getZonedDateTime();
                Preconditions.checkNotNullExpressionValue(rangeStart, "getZonedDateTime()");
            }
            // Start is set before stop; if it falls after the model's current stop, setRangeStart
            // pulls stop up to it.
            getViewModel().setRangeStart(rangeStart);
            ZonedDateTime rangeStop = (ZonedDateTime) (w != null ? w.getSerializable("range_stop") : null);
            if (rangeStop == null) {
                rangeStop = Clock.getZonedDateTime();
                Preconditions.checkNotNullExpressionValue(rangeStop, "getZonedDateTime()");
            }
            // If stop is before start, setRangeStop pulls start back: arguments of start 10 June
            // and stop 5 June end with both on 5 June.
            getViewModel().setRangeStop(rangeStop);
        }
        // Runs on every creation, including restores, so editing always resumes at the range
        // start.
        getViewModel().setMode(1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(inflater, "inflater");
        androidx.databinding.q_2 b = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_range, container, false);
        Preconditions.checkNotNullExpressionValue(b, "inflate(inflater, R.layo…_range, container, false)");
        CalendarDialogBinding calendarDialogBinding = (CalendarDialogBinding) b;
        this.binding = calendarDialogBinding;
        // This fragment itself receives the date the user taps.
        calendarDialogBinding.setDateSelectedListener(this);
        CalendarDialogBinding dialogBinding = binding;
        if (dialogBinding == null) {
            Preconditions.throwUninitialized("binding");
            throw null;
        }
        // Month changes in the calendar go straight to the view model.
        dialogBinding.setMonthChangedListener(getViewModel());
        CalendarDialogBinding layoutBinding = binding;
        if (layoutBinding == null) {
            Preconditions.throwUninitialized("binding");
            throw null;
        }
        long millis = getViewModel().minDate.toInstant().toEpochMilli();
        // CalendarView takes epoch milliseconds and blocks every earlier date.
        layoutBinding.calendarView.setMinDate(millis);
        androidx.databinding.q_2 viewDataBinding = binding;
        if (viewDataBinding == null) {
            Preconditions.throwUninitialized("binding");
            throw null;
        }
        return viewDataBinding.getRoot();
    }

}
