/*
 * Handles day taps on a CalendarView for a custom range dialog. It turns the picked date into a
 * midnight ZonedDateTime in the system time zone and stores it as the range start or stop,
 * according to the view model's mode. The presenter field is read without a null check, so it must
 * be set before the first tap.
 */
package app.binding;

import android.widget.CalendarView;

import app.dialog.CustomRangeDialog;
import app.dialog.RangeViewModel;
import checks.Preconditions;
import app.sort.Checks;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {

    // presenter
    public CustomRangeDialog presenter;

    @Override
    public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
        CustomRangeDialog customRangeDialog = this.presenter;
        Preconditions.checkNotNullParameter(calendarView, "view");

        // Mode ordinal 0 sets the start date and 1 sets the stop date; any other mode ignores the
        // tap.
        switch (Checks.ordinal(customRangeDialog.getViewModel().mode)) {
            case 0: {
                RangeViewModel viewModel = customRangeDialog.getViewModel();
                // CalendarView months run from 0, so 1 is added: month 0 with day 15 gives the
                // 15th of month 1 at 00:00.
                ZonedDateTime of = ZonedDateTime.of(year, 1 + month, day, 0, 0, 0, 0, ZoneId.systemDefault());
                Preconditions.checkNotNullExpressionValue(of, "of(year, month +1, dayOf\u2026, ZoneId.systemDefault())");
                viewModel.setRangeStart(of);
                // After a start date, a runnable built with the dialog is posted to run 250 ms
                // later; a stop date posts nothing.
                calendarView.postDelayed(new androidx.activity.b_2(24, customRangeDialog), 250L);
                return;
            }
            case 1: {
                RangeViewModel viewModel = customRangeDialog.getViewModel();
                ZonedDateTime of = ZonedDateTime.of(year, 1 + month, day, 0, 0, 0, 0, ZoneId.systemDefault());
                Preconditions.checkNotNullExpressionValue(of, "of(year, month+1, dayOfM\u2026, ZoneId.systemDefault())");
                viewModel.setRangeStop(of);
                return;
            }
            default:
                return;
        }
    }
}
