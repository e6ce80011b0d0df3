/*
 * Turns a day picked in a CalendarView into a range bound on the dialog's model. In mode 1 it sets
 * the start at local midnight and, 250 ms later, switches the model to mode 2. In mode 2 it sets
 * the end.
 */
package unnamed;

import android.widget.CalendarView;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {
   
   public CustomRangeDialog fragment;
   
   @Override
   public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
      CustomRangeDialog fragment = this.fragment;
      switch(fragment.getModel().mode - 1) {
         case 0:
            // CalendarView months count from 0 and ZonedDateTime months from 1, so month 0 becomes
            // January (1).
            ZonedDateTime date = ZonedDateTime.of(year, month + 1, dayOfMonth, 0, 0, 0, 0, ZoneId.systemDefault());
            fragment.getModel().setRangeStart(date);
            view.postDelayed(() -> fragment.getModel().setMode(2), 250L);
            break;
         case 1:
            ZonedDateTime end = ZonedDateTime.of(year, month + 1, dayOfMonth, 0, 0, 0, 0, ZoneId.systemDefault());
            fragment.getModel().setRangeStop(end);
            break;
         default:
            // Any mode other than 1 or 2 ends up here and throws.
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }
}
