/*
 * A date picker callback that ignores the picked date and does nothing.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class EmptyDateListener implements DatePickerDialog.OnDateSetListener
{
    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
    {
    }
}
