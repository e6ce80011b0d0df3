/*
 * Adds a uuid to DataObject and includes it in parcelling, equality and hashing on top of the
 * superclass state.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

import java.util.UUID;

public abstract class DataChildObject extends DataObject {

    protected UUID uuid;
    protected DataChildObject() {
        super();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Appended after the superclass fields as two longs; uuid must be non-null at this point.
        out.writeLong(uuid.getMostSignificantBits() );
        out.writeLong(uuid.getLeastSignificantBits());
    }

    @Override
        public boolean equals(Object o) {
        if (!super.equals(o) || !(o instanceof DataChildObject)) {
            return false;
        }
        DataChildObject other = (DataChildObject) o;
        // Two null uuids count as equal.
        return (uuid == null) ? other.uuid == null : uuid.equals(other.uuid);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Mixes the uuid hash into the superclass hash with the usual multiplier of 31.
        result = prime * result
                + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

}
