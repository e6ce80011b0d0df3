package app.daterange;

import app.ranges.RangeFactory;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

import api.client.SettingsHelper;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Iterates over a date range */
public final class DateRangeIterator implements Iterator, KMappedMarker {

  public final DateRangeType range;
  public final Calendar end;
  public final Calendar current;

  public DateRangeIterator(DateRangeType range, Calendar current, Calendar end) {
    Objects.requireNonNull(range, "range");
    this.range = range;
    this.end = end;
    // next() advances this calendar in place with Calendar.add, so it must not be a calendar the
    // caller still relies on.
    this.current = SettingsHelper.copyCalendar(current);
  }

  @Override
  public final boolean hasNext() {
    // The end is exclusive: no partition is produced once current reaches end.
    return current.before(end);
  }

  @Override
  public final Object next() {
    var current = this.current;
    var range = this.range;
    // The partition is created from the current position before it is advanced one unit, or
    // moved to the end when the range type has no unit to advance by.
    var next = RangeFactory.create(range, current);
    if (range.amount == 0) {
      current.setTimeInMillis(end.getTimeInMillis());
    } else {
      current.add(range.calendarField, range.amount);
    }
    return next;
  }

  /**
   * Not supported
   *
   * @throws UnsupportedOperationException is always thrown
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
