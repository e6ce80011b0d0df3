/*
 * View model whose summary range starts from the stored setting and is checked for null when
 * built; summary stays null and summaryFlag false until callers set them.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;

import api.client.SettingsHelper;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import support.Preconditions;

public final class SummaryViewModel2 extends ViewModel {
    public TimeRange summary;
    public RangeUnit summaryRange;
    public boolean summaryFlag;

    public SummaryViewModel2() {
        RangeUnit range = SettingsHelper.getSummaryRange();
        Preconditions.checkValue(range, "getSummaryRange()");
        this.summaryRange = range;
    }
}
