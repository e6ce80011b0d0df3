/*
 * Records a location sample (latitude, longitude and accuracy) tied to one TimeEntry. The
 * TimeEntry constructors store the entry's id in uuid and give id a fresh random UUID. The field
 * setters call markChanged. Equality and hashing use only uuid, so two samples for the same entry
 * are equal whatever their coordinates.
 */
package com.sybemex.jiffy.data;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public final class Surrounding extends DataObject implements Parcelable{

    public static final Creator<Surrounding> CREATOR = new SurroundingCreator();
    private UUID uuid = null;

    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Stays -1 until a Location supplies an accuracy.
     */
    private float accuracy = -1.0f;

    public Surrounding() {
        super();
    }

    protected Surrounding(Parcel in) {
        super(in);
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        // Read in the order writeToParcel writes: superclass fields, latitude, longitude,
        // accuracy, then the uuid's high and low longs.
        uuid = new UUID(in.readLong(), in.readLong());
    }

    public Surrounding(TimeEntry en) {
        super();
        this.uuid = en.getId();
        this.id = UUID.randomUUID();
    }

    public Surrounding(TimeEntry en, Location location) {
        // The Location's values are copied once; later changes to that Location are not seen.
        this(en);

        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(accuracy);
        // Goes through getUuid, so a null uuid is written as new UUID(0, 0) instead of throwing.
        out.writeLong(getUuid().getMostSignificantBits());
        out.writeLong(getUuid().getLeastSignificantBits());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public UUID getUuid() {
        // Fills a null uuid once and keeps it, so writeToParcel, equals and hashCode never see
        // null.
        if (uuid == null) {
            uuid = new UUID(0, 0);
        }
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
        markChanged();
    }

    public void setUuid(long mostSigBits, long leastSigBits) {
        setUuid(new UUID(mostSigBits, leastSigBits));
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


    @Override
    public String toString() {
        return super.toString();
    }
    @Override
    public void applyChange() {
        if (getChangeType() == null) {
            // A change cannot be applied without a change type.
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
        Surrounding other = (Surrounding) obj;
        // The id and coordinates are ignored; only the entry uuid decides.
        if (!getUuid().equals(other.getUuid()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getUuid().hashCode();
        return result;
    }
}
