/*
 * Click handler shared by the value field and the date text of BalanceAdjustmentFragment, which
 * tells them apart by the type code given at construction. Code 0 opens a TimeAdjustmentDialog
 * prefilled from adjustment.value, with the fragment as its target; any other code opens a
 * DatePickerDialog on the adjustment's day.
 */
package app.projectpage;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.duration.Duration2;
import app.model2.DayId;
import app.timegrid.TimeAdjustmentDialog;
import app.ui2.ApiCall;

import com.sybemex.jiffy.R;

import java.util.Calendar;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final BalanceAdjustmentFragment fragment;

    public ButtonClickListener(BalanceAdjustmentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BalanceAdjustmentFragment this_ = fragment;
        switch (type) {
            case 0:  {
                TimeAdjustmentDialog dlg = new TimeAdjustmentDialog();
                dlg.setTargetFragment(this_, 0);
                Duration2 dur = new Duration2(this_.adjustment.value);
                // The sign sits on the hour only, the same split that setTime turns back into
                // millis.
                dlg.hour = dur.getSignedHours();
                dlg.minute = dur.minutes;
                dlg.show(this_.getParentFragmentManager(), "timepickerFragment");
                break;
            }

            // Handles code 1 and any other code.
            default: {
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month needs no
                // shift.
                DatePickerDialog dateDialog = new DatePickerDialog(
                        this_.requireContext(),
                        new DateSetListener(),
                        DayId.getDefaultCalendar(this_.adjustment.dayId).get(Calendar.YEAR),
                        DayId.getDefaultCalendar(this_.adjustment.dayId).get(Calendar.MONTH),
                        DayId.getDefaultCalendar(this_.adjustment.dayId).get(Calendar.DAY_OF_MONTH));
                // Replaces the positive button with an R.string.ok label, and its click is handled
                // by ApiCall with code 3 and this dialog.
                dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, this_.requireContext().getText(R.string.ok),
                        new ApiCall(this, 3, dateDialog));
                dateDialog.show();
                break;
            }
        }
    }
}
