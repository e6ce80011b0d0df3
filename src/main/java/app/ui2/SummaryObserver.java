/*
 * Observer bound to an EditAbsenceFragment whose onChanged updates the fragment's header in one of
 * two ways, chosen by classId. Case 0 turns an Absence's start day and endDayId.next() into a
 * custom DateRange and writes a summary of that range in one of three formats. Any other classId
 * writes the AbsenceType text as the title, or an empty string when there is none.
 */
package app.ui2;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import api.client.SettingsHelper;

import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.model2.DayId;
import app.model3.Absence;
import app.model3.AbsenceType;
import app.util2.DateRangeOutput;
import app.util2.DateRanges;

import java.util.Calendar;

public final class SummaryObserver implements Observer {
    public final int classId;
    public final /* synthetic */ EditAbsenceFragment fragment;

    public /* synthetic */ SummaryObserver(EditAbsenceFragment editAbsenceFragment, int classId) {
        this.classId = classId;
        this.fragment = editAbsenceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        switch (this.classId) {
            case 0:
                Absence absence = (Absence) obj;
                EditAbsenceFragment editAbsenceFragment = this.fragment;
                editAbsenceFragment.getClass();
                Calendar calendar = DayId.getDefaultCalendar(absence.startDayId);
                Calendar defaultCalendar = DayId.getDefaultCalendar(absence.endDayId.next());
                DateRangeType dateRangeType = DateRangeType.Custom;
                // Both calendars pass through copyCalendar before they go into the DateRange.
                DateRangeOutput dateRangeOutput = DateRanges.toDateRangeOutput(new DateRange(dateRangeType, SettingsHelper.copyCalendar(calendar), SettingsHelper.copyCalendar(defaultCalendar)));
                TextView textView = editAbsenceFragment.getBinding().header.summaryText;
                String formatStop;
                String startDate = dateRangeOutput.startDate;
                String startYear = dateRangeOutput.startYear;
                // First format: start and stop dates are equal and fall in the same month and
                // year, so a single date is shown. ", " and the start year are appended only when
                // otherStartYear is set.
                if (startDate != null && startDate.equals(dateRangeOutput.stopDate) && dateRangeOutput.isSameMonthAndYear()) {
                    formatStop = dateRangeOutput.otherStartYear ? dateRangeOutput.formatStop() + ", " + dateRangeOutput.getStartYear() : String.valueOf(dateRangeOutput.getPrettyText());
                } else if (startYear != null && startYear.equals(dateRangeOutput.stopYear)) {
                    formatStop = dateRangeOutput.otherStartYear ? dateRangeOutput.getPrettyText() + " - " + dateRangeOutput.formatStop() + ", " + dateRangeOutput.getStartYear() : dateRangeOutput.getPrettyText() + " - " + dateRangeOutput.formatStop();
                } else {
                    formatStop = dateRangeOutput.getPrettyText() + ", " + dateRangeOutput.getStartYear() + " - " + dateRangeOutput.formatStop() + ", " + dateRangeOutput.getStopYear();
                }
                textView.setText(formatStop);
                return;
            default:
                AbsenceType absenceType = (AbsenceType) obj;
                TextView textView2 = this.fragment.getBinding().header.titleText;
                // A null type and a null text both lead to an empty title.
                if (absenceType == null || (str = absenceType.text) == null) {
                    str = "";
                }
                textView2.setText(str);
                return;
        }
    }
}
