/*
 * Both branches require the fragment to be set. The range branch fills a picker with the absence's
 * current days in UTC and writes the picked days back into the view model's live data.
 */
package app.ui2;

import android.view.View;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;

import com.sybemex.jiffy.R;

import java.util.Calendar;
import java.util.TimeZone;

import app.model2.DayId;
import app.model3.Absence;
import checks.Preconditions;

/**
 * Click handler for the absence editor. Variant 0 lets the user choose the absence type;
 * any other variant opens a date range picker.
 */
public final class DateRangeClickListener implements View.OnClickListener {
    public final int variant;
    public final EditAbsenceFragment fragment;

    public DateRangeClickListener(EditAbsenceFragment editAbsenceFragment, int i) {
        this.variant = i;
        this.fragment = editAbsenceFragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        EditAbsenceFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    Preconditions.checkNotNullParameter(fragment, "this$0");
                    // The choice runs in the view's scope, so it ends with the view.
                    AbsenceQueryCoroutineKt.chooseAbsenceType(fragment);
                    return;
                }
            default:
                {
                    Preconditions.checkNotNullParameter(fragment, "this$0");
                    // UTC is used both to turn the days into picker millis and to turn the picked
                    // millis back into days, so a day that is not changed keeps its date.
                    TimeZone timeZone = TimeZone.getTimeZone("UTC");
                    Object range = fragment.getViewModel().rawLiveData.getValue();
                    // The absence must already be loaded; a null value fails here, before any
                    // picker opens.
                    Preconditions.checkNotNull(range);
                    Absence absence = (Absence) range;
                    Preconditions.checkNotNullExpressionValue(timeZone, "tz");
                    Long startMillis = absence.startDayId.toCalendar(timeZone).getTimeInMillis();
                    Long endMillis = absence.endDayId.toCalendar(timeZone).getTimeInMillis();
                    MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker()
                            .setTheme(R.style.Theme_Jiffy_DateRangepicker)
                            .setTitleText(R.string.mtrl_picker_range_header_title)
                            .setSelection(new Pair<>(startMillis, endMillis))
                            .build();
                    // The picked days replace the absence's first and last day; everything else
                    // stays.
                    picker.addOnPositiveButtonClickListener(selection -> {
                        Calendar first = Calendar.getInstance(timeZone);
                        first.setTimeInMillis(selection.first);
                        Calendar last = Calendar.getInstance(timeZone);
                        last.setTimeInMillis(selection.second);
                        // The value is read again when the button is pressed, so other changes
                        // made while the picker was open are kept; if the value was cleared
                        // meanwhile, the selection is dropped.
                        Absence current = (Absence) fragment.getViewModel().rawLiveData.getValue();
                        if (current != null) {
                            fragment.getViewModel().rawLiveData.setValue(
                                    Absence.copy(current, new DayId(first), new DayId(last), null, 249));
                        }
                    });
                    // The picker is shown with no tag.
                    picker.show(fragment.getParentFragmentManager(), null);
                    return;
                }
        }
    }
}
