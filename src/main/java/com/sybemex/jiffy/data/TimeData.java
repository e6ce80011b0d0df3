/*
 * Represents one timed entry that belongs to a tree node by parentId and carries a rate, amount,
 * weight and note. Its start and end are JiffyTime values, each holding epoch millis plus a
 * time-zone offset. The setters here derive that offset from a zone captured once at class load,
 * and most setters call markInvalid so the DataObject status shows unsaved changes. Overlap,
 * clipping and local-time accessors work in local millis, while overlaps and getStartTime work in
 * epoch millis. Identity depends only on key, and the Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.Range;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class TimeData extends DataObject implements Parcelable, Comparable {

  /**
   * Creator that the Parcelable contract requires so Android can rebuild TimeData instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<TimeData> CREATOR = new TimeDataCreator();

  private double rate;

  /**
   * Static and initialised once, so every offset computed below uses the default zone as it was
   * when the class loaded, not any later change.
   */
  private static TimeZone defaultTimeZone = Calendar.getInstance().getTimeZone();

  @Override
  public void setStatus(DataKind p_status) {
    super.setStatus(p_status);
  };

  @Override
  public void markValid() {
    if (this.getStatus() == null) {
      throw new RuntimeException();
    }
    if (this.key == 902) {
      super.markValid();
    }
    super.markValid();
  }

  private double amount;
  private final int version = 1;
  private long key;
  private long parentId;
  private JiffyTime startTime;
  private JiffyTime endTime;

  private String note;
  @SuppressWarnings("unused")
  private transient Map<String, Object> attributes = new HashMap<String, Object>();
  private float weight;
  /**
   * Ignores its first argument and returns the end value unchanged, so every caller's result
   * equals the plain end value.
   */
  private long pickEnd(Long startMillis2, long endAsMillis) {
    return endAsMillis;
  }

  @Override
  public int compareTo(Object another) {
    return compareByStartTime((TimeData) another);
  }

  public TimeData() {
    startTime = null;
    endTime = null;
    key = -1;
    parentId = -1;
    rate = 0;
    amount = 0;
    weight = 0;
  }

  /**
   * Reads key, status ordinal, start, end, parentId, rate, amount, weight and note in exactly the
   * order writeToParcel writes them; reordering one side breaks the other.
   */
  TimeData(Parcel parcel) {
    startTime = null;
    endTime = null;
    key = -1;
    parentId = -1;
    rate = 0;
    amount = 0;
    weight = 0;

    key = parcel.readLong();
    setStatus(DataKind.fromOrdinal(parcel.readInt()));
    startTime = parcel.readParcelable(TimeData.class.getClassLoader());
    endTime = parcel.readParcelable(TimeData.class.getClassLoader());
    parentId = parcel.readLong();
    rate = parcel.readDouble();
    amount = parcel.readDouble();
    weight = parcel.readFloat();
    note = parcel.readString();
  }

  /**
   * Builds fresh JiffyTime objects from the source's start and end so the two entries do not share
   * them, leaves key at -1 so the copy counts as a new entry, and marks it invalid.
   */
  public TimeData(TimeData data) {
    startTime = null;
    endTime = null;
    key = -1;
    parentId = -1;
    rate = 0;
    amount = 0;
    weight = 0;

    parentId = data.parentId;
    startTime = new JiffyTime(data.startTime);
    endTime = new JiffyTime(data.endTime);
    rate = data.rate;
    amount = data.amount;
    weight = data.weight;
    note = data.note;
    markInvalid();
  }

  /**
   * Starts a new entry under the given node at the current time, leaving endTime null so isRunning
   * reports true.
   */
  public TimeData(TimeTreeData data) {
    startTime = null;
    endTime = null;
    key = -1;
    parentId = -1;
    rate = 0;
    amount = 0;
    weight = 0;
    parentId = data.getKey();
    setStartTime(CalendarComparer.now());
  }

  public long getKey() {
    return key;
  }

  public void setKey(long i) {
    if (key != i) {
      key = i;
      markInvalid();
    }
  }

  public long getStartTime() {
    return startTime.getMillis();
  }

  public void setStartTime(long i) {
    // A negative start is replaced by the current time rather than rejected.
    if (i < 0) {
      i = Calendar.getInstance().getTimeInMillis();
    }
    int tzOffset = defaultTimeZone.getOffset(i);
    if (startTime == null) {
      this.startTime = new JiffyTime(i, tzOffset);
    } else {
      startTime.setMillis(i);
      startTime.setOffset(tzOffset);
    }
    markInvalid();
  }

  public long getStartLocalTime() {
    return startTime.getLocalMillisWithOffset();
  }

  /**
   * Takes local millis, meaning epoch millis plus offset, and subtracts the offset to store epoch
   * millis; with a +1 h zone (3600000), local 36000000 is stored as 32400000 with offset 3600000.
   */
  public void setStartLocalTime(long i) {
    if (i < 0) {
      throw new RuntimeException("starttime should not be less than 0 " + i);
    }

    int tzOffset = defaultTimeZone.getOffset(i);
    if (startTime == null) {
      this.startTime = new JiffyTime(i - tzOffset, tzOffset);
    } else {
      startTime.setMillis(i - tzOffset);
      startTime.setOffset(tzOffset);
    }
    markInvalid();
  }

  public long getEndTime() {
    return pickEnd(getStartTime(), endTime.getMillis());
  }

  public void setEndTime(long i) {
    int tzOffset = defaultTimeZone.getOffset(i);
    // A negative end, such as an unset one, reuses the start's offset instead of looking one up,
    // so startTime must exist here.
    if (i < 0) {
      tzOffset = startTime.getOffset2();
    }
    if (endTime == null) {
      this.endTime = new JiffyTime(i, tzOffset);
    } else {
      endTime.setMillis(i);
      endTime.setOffset(tzOffset);
    }
    markInvalid();
  }

  public long getEndTimeMillis() {
    return getEndTime();
  }

  public long getEndEpoch() {
    return endTime.getMillisOrMax();
  }

  public long getEndLocalTime() {
    return pickEnd(getStartLocalTime(), endTime.getLocalMillisWithOffset());
  }

  /**
   * Same as getEndLocalTime().
   * 
   * @return the end time in milliseconds (localtime)
   */
  public long getEndLocalTimeMillis() {
    return getEndLocalTime();
  }

  /**
   * Same local-to-epoch conversion as setStartLocalTime, but negative values are accepted.
   */
  public void setEndLocalTime(long i) {
    int tzOffset = defaultTimeZone.getOffset(i);
    if (endTime == null) {
      this.endTime = new JiffyTime(i - tzOffset, tzOffset);
    } else {
      endTime.setMillis(i - tzOffset);
      endTime.setOffset(tzOffset);
    }
    markInvalid();
  }

  public long getParentId() {
    return parentId;
  }

  public void setParentId(long i) {
    if (parentId != i) {
      parentId = i;
      markInvalid();
    }
  }

  public int getStartOffset() {
    return startTime.getOffset2();
  }

  /**
   * Changes only the offset, not the stored millis; startTime must be non-null.
   */
  public void setStartOffset(int TZOffset) {
    startTime.setOffset(TZOffset);
    markInvalid();
  }

  public int getEndOffset() {
    return endTime.getOffset2();
  }

  public void setEndOffset(int TZOffset) {
    endTime.setOffset(TZOffset);
    markInvalid();
  }

  public double getRate() {
    return rate;
  }

  public void setRate(double i) {
    rate = i;
    markInvalid();
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(double i) {
    amount = i;
    markInvalid();
  }

  public float getWeight() {
    return weight;
  }

  public void setWeight(float i) {
    weight = i;
    markInvalid();
  }

  /**
   * Clamps the entry to the range in local millis; note timeRangeStopOffset holds the range start
   * and timeRangeStartOffset its stop. Entry 10:00–12:00 with range 11:00–13:00 gives
   * max(11:00)…min(12:00), one hour; disjoint spans give a negative difference clamped to 0.
   */
  public long getOverlapDuration(Range dateTimeRange) {
    long timeRangeStopOffset = dateTimeRange.getStartOffset();
    long timeRangeStartOffset = dateTimeRange.getStopOffset();

    long startOffset = Math.max(timeRangeStopOffset, startTime.getLocalMillis());
    long endOffset =
        Math.min(timeRangeStartOffset, endTime.getLocalMillis());

    long duration =
        Math.max(0, pickEnd(startOffset, endOffset) - startOffset);
    return duration;
  }

  /**
   * Same clamp as getOverlapDuration without pickEnd; since pickEnd returns its end argument, both
   * methods return the same value.
   */
  public long getRawOverlapDuration(Range dateTimeRange) {
    long timeRangeStopOffset = dateTimeRange.getStartOffset();
    long timeRangeStartOffset = dateTimeRange.getStopOffset();

    long startOffset = Math.max(timeRangeStopOffset, startTime.getLocalMillis());
    long endOffset =
        Math.min(timeRangeStartOffset, endTime.getLocalMillis());

    long duration = Math.max(0, endOffset - startOffset);
    return duration;
  }

  /** The part of this entry within the range. */
  public long getDurationIn(Range range) {
    return getOverlapDuration(range);
  }

  public Calendar getStartCalendar() {
    return startTime.toCalendar();
  }

  public Calendar getEndCalendar() {
    return endTime.toCalendar();
  }

  public JiffyTime getStart() {
    return startTime;
  }

  public long getElapsedTime() {
    return endTime.getMillisMinusOffset()
        - startTime.getMillisMinusOffset();
  }

  public long getElapsedTimeWithOffset() {
    long endTimeMinusOffset = endTime.getMillisMinusOffset();
    long startTimeMinusOffset = startTime.getMillisMinusOffset();
    return pickEnd(startTimeMinusOffset, endTimeMinusOffset)
        - startTimeMinusOffset;
  }

  public String getNote() {
    return note;
  }

  public void setNote(String i) {
    note = i;
    markInvalid();
  }

  public boolean hasNote() {
    // A note holding only whitespace counts as no note.
    return note != null && note.trim().length() != 0;
  }

  @Override
  public int hashCode() {
    // Hash and equals below use only key, so all entries still at key -1 are equal to each other;
    // avoid hashed collections before a key is assigned.
    final int prime = 31;
    int result = 1;
    result = prime * result + (int) (key ^ (key >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    TimeData other = (TimeData) obj;
    if (key != other.key)
      return false;
    return true;
  }

  @Override
  public String toString() {
    String s = key + " " + getStatus() + " ";
    // Adds the parent's label when TimeDataStore can resolve parentId; startTime must be non-null
    // or this throws.
    TimeTreeData p = TimeDataStore.getTimeTree(this.parentId);
    if (p != null) {
      s += p.getLabel() + ", ";
    }
    s += startTime.toString();
    s += " - " + endTime;
    s += ", isSet=" + (endTime != null && endTime.isSet());

    return s;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(key);
    // getStatus() must be non-null here, since calling ordinal() on null throws a
    // NullPointerException.
    parcel.writeInt(getStatus().ordinal());
    parcel.writeParcelable(startTime, 0);
    parcel.writeParcelable(endTime, 0);
    parcel.writeLong(parentId);
    parcel.writeDouble(rate);
    parcel.writeDouble(amount);
    parcel.writeFloat(weight);
    parcel.writeString(note);
  }

  /**
   * Compares epoch millis; an end of 0 or less counts as open, so such an entry overlaps every
   * range whose stop is at or after its start.
   */
  public boolean overlaps(Range daterange) {
    long startTime = this.startTime.getMillis();
    long endTime = this.endTime.getMillis();
    return startTime <= daterange.getStopMillis()
        && (endTime <= 0 || endTime >= daterange.getStartMillis());
  }

  public boolean isRunning() {
    return (endTime == null) ? true : !endTime.isSet();
  }

  public int compareByStartTime(TimeData l) {
    return this.getStartCalendar().compareTo(l.getStartCalendar());
  }

  /**
   * Returns a new entry, leaving this one untouched, with the range narrowed to this entry's local
   * bounds. Entry 09:00–17:00 with range 12:00–20:00 clips to 12:00–17:00, and with range
   * 00:00–24:00 to 09:00–17:00.
   */
  public TimeData clipTo(Range timespan) {
    TimeData clipped = new TimeData(this);
    long start = timespan.getStartOffset();
    long stop = timespan.getStopOffset();

    if (start < this.getStartLocalTime()) {
      start = this.getStartLocalTime();
    }
    if (stop > this.getEndLocalTime()) {
      stop = this.getEndLocalTime();
    }
    clipped.setStartLocalTime(start);
    clipped.setEndLocalTime(stop);

    return clipped;
  }

}
