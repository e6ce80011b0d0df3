package app.daterange;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Objects;

import api.client.SettingsHelper;

import app.calendar2.TimeRange;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Date range defines a range of dates/times
 */
public final class DateRange implements Iterable, KMappedMarker {

  public final DateRangeType range;
  public final Calendar start;
  public final Calendar end;

  public DateRange(TimeRange timeRange) {
    // The null check runs first, so a null timeRange fails with the "range" message instead of on
    // field access.
    this(
        DateRangeType.fromApi(Objects.requireNonNull(timeRange, "range").unit),
        GregorianCalendar.from(timeRange.start),
        GregorianCalendar.from(timeRange.stop));
  }

  /**
   * Nothing is checked here; a null range is only rejected when an iterator is created.
   */
  public DateRange(DateRangeType range,
                   Calendar start,
                   Calendar end) {
    this.range = range;
    this.start = start;
    this.end = end;
  }

  /**
   * Iterate over all date partitions.
   *
   * @return Iterator over all range partitions defined by {@link DateRangeType}
   */
  @Override
  public final Iterator iterator() {
    // Iteration advances its start in place, so every iterator gets calendars from copyCalendar
    // rather than these fields, and the range can be iterated again.
    var start = SettingsHelper.copyCalendar(this.start);
    var end = SettingsHelper.copyCalendar(DateRange.this.end);
    var range = DateRange.this.range;
    return new DateRangeIterator(range, start, end);
  }

  @Override
  public final String toString() {
    // Format is type name, start, end joined by ", ", with dates in Date.toString form.
    var range = this.range.name();
    var start = SettingsHelper.copyCalendar(this.start).getTime();
    var end = SettingsHelper.copyCalendar(DateRange.this.end).getTime();
    return range + ", " + start + ", " + end;
  }
}
