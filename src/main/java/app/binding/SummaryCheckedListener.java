/*
 * Handles checked changes on the summary screen's three radio groups, with mode choosing the
 * group. Mode 0 stores the grouping as 0, 1 or 2 and redraws at the first visible position. Mode 1
 * counts the whole units between the first visible date and now, saves the range and redraws at
 * that count. Any other mode stores the schedule filter as 1, 0 or -1 and redraws. Every path ends
 * in updateSummary, which takes whatever it is not given from settings or the view model.
 */
package app.binding;

import android.widget.RadioGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SummaryFragment;

import api.client.SettingsHelper;
import app.calendar2.RangeUnit;
import checks.Preconditions;
import app.jiffy.util.JiffyUtils;
import app.time.Clock;
import app.ui2.Labeled;
import app.ui2.SummaryScope;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public final class SummaryCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Typed as Labeled but cast to SummaryFragment in every branch, so it must hold a
     * SummaryFragment before a change arrives.
     */
    public Labeled fragment;
    public final int mode;

    public SummaryCheckedListener(int i) {
        this.mode = i;
    }

    /**
     * In modes 0 and 1, an id that is not one of the group's buttons returns without saving or
     * redrawing.
     */
    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.mode) {
            case 0:
                SummaryFragment summaryFragment = (SummaryFragment) this.fragment;
                summaryFragment.getClass();
                Preconditions.checkNotNullParameter(radioGroup, "group");
                if (i != R.id.groupCustomer) {
                    if (i != R.id.groupProject) {
                        if (i == R.id.groupWorkGroup) {
                            SettingsHelper.prefsEditor.putInt("SummaryGroup", 2);
                            SettingsHelper.saveChangeTimestamp();
                            // A grouping change keeps the current first visible position and
                            // passes a null range, so updateSummary takes the range from the view
                            // model.
                            updateSummary(summaryFragment, null, SummaryScope.WorkGroup, summaryFragment.getFirstVisiblePosition());
                            return;
                        }
                        return;
                    }
                    SettingsHelper.prefsEditor.putInt("SummaryGroup", 1);
                    SettingsHelper.saveChangeTimestamp();
                    updateSummary(summaryFragment, null, SummaryScope.Project, summaryFragment.getFirstVisiblePosition());
                    return;
                }
                SettingsHelper.prefsEditor.putInt("SummaryGroup", 0);
                SettingsHelper.saveChangeTimestamp();
                updateSummary(summaryFragment, null, SummaryScope.Customer, summaryFragment.getFirstVisiblePosition());
                return;
            case 1:
                SummaryFragment summaryFragment2 = (SummaryFragment) this.fragment;
                summaryFragment2.getClass();
                Preconditions.checkNotNullParameter(radioGroup, "group");
                // The clock is read once before the branch, so every range measures to the same
                // instant.
                ZonedDateTime now = Clock.getZonedDateTime();
                if (i != R.id.rangeYear) {
                    if (i != R.id.rangeMonth) {
                        if (i == R.id.rangeWeek) {
                            ZonedDateTime firstVisibleDate = summaryFragment2.getFirstVisibleDate();
                            Preconditions.checkNotNullExpressionValue(now, "now");
                            // The unit count becomes the page for updateSummary; the day, month
                            // and year branches do the same with their own units.
                            int weeksBetween = JiffyUtils.weeksBetween(firstVisibleDate, now);
                            RangeUnit rangeUnit = RangeUnit.Week;
                            SettingsHelper.saveSummaryRange(rangeUnit);
                            // Storing the range on the view model lets later null-range redraws,
                            // such as a grouping or filter change, keep this range.
                            summaryFragment2.getSummaryViewModel().summaryRange = rangeUnit;
                            updateSummary(summaryFragment2, rangeUnit, null, weeksBetween);
                            return;
                        } else if (i == R.id.rangeDay) {
                            ZonedDateTime firstVisibleDate2 = summaryFragment2.getFirstVisibleDate();
                            Preconditions.checkNotNullExpressionValue(now, "now");
                            int daysBetween = JiffyUtils.daysBetween(firstVisibleDate2, now);
                            RangeUnit rangeUnit2 = RangeUnit.Day;
                            SettingsHelper.saveSummaryRange(rangeUnit2);
                            summaryFragment2.getSummaryViewModel().summaryRange = rangeUnit2;
                            updateSummary(summaryFragment2, rangeUnit2, null, daysBetween);
                            return;
                        } else {
                            return;
                        }
                    }
                    ZonedDateTime firstVisibleDate3 = summaryFragment2.getFirstVisibleDate();
                    Preconditions.checkNotNullExpressionValue(now, "now");
                    // Both dates are moved to the first of their month, so calendar months are
                    // counted. From Jan 31 to Feb 28 it gives 1. The long result is narrowed to int.
                    int between = (int) ChronoUnit.MONTHS.between(firstVisibleDate3.toLocalDate().withDayOfMonth(1), now.toLocalDate().withDayOfMonth(1));
                    RangeUnit rangeUnit3 = RangeUnit.Month;
                    SettingsHelper.saveSummaryRange(rangeUnit3);
                    summaryFragment2.getSummaryViewModel().summaryRange = rangeUnit3;
                    updateSummary(summaryFragment2, rangeUnit3, null, between);
                    return;
                }
                ZonedDateTime firstVisibleDate4 = summaryFragment2.getFirstVisibleDate();
                Preconditions.checkNotNullExpressionValue(now, "now");
                // A year count from JiffyUtils, stored and applied the same way as the other
                // units.
                int yearsBetween = JiffyUtils.yearsBetween(firstVisibleDate4, now);
                RangeUnit rangeUnit4 = RangeUnit.Year;
                SettingsHelper.saveSummaryRange(rangeUnit4);
                summaryFragment2.getSummaryViewModel().summaryRange = rangeUnit4;
                updateSummary(summaryFragment2, rangeUnit4, null, yearsBetween);
                return;
            default:
                SummaryFragment summaryFragment3 = (SummaryFragment) this.fragment;
                summaryFragment3.getClass();
                Preconditions.checkNotNullParameter(radioGroup, "group");
                if (i != R.id.showWorkTime) {
                    if (i != R.id.showNonWorkTime) {
                        if (i == R.id.showAll) {
                            // -1 is also the default that updateSummary uses when no filter is
                            // stored, so "show all" and an unset filter read the same.
                            SettingsHelper.prefsEditor.putInt("SummaryScheduleFilter", -1);
                            SettingsHelper.saveChangeTimestamp();
                        }
                    } else {
                        SettingsHelper.prefsEditor.putInt("SummaryScheduleFilter", 0);
                        SettingsHelper.saveChangeTimestamp();
                    }
                } else {
                    SettingsHelper.prefsEditor.putInt("SummaryScheduleFilter", 1);
                    SettingsHelper.saveChangeTimestamp();
                }
                // Unlike modes 0 and 1, this redraw runs even when the id matched none of the
                // three buttons.
                updateSummary(summaryFragment3, null, null, summaryFragment3.getFirstVisiblePosition());
                return;
        }
    }

    /**
     * Redraws the summary on the given page. A null range or grouping takes the fragment's
     * default, and the schedule filter is always read from settings.
     */
    static void updateSummary(SummaryFragment fragment, RangeUnit rangeUnit, SummaryScope groupBy, int page) {
        // The grouping is rebuilt from the stored ordinal, so it reflects whatever mode 0 last
        // saved; the filter is read after any putInt above.
        fragment.updateSummary(rangeUnit != null ? rangeUnit : fragment.getSummaryViewModel().summaryRange,
                groupBy != null ? groupBy : SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup()),
                SettingsHelper.prefs.getInt("SummaryScheduleFilter", -1), page);
    }
}
