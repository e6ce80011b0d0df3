package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;

/**
 * Date range picker. min_date, range_start and range_stop come from the arguments, and each falls
 * back to now when absent.
 */
public final class CustomRangeDialog extends BaseDialogFragment {
    public DateRangeModel model;
    public ItemDateRangeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateRangeModel model = (DateRangeModel) new WorkTaskExecutor(this).get(DateRangeModel.class);
        
        this.model = model;
        // Arguments are read only when there is no saved state. On recreation the model is left as
        // it is.
        if (savedInstanceState == null) {
            DateRangeModel model1 = this.getModel();
            ZonedDateTime minDate = null;
            Bundle args;

            if ((this.arguments != null)) {
                args = this.arguments;
                minDate = (ZonedDateTime) args.getSerializable("min_date");
            }
            if (minDate == null) {
                minDate = CalendarFactory.nowZoned();
            }
            model1.minDate = minDate;
            model1 = this.getModel();
            minDate = null;
            if ((this.arguments != null)) {
                args = this.arguments;
                minDate = (ZonedDateTime) args.getSerializable("range_start");
            }
            if (minDate == null) {
                minDate = CalendarFactory.nowZoned();
            }
            model1.setRangeStart(minDate);
            model1 = this.getModel();
            minDate = null;
            if ((this.arguments != null)) {
                args = this.arguments;
                minDate = (ZonedDateTime) args.getSerializable("range_stop");
            }
            if (minDate == null) {
                minDate = CalendarFactory.nowZoned();
            }
            model1.setRangeStop(minDate);
        }
        // The boundary is reset to start on every creation, recreation included.
        this.getModel().setBoundary(RangeBoundary.start);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // binding is assigned before the null checks below. getModel throws if onCreate has not
        // set the model.
        androidx.databinding.a inflated = ViewBinder3.inflate(inflater, R.layout.custom_range, container, false);
        binding = (ItemDateRangeBinding) inflated;
        this.binding.setHandler(this);
        ItemDateRangeBinding databinding = this.binding;
        if (databinding == null) {
            CollectionsHelper.throwUninitialized("binding");
            throw null;
        }

        databinding.setModel(this.getModel());
        databinding = this.binding;
        if (databinding == null) {
            CollectionsHelper.throwUninitialized("binding");
            throw null;
        }

        // The calendar takes its lower bound in epoch milliseconds and rejects earlier dates.
        databinding.mCalendarView.setMinDate(this.getModel().minDate.toInstant().toEpochMilli());
        androidx.databinding.a rootBinding = this.binding;
        if (rootBinding == null) {
            CollectionsHelper.throwUninitialized("binding");
            throw null;
        }

        return rootBinding.o;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow can return null, for example before the dialog is attached.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.transparent_rectangle);
        }

        return dialog;
    }

    /**
     * Throws through throwUninitialized instead of returning null. The throw null runs only if
     * that call returns.
     */
    public final DateRangeModel getModel() {
        DateRangeModel current = this.model;
        if (current == null) {
            CollectionsHelper.throwUninitialized("model");
            throw null;
        }

        return current;
    }
}
