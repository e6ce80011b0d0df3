package unnamed;

import app.daterange.RecentDateCache;

import app.daterange.DateRangeType;
import app.daterange.DateRangeUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds one cache map per DateRangeType, all built when the class loads, and a same-period test
 * for two Calendars.
 */
public abstract class CalendarPeriods {

    // One access-ordered map per period type
    public static final HashMap periodCaches;
    public static final HashMap otherCaches;
    static {
        CalendarFactory.ensureLoaded();
        CalendarFactory.ensureLoaded();
        CalendarFactory.ensureLoaded();
        periodCaches = new HashMap<>();
        otherCaches = new HashMap<>();
        DateRangeType[] periods = DateRangeType.values();
        int n = periods.length;
        for (int i = 0; i < n; i++) {
            // Every DateRangeType constant gets its own map, so a lookup by any period finds an
            // entry.
            periodCaches.put(periods[i], new RecentDateCache(11, 0.75f, true));
        }

    }

    /**
     * Checks if two Calendar objects represent the same time period.
     * 
     * @param period the DateRangeType specifying the type of period to compare
     * @param a the first Calendar object
     * @param b the second Calendar object
     * @return true if the two Calendar objects represent the same time period, false otherwise
     */
    public static boolean isSamePeriod(DateRangeType period, Calendar a, Calendar b) {
        // Each field is read from both calendars whatever the period, so each calendar's own time
        // zone and locale apply.
        int yearA = a.get(Calendar.YEAR);
        int monthA = a.get(Calendar.MONTH);
        int weekA = a.get(Calendar.WEEK_OF_YEAR);
        int dayOfYearA = a.get(Calendar.DAY_OF_YEAR);
        int hourA = a.get(Calendar.HOUR_OF_DAY);

        int yearB = b.get(Calendar.YEAR);
        int monthB = b.get(Calendar.MONTH);
        int weekB = b.get(Calendar.WEEK_OF_YEAR);
        int dayOfYearB = b.get(Calendar.DAY_OF_YEAR);
        int hourB = b.get(Calendar.HOUR_OF_DAY);
        // Compared by ordinal; any other period type never matches
        switch (period.ordinal()) {
          case 1:
            // Year and day of year must also match, so 10:00 on two different days does not count
            // as the same hour.
            if(yearA == yearB && dayOfYearA == dayOfYearB && hourA == hourB) {
                return true;
            }
            break;
          case 2:
            if(yearA == yearB && dayOfYearA == dayOfYearB) {
                return true;
            }
            break;
          case 3:
            // WEEK_OF_YEAR is paired with the week-based year, as DateRangeUtils.sameUnit does.
            if(DateRangeUtils.sameUnit(DateRangeType.Week, a, b)) {
                return true;
            }
            break;
          case 5:
            if(yearA == yearB && monthA == monthB) {
                return true;
            }
            break;
          case 6:
            if(yearA == yearB) {
                return true;
            }
            break;
          default:
            break;
        }
        return false;
    }
}
