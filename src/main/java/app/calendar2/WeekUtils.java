/*
 * Returns the first day of the week from SettingsHelper, after passing it through j_2.i with a
 * label.
 */
package app.calendar2;

import java.time.DayOfWeek;

import api.client.SettingsHelper;

import ld.j_2;

public final class WeekUtils {
    public static DayOfWeek firstDayOfWeek() {
        DayOfWeek beginningDayOfWeek = SettingsHelper.getFirstDayOfWeekValue();
        j_2.i(beginningDayOfWeek, "getBeginningDayOfWeek()");
        return beginningDayOfWeek;
    }
}
