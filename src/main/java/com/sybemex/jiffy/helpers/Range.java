package com.sybemex.jiffy.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

import app.calendar2.RangeUnit;

/**
 * A span of time from start (inclusive) to end (exclusive), in epoch millis. The offset getters
 * give the same bounds as local wall-clock millis in the default zone. A range made for a unit
 * (a day, a week...) keeps that unit, so the next one can be made.
 */
public class Range implements Parcelable {
    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            long start = in.readLong();
            long end = in.readLong();
            int unit = in.readInt();
            return new Range(start, end, unit < 0 ? null : RangeUnit.values()[unit]);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };

    private final long start;
    private final long end;
    private final RangeUnit unit;

    public Range(long start, long end) {
        this(start, end, null);
    }

    public Range(long start, long end, RangeUnit unit) {
        this.start = start;
        this.end = end;
        this.unit = unit;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getStartTime() {
        return start;
    }

    public long getEndTime() {
        return end;
    }

    public long getStartMillis() {
        return start;
    }

    public long getStopMillis() {
        return end;
    }

    public long getStartOffset() {
        return start + TimeZone.getDefault().getOffset(start);
    }

    public long getStopOffset() {
        return end + TimeZone.getDefault().getOffset(end);
    }

    /** The unit this range was made for, or null for a custom range. */
    public RangeUnit getUnit() {
        return unit;
    }

    public long getDuration() {
        return end - start;
    }

    public boolean contains(long time) {
        return time >= start && time < end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(start);
        out.writeLong(end);
        out.writeInt(unit == null ? -1 : unit.ordinal());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Range)) {
            return false;
        }
        Range other = (Range) obj;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return (int) (start ^ (start >>> 32)) * 31 + (int) (end ^ (end >>> 32));
    }

    @Override
    public String toString() {
        return "Range[" + start + ", " + end + ")";
    }
}
