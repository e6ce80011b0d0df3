/*
 * Date-set callback for the picker in ButtonClickListener; its onDateSet leaves the chosen date
 * unused.
 */
package app.projectpage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
    }
}
