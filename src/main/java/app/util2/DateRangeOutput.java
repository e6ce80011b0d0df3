/*
 * Holds the preformatted pieces of a date range and assembles them into display labels according
 * to rangeType. DateRanges.toDateRangeOutput fills every field. getPrettyText gives the start
 * label, formatStop the stop label that follows it (or null), and getStartYear and getStopYear the
 * year parts (null when no year is shown). Relative labels such as "this week" replace dates only
 * when prettyFormatted is set and the label is non-null. A type not matched by any case yields the
 * string "ERROR", and a null rangeType makes each switch throw.
 */
package app.util2;

import app.daterange.DateRangeType;

public final class DateRangeOutput {
    public DateRangeType rangeType;

    /**
     * When false, the relative labels below are ignored and dates are always shown.
     */
    public boolean prettyFormatted;
    /**
     * Each relative label stays null unless the start falls in the current or previous day, week
     * or month, in which case the callers fall back to dates.
     */
    public String prettyDate;
    public String prettyWeek;
    public String prettyMonth;

    public boolean dateFirst;
    public boolean otherStartYear;
    public String startYear;
    public String startWeekDay;
    public String startDate;
    public String startMonth;
    public String startMonthLong;

    public boolean otherStopYear;
    public String stopYear;
    public String stopDate;
    public String stopMonth;

    /**
     * This is the start label for Custom ranges. When dateFirst is set the day comes before the
     * month, e.g. "3 Mar"; otherwise the month comes first, e.g. "Mar 3".
     */
    public String formatStart() {
        if (dateFirst) {
            if (isSameMonthAndYear()) {
                // This branch is only reached when start and stop share month and year, so the
                // last test is always false here. A multi-day range returns just the day, e.g.
                // "3", because the stop label "7 Mar" carries the month. When start and stop days
                // are equal, or startDate is null, it falls through to "3 Mar".
                if (startDate == null || !startDate.equals(stopDate) || !isSameMonthAndYear()) {
                    return String.format("%s", startDate);
                }
            }
            return String.format("%s %s", startDate, startMonth);
        } else {
            return String.format("%s %s", startMonth, startDate);
        }
    }

    public String getPrettyText() {
        switch (rangeType) {
            case Day: {
                // Day shows "Today" or "Yesterday" when one was found, otherwise the plain date in
                // the locale's order.
                if (prettyFormatted && prettyDate != null) {
                    return prettyDate;
                } else {
                    if (dateFirst) {
                        return String.format("%s %s", startDate, startMonth);
                    } else {
                        return String.format("%s %s", startMonth, startDate);
                    }
                }

            }
            case Year: {
                return startYear;
            }
            case Custom: {
                return formatStart();
            }
            case Month: {
                // Month uses the relative label if present, otherwise the full month name from
                // startMonthLong.
                return prettyFormatted && prettyMonth != null ? prettyMonth : startMonthLong;
            }
            case Week:
            case WorkWeek: {
                return formatStartDate();
            }
        }
        return "ERROR";
    }

    /**
     * Year returns null because getPrettyText already shows the year as the label; every other
     * listed type returns startYear.
     */
    public String getStartYear() {
        switch (rangeType) {
            case Day:
            case Week:
            case WorkWeek:
            case Month: {
                return otherStartYear ? startYear : startYear;
            }
            case Year:
                return null;
            case Custom: {
                return otherStartYear ? startYear : startYear;
            }
        }
        return "ERROR";
    }

    /**
     * A null result means nothing is shown after the start label. For Week and WorkWeek, a pretty
     * week label replaces the whole range, so stop becomes null.
     */
    public String formatStop() {
        switch (rangeType) {
            case Week:
            case WorkWeek: {
                // Without a relative week label, the month-first case drops the month when start
                // and stop share it, e.g. "Mar 3" followed by "7". Day-first output always keeps
                // the month on the stop, e.g. "7 Mar".
                if (!prettyFormatted || prettyWeek == null) {
                    if (dateFirst) {
                        return String.format("%s %s", stopDate, stopMonth);
                    } else if (isSameMonthAndYear()) {
                        return String.format("%s", stopDate);
                    } else {
                        return String.format("%s %s", stopMonth, stopDate);
                    }

                } else {
                    return null;
                }
            }
            case Day:
            case Month:
            case Year: {
                return null;
            }
            case Custom: {
                if (dateFirst) {
                    return String.format("%s %s", stopDate, stopMonth);
                } else if (isSameMonthAndYear()) {
                    return String.format("%s", stopDate);
                } else {
                    return String.format("%s %s", stopMonth, stopDate);
                }
            }
        }
        return "ERROR";
    }

    /**
     * A year shared by start and stop is shown once, by getStartYear, so this returns null. For
     * example, Dec 30 2023 to Jan 5 2024 gives "2024".
     */
    public String getStopYear() {
        switch (rangeType) {
            case Day:
            case Month: {
                return null;
            }
            case Week:
            case WorkWeek:
            case Year:
            case Custom: {
                return (startYear != null && startYear.equals(stopYear)) ? null : stopYear;
            }
        }
        return "ERROR";
    }

    /**
     * This is the start label for Week and WorkWeek. For day-first output in the same month, the
     * month is dropped because the stop label carries it, e.g. "3" followed by "7 Mar".
     */
    public String formatStartDate() {
        if (prettyFormatted && prettyWeek != null) {
            return prettyWeek;
        } else {
            if (dateFirst) {
                if (isSameMonthAndYear()) {
                    return String.format("%s", startDate);
                } else {
                    return String.format("%s %s", startDate, startMonth);
                }
            } else {
                // Month-first starts always keep the month, e.g. "Mar 3", because formatStop drops
                // it from the stop instead.
                return String.format("%s %s", startMonth, startDate);
            }
        }
    }

    public boolean isSameMonthAndYear() {
        // Compares the formatted strings and returns false when any start piece is null. The month
        // names alone cannot tell years apart, so the year must also match.
        return startMonth != null && startMonth.equals(stopMonth) && startYear != null && startYear.equals(stopYear);
    }

    @Override
    public String toString() {
        return "DateRangeOutput{" +
                "ranges=" + rangeType +
                ", prettyFormatted=" + prettyFormatted +
                ", prettyDate='" + prettyDate + '\'' +
                ", prettyWeek='" + prettyWeek + '\'' +
                ", prettyMonth='" + prettyMonth + '\'' +
                ", prettyYear='" + "null" + '\'' +
                ", dateFirst=" + dateFirst +
                ", otherStartYear=" + otherStartYear +
                ", startYear='" + startYear + '\'' +
                ", startWeekDay='" + startWeekDay + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startMonth='" + startMonth + '\'' +
                ", startMonthLong='" + startMonthLong + '\'' +
                ", otherStopYear=" + otherStopYear +
                ", stopYear='" + stopYear + '\'' +
                ", stopDate='" + stopDate + '\'' +
                ", stopMonth='" + stopMonth + '\'' +
                '}';
    }
}
