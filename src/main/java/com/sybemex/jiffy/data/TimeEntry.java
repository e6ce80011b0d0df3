/*
 * Models one timed record for a TimeOwner: start and end as JiffyTime, owner UUID, location,
 * comment and sync state. An entry counts as running until an end is set or it is marked deleted.
 * The effective-end, overlap and clipping methods measure it against a Range. The value setters
 * call markChanged, but the zone and label setters do not. Equality and hashing use only the id,
 * and ordering uses only the start time. Parcelling writes and reads the fields in one fixed
 * order.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.helpers.StartTimeProvider;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.Tools;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

public final class TimeEntry extends DataObject implements Parcelable, Comparable {

    public static final Creator<TimeEntry> CREATOR = new TimeEntryCreator();
    private JiffyTime startTime = null;
    private JiffyTime endTime = null;
    /**
     * Held as a ParcelUuid so it can be written with writeParcelable; getOwnerId fills it lazily
     * with JUID.nullUUID.
     */
    private ParcelUuid ownerId = null;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private float accuracy = -1.0f;

    private String comment;

    private SyncState syncState;

    protected TimeEntry(Parcel in) {
        super(in);
        startTime = in.readParcelable(JiffyTime.class.getClassLoader());
        endTime = in.readParcelable(JiffyTime.class.getClassLoader());
        ownerId = in.readParcelable(ParcelUuid.class.getClassLoader());
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        comment = in.readString();
        int tmpSyncState = in.readInt();
        // -1 stands for a null sync state; any other value indexes SyncState.values(), so
        // reordering the enum changes what a stored ordinal means.
        syncState = tmpSyncState == -1 ? null : SyncState.values()[tmpSyncState];
    }

    public TimeEntry() {
        super();
    }

    /**
     * Copies the owner, last-changed time, location and comment, and gives start and end their own
     * JiffyTime copies so that edits to one entry do not move the other. The id and syncState are
     * not copied, and markChanged runs last.
     */
    public TimeEntry(TimeEntry en) {
        super();
        this.ownerId = en.ownerId;
        setLastChanged(en.getLastChanged());
        this.startTime = new JiffyTime(en.startTime);
        this.endTime = new JiffyTime(en.endTime);
        this.latitude = en.latitude;
        this.longitude = en.longitude;
        this.accuracy = en.accuracy;
        this.comment = en.comment;
        markChanged();
    }

    /**
     * A new entry gets a random id and a start from StartTimeProvider; endTime stays null, so the
     * entry is running until setEndTime is called.
     */
    public TimeEntry(TimeOwner owner) {
        super();
        this.ownerId = new ParcelUuid(owner.getId());
        this.id = UUID.randomUUID();
        setStartTime(StartTimeProvider.getStartTime());
    }

    public TimeZone getStartTimeZone() {
        return startTime.getTimeZone();
    }
    public void setStartTimeZone(TimeZone timeZone) {
        this.startTime.setTimeZone(timeZone);
    }
    public TimeZone getEndTimeZone() {
        return endTime.getTimeZone();
    }
    public void setEndTimeZone(TimeZone timeZone) {
        this.endTime.setTimeZone(timeZone);
    }

    public String getStartLabel() { return startTime.getLabel(); }
    public void setStartLabel(String label) { this.startTime.setLabel(label); }
    public String getEndLabel() { return endTime.getLabel(); }
    public void setEndLabel(String label) { this.endTime.setLabel(label); }

    public long getStartTime() {
        return startTime.getMillis();
    }
    public void setStartTime(long startTime) {
        // A negative start is replaced by the current time.
        if (startTime < 0) startTime = TimeHelper.now();
        if (this.startTime == null) {
            this.startTime = new JiffyTime(startTime);
        } else {
            this.startTime.setMillis(startTime);
        }
        markChanged();
    }


    public int getStartHourOfDay() { return startTime.getHourOfDay(); }
    public int getEndHourOfDay() { return endTime.getHourOfDay(); }

    public long getStartMillisOfDay() { return startTime.getMillisOfDay(); }

    public long getEndMillisOfDay() { return endTime.getMillisOfDay(); }

    public long getEndTime() {
        // resolveEnd returns its end argument unchanged, so this equals the raw end in millis.
        return resolveEnd(getStartTime(), endTime.getMillis());
    }

    public long getEffectiveEndTime() {
        // While the entry is running, the current time is used as its end.
        return isRunning() ? TimeHelper.now() : getEndTime();
    }

    public long getEffectiveEndTimeOr(long endTime) {
        // Same choice, except that the caller supplies the time used while running.
        return !isRunning() ? getEndTime() : endTime;
    }

    public void setEndTime(long endTime) {
        if (this.endTime == null) {
            this.endTime = new JiffyTime(endTime);
        } else {
            this.endTime.setMillis(endTime);
        }
        markChanged();
    }

    public UUID getOwnerId() {
        if (ownerId == null) {
            // Replaces a null owner with JUID.nullUUID and keeps it.
            ownerId = new ParcelUuid(JUID.nullUUID);
        }
        return ownerId.getUuid();
    }

    public void setOwnerId(UUID ownerId) {
        this.ownerId = new ParcelUuid(ownerId);
        markChanged();
    }

    public void setOwnerId(long mostSigBits, long leastSigBits) {
        setOwnerId(new UUID(mostSigBits, leastSigBits));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        markChanged();
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        markChanged();
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
        markChanged();
    }

    /**
     * Length of the intersection of the entry and the range: an entry of 1000–5000 and a range of
     * 3000–9000 give max 3000 and min 5000, so 2000 ms. Disjoint spans give a negative difference,
     * which is clamped to 0.
     */
    public long getOverlapMillis(Range range) {
        long s = range.getStart();
        long e = range.getEnd();
        s = Math.max(s, startTime.getMillis());
        e = Math.min(e, endTime.getMillis());
        e = resolveEnd(s, e);

        return Math.max(0, e - s);
    }

    /**
     * Same computation without the resolveEnd pass; because resolveEnd returns its end unchanged,
     * both methods return the same value.
     */
    public long getOverlapMillisFromStart(Range range) {
        long s = range.getStart();
        long e = range.getEnd();
        s = Math.max(s, startTime.getMillis());
        e = Math.min(e, endTime.getMillis());

        return Math.max(0, e - s);
    }

    public long getStartMillis() { return startTime.getMillis(); }
    public long getEndMillis() { return endTime.getMillis(); }

    public Calendar getStartCalendar() { return startTime.getCalendar(); }
    public Calendar getEndCalendar() { return endTime.getCalendar(); }
    public Calendar getStartCalendarLocal() { return startTime.getZonedCalendar(); }
    /**
     * While running, returns the current time in the end's zone, or in the default zone when there
     * is no end; otherwise returns the stored end in its own zone.
     */
    public Calendar getEndCalendarOrNow() { return isRunning() ? Calendar.getInstance(endTime != null ? endTime.getTimeZone() : TimeZone.getDefault()) : endTime.getZonedCalendar(); }

    public JiffyTime getStartJiffyTime() { return startTime; }

    public long getDurationMillis() {
        // Raw difference, not clamped, so an end before the start gives a negative value.
        return endTime.getMillis() - startTime.getMillis();
    }

    public long getClippedDurationMillis() {
        long e = endTime.getMillis();
        long s = startTime.getMillis();
        e = resolveEnd(s, e);

        return e - s;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
        markChanged();
    }
    public boolean hasComment() {
        // A comment that is only whitespace counts as no comment.
        return comment != null && comment.trim().length() != 0;
    }

    private long resolveEnd(Long start, long end) {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(startTime, 0);
        out.writeParcelable(endTime, 0);
        out.writeParcelable(ownerId, 0);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(accuracy);
        out.writeString(comment);
        // Written in the order the Parcel constructor reads; a null sync state is written as -1.
        out.writeInt(syncState == null ? -1 : syncState.ordinal());
    }

    @Override
    public String toString() {
        String str = JUID.smallId(id) + " "
                + getChangeType() + " ";
        // Looks up the owner in TimeOwnerRepository only to add its name; if no owner is found,
        // the name is left out.
        TimeOwner owner = TimeOwnerRepository.getOwner(getOwnerId());
        if (owner != null) {
            str += owner.getName() + ", ";
        }

        if (startTime != null) {
            str += startTime.toString();
        }

        if (endTime != null) {
            str += " - " + endTime.toString();
        }

        str += ", isRunning=" + isRunning();
        str += ", isLocal=" + isLocal();
        str += ", lastChanged=" + Tools.dateToString(lastChanged);
        return str;
    }

    public void stop() {
        // The end is set before its zone because setEndTimeZone needs the JiffyTime that
        // setEndTime creates when none exists.
        setEndTime(TimeHelper.now());
        setEndTimeZone(TimeZone.getDefault());
        setLocal(true);
        save();
    }

    public boolean overlaps(Range range) {
        long start = startTime.getMillis();
        long end = endTime.getMillis();

        // Bounds are inclusive, so touching endpoints count. An end at or below 0 is treated as
        // open, so the entry matches every range that ends at or after its start.
        return start <= range.getEnd() && (end <= 0 || end >= range.getStart());
    }

    public boolean isRunning() {
        boolean boolVal = true;
        // A deleted entry never counts as running, even without an end.
        if (getChangeType() == ChangeType.deleted) {
            boolVal = false;
        } else if (endTime != null && endTime.isSet()) {
            boolVal = false;
        }

        return boolVal;
    }

    public int compare(TimeEntry p1) {
        return this.getStartCalendar().compareTo(p1.getStartCalendar());
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with something other than a TimeEntry throws
        // ClassCastException.
        return compare((TimeEntry) o);
    }

    /**
     * Returns a changed copy trimmed to the range: an entry of 1000–5000 clipped to 3000–9000
     * becomes 3000–5000, and the original is untouched. If the two do not overlap, the copy's
     * start can fall after its end; e.g. 1000–2000 clipped to 3000–9000 gives 3000–2000.
     */
    public TimeEntry clipTo(Range tr) {
        TimeEntry myContents = new TimeEntry(this);
        long sp = tr.getStart();
        long ep = tr.getEnd();

        long s = sp < startTime.getMillis() ? startTime.getMillis() : sp;
        long e = ep > endTime.getMillis() ? endTime.getMillis() : ep;

        myContents.setStartTime(s);
        myContents.setEndTime(e);

        return myContents;
    }

    @Override
    public void applyChange() {
        if (getChangeType() == null) {
            throw new RuntimeException();
        } else {
            super.applyChange();
        }
    }

    @Override
    public void setChangeType(ChangeType changeType) {
        super.setChangeType(changeType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TimeEntry other = (TimeEntry) obj;
        // Identity is the id alone; the times, owner and comment are ignored.
        if (! id.equals(other.id))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id.hashCode();
        return result;
    }
}
