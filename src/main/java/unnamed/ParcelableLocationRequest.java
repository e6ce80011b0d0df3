/*
 * Parcelable wrapper that derives a LocationRequest from a base request plus override arguments,
 * and compares, hashes, prints and parcels itself by that request alone. The constructor copies
 * the base request's values and applies each override that is set. It then normalises intervals
 * and ages and builds a new request. writeToParcel writes that request as field 1 inside a header.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class ParcelableLocationRequest extends ParcelableBase {

    public final LocationRequest locationRequest;
    public static final Parcelable.Creator<ParcelableLocationRequest> CREATOR = new ParcelCreator2((byte) 29);

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ParcelableLocationRequest) {
            ParcelableLocationRequest other = (ParcelableLocationRequest) obj;
            return CommonUtils.objectsEqual(locationRequest, other.locationRequest);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return locationRequest.hashCode();
    }

    @Override
    public String toString() {
        return locationRequest.toString();
    }

    public ParcelableLocationRequest(LocationRequest locRequest, ArrayList workClients, boolean useHighAccuracy, boolean useBalancedPower, String tag, boolean hiddenFromAppOps, boolean moduleNeedsLocations, String moduleTag, long minUpdateAgeMillis) {
        // The values are copied into locals, so the overrides shape only the new request and leave
        // locRequest as it was.
        int priority = locRequest.l;
        long intervalMillis = locRequest.m;
        long minUpdateIntervalMillis = locRequest.n;
        long maxUpdateDelayMillis = locRequest.o;
        long durationMillis = locRequest.p;
        int maxUpdates = locRequest.q;
        float smallestDisplacementMeters = locRequest.r;
        boolean waitForAccurateLocation = locRequest.s;
        long maxUpdateAgeMillis = locRequest.t;
        int sanitizedQuality = locRequest.u;
        int granularity = locRequest.v;
        String moduleId = locRequest.w;
        boolean mode = locRequest.x;
        WorkSource workSource = locRequest.y;
        LocationClient clientMode = locRequest.z;
        // A null workClients keeps the base work source and an empty list clears it; otherwise a
        // new source lists each client's uid and package.
        if (workClients != null) {
            if (workClients.isEmpty()) {
                workSource = null;
            } else {
                workSource = new WorkSource();
                int size = workClients.size();
                int i = 0;
                while (i < size) {
                    WorkClient client = (WorkClient) workClients.get(i);
                    i++;
                    WorkSourceUtils.add(workSource, client.uid, client.packageName);
                }
            }
        }

        if (useHighAccuracy) {
            sanitizedQuality = 1;
        }

        if (useBalancedPower) {
            granularity = 2;
        }

        // A tag, or else moduleTag, replaces moduleId only below API level 30; from 30 on, the
        // base value is kept.
        if (tag != null) {
            if (Build.VERSION.SDK_INT < 30) {
                moduleId = tag;
            }
        } else if (moduleTag != null && Build.VERSION.SDK_INT < 30) {
            moduleId = moduleTag;
        }

        if (hiddenFromAppOps) {
            mode = true;
        }

        if (moduleNeedsLocations) {
            waitForAccurateLocation = true;
        }

        // Long.MAX_VALUE means no override; any other value must be -1 or non-negative, so -5
        // fails the check.
        if (minUpdateAgeMillis != Long.MAX_VALUE) {
            NullChecks.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
                    minUpdateAgeMillis == -1L || minUpdateAgeMillis >= 0L);
            maxUpdateAgeMillis = minUpdateAgeMillis;
        }

        // -1 makes the minimum interval follow the interval; otherwise it is capped at the
        // interval unless priority is 105, so interval 10000 with minimum 20000 gives 10000.
        if (minUpdateIntervalMillis == -1L) {
            minUpdateIntervalMillis = intervalMillis;
        } else if (priority != 105) {
            minUpdateIntervalMillis = Math.min(minUpdateIntervalMillis, intervalMillis);
        }

        // The maximum delay is raised to at least the interval, so a delay of 0 with interval 5000
        // becomes 5000.
        maxUpdateDelayMillis = Math.max(maxUpdateDelayMillis, intervalMillis);
        // An age of -1 resolves to the interval, so -1 with interval 5000 gives 5000.
        long updateAgeMillis = maxUpdateAgeMillis == -1L ? intervalMillis : maxUpdateAgeMillis;

        // The fifth argument is fixed at Long.MAX_VALUE instead of coming from the base, and the
        // resolved work source is wrapped in a new WorkSource.
        this.locationRequest = new LocationRequest(priority, intervalMillis, minUpdateIntervalMillis, maxUpdateDelayMillis, Long.MAX_VALUE, durationMillis, maxUpdates, smallestDisplacementMeters, waitForAccurateLocation, updateAgeMillis, sanitizedQuality, granularity, moduleId, mode, new WorkSource(workSource), clientMode);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // endHeader needs the position returned by beginHeader to close the header after the
        // request is written.
        int headerPosition = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeParcelable(parcel, 1, locationRequest, flags);
        ParcelWriter.endHeader(headerPosition, parcel);
    }

}
