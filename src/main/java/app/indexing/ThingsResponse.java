/*
 * Parcelable result of a things request: a status code, the returned things, account names,
 * sources, the originating query, a description and a url. The constructor normalises the status,
 * and writeToParcel writes each field under its own numeric id between the E0 and N0 calls on
 * d1_2.
 */
package app.indexing;

import a9.d1_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.appindexing.internal.Thing;

import j6.h_2;

import m5.a_2;

public final class ThingsResponse extends a_2
{
    public static final Parcelable.Creator<ThingsResponse> CREATOR = new h_2(10);
    public final String description;
    public final int statusCode;
    public final String url;
    public final ThingsQuery metadata;
    public final String[] accountNames;
    public final String[] sources;
    public final Thing[] things;

    public ThingsResponse(int status, Thing[] things, String[] accountNames, String[] sources, ThingsQuery metadata, String description, String url) {
        // Only 0 to 4, 6 and 7 are kept; 5 and any other value become 0, so passing 9 stores 0
        // while 7 stays 7.
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                break;
            case 5:
            default:
                status = 0;
                break;
        }
        this.statusCode = status;
        this.things = things;
        this.accountNames = accountNames;
        this.sources = sources;
        this.metadata = metadata;
        this.description = description;
        this.url = url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value E0 returns is kept and passed to N0 at the end, so the two calls bracket every
        // field write.
        int header = d1_2.E0(20293, parcel);
        d1_2.O0(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        d1_2.A0(parcel, 2, this.things, flags);
        d1_2.y0(parcel, 3, this.accountNames);
        // Sources use id 5; id 4 is not written by this method.
        d1_2.y0(parcel, 5, this.sources);
        d1_2.w0(parcel, 6, this.metadata, flags);
        d1_2.x0(parcel, 7, this.description);
        d1_2.x0(parcel, 8, this.url);
        d1_2.N0(header, parcel);
    }
}
