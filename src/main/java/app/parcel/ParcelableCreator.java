/*
 * Builds Parcelable objects from a field-tagged parcel layout and writes three of those layouts
 * back out. Each ParcelableCreator instance serves one record kind. The type passed to the
 * constructor selects a branch in createFromParcel and the matching array type in newArray, and
 * any value outside 0 to 28 falls to the ProviderInfo branch. Every read branch gets an end bound
 * from FieldReader.readObjectHeader and loops over tagged fields, dispatching on the id in the low
 * 16 bits of each header int. It skips ids it does not know and calls checkParcelEnd before
 * building the object from locals, which keep their defaults for absent fields. The static writers
 * place their fields between FieldWriter.beginObjectHeader and finishObjectHeader, using the same
 * ids that cases 25, 26 and 1 read.
 */
package app.parcel;

import api.common.AuthInfo;
import api.common.ClientSettings;
import api.common.ConnectionResult;
import api.common.Feature;
import api.common.StatusInfo;

import app.data.ChannelDetails;
import app.data.DataPoint;
import app.data.Extras;
import app.data.Session;
import app.data.TimedEntry;

import app.info.ActivityInfo;
import app.info.ProviderInfo;

import app.overlay.ImageData;
import app.overlay.TileOverlayOptions;

import app.reader.FieldReader;

import app.tile.TileProvider;
import app.tile.TileProviderProxy;
import app.tile.TileProviders;

import app.timing.Interval;
import app.timing.TimeRange;

import app.writer.FieldWriter;

import location.internal.ClientIdentity;
import location.internal.EmptyHolder;
import location.internal.LocationRequestInternal;
import location.internal.LocationSettings;
import location.internal.LocationUpdate;
import location.internal.Source;
import location.internal.SourceHolder;
import location.internal.StatusResult;

import trace.ClickableBindings;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * One creator class covers every record kind here instead of one creator per class, so the type
 * field is its only state. The two overridden methods must agree on that mapping: whatever object
 * createFromParcel returns for a type, newArray must return an array that can hold it. For
 * example, type 20 builds a LatLng and allocates LatLng arrays.
 */
public final class ParcelableCreator implements Parcelable.Creator {

    /**
     * Selects the record kind for both createFromParcel and newArray. There are 29 numbered kinds,
     * 0 to 28, and every other int, including negatives, reaches the default ProviderInfo branch
     * in both switches rather than failing. The field is final and set once, so a single instance
     * always decodes the same kind.
     */
    public final int type;

    /**
     * No range check is done here. An out-of-range type is accepted and later treated as the
     * ProviderInfo kind.
     */
    public ParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Writes a TimedEntry using ids 2 to 5, the same ids and value kinds that case 25 of
     * createFromParcel reads: string, Parcelable, string, then long. Changing an id or a value
     * kind here without changing case 25 would leave that field at its default on read or send it
     * to skipField. The flags argument is passed only to the nested Extras write.
     */
    public static void writeTimedEntry(TimedEntry timedEntry, Parcel parcel, int flags) {
        // The returned position has to be handed to finishObjectHeader after the last field, so
        // every field write must sit between these two calls. The same opening value is passed in
        // all three writers.
        int start = FieldWriter.beginObjectHeader(20293, parcel);
        FieldWriter.writeString(parcel, 2, timedEntry.eventType);
        FieldWriter.writeParcelable(parcel, 3, timedEntry.extras, flags);
        FieldWriter.writeString(parcel, 4, timedEntry.tag);
        // A primitive field is written as a header carrying its id and byte size, then the raw
        // value. A long takes 8 bytes, so the size here must be 8 to match the single writeLong
        // that follows.
        FieldWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timedEntry.lastAccessTime);
        FieldWriter.finishObjectHeader(start, parcel);
    }

    /**
     * Writes a DataPoint in the layout read by case 26 of createFromParcel, using ids 1 to 8.
     */
    public static void writeDataPoint(DataPoint dataPoint, Parcel parcel) {
        // The order of fields follows their ids, 1 to 8, but the reader in case 26 dispatches on
        // ids and does not depend on this order.
        int start = FieldWriter.beginObjectHeader(20293, parcel);
        int dataType = dataPoint.dataType;
        // Ints and floats are written with size 4 and longs and doubles with size 8. The reader
        // checks the size of fields 4 and 8 against 8 before reading, so a wrong size here would
        // fail that check.
        FieldWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(dataType);
        FieldWriter.writeString(parcel, 2, dataPoint.dataSource);
        FieldWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(dataPoint.endTime);
        Long accuracy = dataPoint.accuracy;
        // Field 4 is optional. When accuracy is null, neither the header nor the value is written,
        // so case 26 never sees id 4 and keeps its local accuracy as null. A non-null value is
        // unboxed into an 8-byte long.
        if (accuracy != null) {
            FieldWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(accuracy);
        }
        Float value = dataPoint.value;
        // Same rule for field 5: a null value writes nothing and reads back as null.
        if (value != null) {
            FieldWriter.writeHeader(parcel, 5, 4);
            parcel.writeFloat(value);
        }
        // writeString takes the value without a null guard here. Fields 6 and 7 are read back with
        // readString, which must accept whatever writeString emits for a null device or units.
        FieldWriter.writeString(parcel, 6, dataPoint.device);
        FieldWriter.writeString(parcel, 7, dataPoint.units);
        // Field 8 follows the same optional rule as fields 4 and 5. A null doubleValue writes
        // nothing, while a non-null one is written as an 8-byte double, which case 26 reads after
        // checking the size is 8.
        Double doubleValue = dataPoint.doubleValue;
        if (doubleValue != null) {
            FieldWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue);
        }
        // Closes the object opened at the top. Without this call, the end bound that the reader
        // gets from readObjectHeader would not match the bytes written.
        FieldWriter.finishObjectHeader(start, parcel);
    }

    /**
     * Writes MapOptions with the ids that case 1 of createFromParcel reads: ids 1 to 8, then 10 to
     * 15. No field uses id 9 on either side. The flags argument is passed to the nested Parcelable
     * and typed-array writes.
     */
    public static void writeMapOptions(MapOptions mapOptions, Parcel parcel, int flags) {
        int start = FieldWriter.beginObjectHeader(20293, parcel);
        // apiLevelId is read into a local before its header is written. The value written is the
        // same as reading the field inline.
        int apiLevelId = mapOptions.apiLevelId;
        FieldWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(apiLevelId);
        FieldWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(mapOptions.minVersion);
        FieldWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(mapOptions.packageId);
        FieldWriter.writeString(parcel, 4, mapOptions.cookieFilePath);
        // The channel binder goes out with writeBinder, and case 1 reads it back with readBinder
        // into an IBinder. The value is carried as a binder object rather than copied into the
        // byte stream.
        FieldWriter.writeBinder(parcel, 5, mapOptions.channelId);
        // Scopes and both feature arrays are written as typed arrays. On read, absent ids leave
        // MapOptions.DEFAULT_SCOPES and MapOptions.DEFAULT_FEATURES in place rather than null.
        FieldWriter.writeTypedArray(parcel, 6, mapOptions.scopes, flags);
        FieldWriter.writeBundle(parcel, 7, mapOptions.bundle);
        FieldWriter.writeParcelable(parcel, 8, mapOptions.account, flags);
        // Ids jump from 8 to 10 here. Case 1 has no branch for 9 either, so any id 9 reaching that
        // reader would go to skipField.
        FieldWriter.writeTypedArray(parcel, 10, mapOptions.features, flags);
        FieldWriter.writeTypedArray(parcel, 11, mapOptions.features2, flags);
        FieldWriter.writeHeader(parcel, 12, 4);
        // Booleans travel as 4-byte ints, 1 for true and 0 for false. Case 1 reads them with
        // readBoolean from the same header, so the size written here must stay 4.
        parcel.writeInt(mapOptions.useEncryption ? 1 : 0);
        FieldWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(mapOptions.maxParallelDownloads);
        // Converted to an int before the header, like useEncryption above. Field 14 is still
        // written as a 4-byte value with 1 or 0.
        int refreshKeys = mapOptions.refreshKeys ? 1 : 0;
        FieldWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(refreshKeys);
        // sessionName is the last field, id 15. It is read back by case 1 into sessionName, the
        // last constructor argument.
        FieldWriter.writeString(parcel, 15, mapOptions.sessionName);
        FieldWriter.finishObjectHeader(start, parcel);
    }

    /**
     * Each branch follows the same pattern. It reads the end bound, loops while the parcel
     * position is below it, reads one header int per field, dispatches on the id, and then checks
     * the end. It finally passes the locals to a constructor, whose argument order often differs
     * from the id order, so a constructor call must be read against its own parameter list and not
     * the case labels.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Unknown type values are not rejected. They reach the default branch and are parsed as
        // ProviderInfo.
        switch (this.type) {
            case 0: {
                // Despite its name, the returned value is used as the end position of the object.
                // The loop stops once dataPosition reaches it, and checkParcelEnd receives it
                // afterwards.
                int objBegin = FieldReader.readObjectHeader(parcel);
                int endPos = 0;
                boolean mute = false;
                boolean enabled = false;
                int[] iArr = null;
                int[] iArr2 = null;
                ChannelInfo channelInfo = null;
                // A parcel whose object holds no fields leaves every local at its initial value.
                // Here that means null arrays, a null ChannelInfo, false flags and 0 for endPos.
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    // The cast to char keeps only the low 16 bits of the header as the field id,
                    // while the full int is passed to the FieldReader helper. For example, a
                    // header of (8 << 16) | 4 dispatches to case 4.
                    switch ((char) objType) {
                        case 1:
                            channelInfo = (ChannelInfo) FieldReader.readParcelable(parcel, objType, ChannelInfo.CREATOR);
                            break;
                        case 2:
                            mute = FieldReader.readBoolean(objType, parcel);
                            break;
                        case 3:
                            enabled = FieldReader.readBoolean(objType, parcel);
                            break;
                        case 4:
                            // The int array is read by hand instead of through a helper. It takes
                            // the declared field size from the header, reads the array, and then
                            // moves the position to the start of the field plus that size. For a
                            // field of size 12 at position 100, the next header is read at 112
                            // however many bytes createIntArray consumed. A size of 0 yields null
                            // without touching the parcel.
                            int objLen = FieldReader.readFieldSize(objType, parcel);
                            int valPos = parcel.dataPosition();
                            if (objLen != 0) {
                                iArr = parcel.createIntArray();
                                parcel.setDataPosition(valPos + objLen);
                                break;
                            } else {
                                iArr = null;
                                break;
                            }
                        case 5:
                            endPos = FieldReader.readIntField(objType, parcel);
                            break;
                        case 6:
                            // Same size-then-seek pattern as field 4. A zero-size field 6 leaves
                            // iArr2 null, and any other size is skipped as a whole after
                            // createIntArray.
                            int fieldSize = FieldReader.readFieldSize(objType, parcel);
                            int valuePos = parcel.dataPosition();
                            if (fieldSize != 0) {
                                iArr2 = parcel.createIntArray();
                                parcel.setDataPosition(valuePos + fieldSize);
                                break;
                            } else {
                                iArr2 = null;
                                break;
                            }
                        // Ids not listed go to skipField, which has to move past the field so that
                        // the next loop pass reads a real header. Without it, an unknown field
                        // would be treated as the next header.
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                // Runs after the loop has stopped at or past the end bound. It is the only end
                // check in the branch, so a field that overran the object is caught here rather
                // than inside the loop.
                FieldReader.checkParcelEnd(objBegin, parcel);
                // endPos comes from id 5 but is passed fifth, after iArr from id 4. The second int
                // array from id 6 comes last.
                return new ChannelConfig(channelInfo, mute, enabled, iArr, endPos, iArr2);
            }
            case 1: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                // Defaults for absent fields: the scopes and both feature arrays start from
                // MapOptions constants and the bundle from a new empty Bundle. Only an explicit id
                // replaces them.
                Scope[] scopeArray = MapOptions.DEFAULT_SCOPES;
                Bundle bundle = new Bundle();
                Feature[] featureArray = MapOptions.DEFAULT_FEATURES;
                // featureArray2 is given the default array before any field is read. If id 10
                // arrives and id 11 does not, featureArray2 still holds
                // MapOptions.DEFAULT_FEATURES, not the array read for id 10, because the later
                // assignment to featureArray does not touch it.
                Feature[] featureArray2 = featureArray;
                int hMapApiLevelId = 0;
                int hMapMinVersion = 0;
                int packageId = 0;
                boolean mapUseEncryption = false;
                int maxParallelDownloads = 0;
                boolean refreshKeys = false;
                String cookieFilePath = null;
                IBinder channelId = null;
                Account account = null;
                String sessionName = null;
                while (parcel.dataPosition() < objBegin) {
                    int encLen = parcel.readInt();
                    switch ((char) encLen) {
                        case 1:
                            hMapApiLevelId = FieldReader.readIntField(encLen, parcel);
                            break;
                        case 2:
                            hMapMinVersion = FieldReader.readIntField(encLen, parcel);
                            break;
                        case 3:
                            packageId = FieldReader.readIntField(encLen, parcel);
                            break;
                        case 4:
                            cookieFilePath = FieldReader.readString(encLen, parcel);
                            break;
                        case 5:
                            channelId = FieldReader.readBinder(encLen, parcel);
                            break;
                        case 6:
                            // readTypedArray returns an array that is cast to Scope[]. The cast
                            // assumes the creator passed in builds Scope objects.
                            scopeArray = (Scope[]) FieldReader.readTypedArray(parcel, encLen, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = FieldReader.readBundle(encLen, parcel);
                            break;
                        case 8:
                            account = (Account) FieldReader.readParcelable(parcel, encLen, Account.CREATOR);
                            break;
                        // There is no case 9, matching writeMapOptions, which skips that id. An id
                        // 9 field from another writer would go to skipField.
                        case 10:
                            featureArray = (Feature[]) FieldReader.readTypedArray(parcel, encLen, Feature.CREATOR);
                            break;
                        case 11:
                            featureArray2 = (Feature[]) FieldReader.readTypedArray(parcel, encLen, Feature.CREATOR);
                            break;
                        case 12:
                            mapUseEncryption = FieldReader.readBoolean(encLen, parcel);
                            break;
                        case 13:
                            maxParallelDownloads = FieldReader.readIntField(encLen, parcel);
                            break;
                        case 14:
                            refreshKeys = FieldReader.readBoolean(encLen, parcel);
                            break;
                        case 15:
                            sessionName = FieldReader.readString(encLen, parcel);
                            break;
                        default:
                            FieldReader.skipField(encLen, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The arguments follow the id order 1 to 15 without gaps. This is the reader
                // counterpart of writeMapOptions, so both must change together.
                return new MapOptions(hMapApiLevelId, hMapMinVersion, packageId, cookieFilePath, channelId, scopeArray, bundle, account, featureArray, featureArray2, mapUseEncryption, maxParallelDownloads, refreshKeys, sessionName);
            }
            // A record of two ints, a PendingIntent and a message, with ids 1 to 4. When a field
            // is absent, the ints stay 0 and the references stay null.
            case 2: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int statusCode = 0;
                int errorCode = 0;
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < objBegin) {
                    int fieldLen = parcel.readInt();
                    switch ((char) fieldLen) {
                        case 1:
                            statusCode = FieldReader.readIntField(fieldLen, parcel);
                            break;
                        case 2:
                            errorCode = FieldReader.readIntField(fieldLen, parcel);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) FieldReader.readParcelable(parcel, fieldLen, PendingIntent.CREATOR);
                            break;
                        case 4:
                            statusMessage = FieldReader.readString(fieldLen, parcel);
                            break;
                        default:
                            FieldReader.skipField(fieldLen, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Argument order matches id order here: status, error, intent, message.
                return new ConnectionResult(statusCode, errorCode, pendingIntent, statusMessage);
            }
            // featureId starts at -1 rather than 0, so a Feature read without id 3 carries -1 as
            // its long value, while the version defaults to 0 and the name to null.
            case 3: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int featureVersion = 0;
                String featureName = null;
                long featureId = -1;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType = parcel.readInt();
                    switch ((char) fieldType) {
                        case 1:
                            featureName = FieldReader.readString(fieldType, parcel);
                            break;
                        case 2:
                            featureVersion = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 3:
                            featureId = FieldReader.readLongField(fieldType, parcel);
                            break;
                        default:
                            FieldReader.skipField(fieldType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The constructor takes the version from id 2 first, then the long from id 3, then
                // the name from id 1. It does not follow id order.
                return new Feature(featureVersion, featureId, featureName);
            }
            // Four boolean flags, a name and a binder with ids 1 to 6. Every flag defaults to
            // false, and the binder is read as a live IBinder reference.
            case 4: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                String hStoreName = null;
                boolean useCert = false;
                boolean hStoreActivated = false;
                boolean hStoreCertRequired = false;
                boolean useAltName = false;
                IBinder certKeyData = null;
                while (parcel.dataPosition() < objBegin) {
                    int keyLen = parcel.readInt();
                    switch ((char) keyLen) {
                        case 1:
                            hStoreName = FieldReader.readString(keyLen, parcel);
                            break;
                        case 2:
                            useCert = FieldReader.readBoolean(keyLen, parcel);
                            break;
                        case 3:
                            hStoreActivated = FieldReader.readBoolean(keyLen, parcel);
                            break;
                        case 4:
                            certKeyData = FieldReader.readBinder(keyLen, parcel);
                            break;
                        case 5:
                            hStoreCertRequired = FieldReader.readBoolean(keyLen, parcel);
                            break;
                        case 6:
                            useAltName = FieldReader.readBoolean(keyLen, parcel);
                            break;
                        default:
                            FieldReader.skipField(keyLen, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Arguments follow id order 1 to 6. certKeyData from id 4 sits between the flags
                // from ids 3 and 5.
                return new ClientSettings(hStoreName, useCert, hStoreActivated, certKeyData, hStoreCertRequired, useAltName);
            }
            // Ids are read in the order boolean, string, int, int, but the constructor below takes
            // them in a different order.
            case 5: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                boolean statusValue2 = false;
                int statusCode = 0;
                int maxRetryCount = 0;
                String accountName = null;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType = parcel.readInt();
                    switch ((char) fieldType) {
                        case 1:
                            statusValue2 = FieldReader.readBoolean(fieldType, parcel);
                            break;
                        case 2:
                            accountName = FieldReader.readString(fieldType, parcel);
                            break;
                        case 3:
                            statusCode = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 4:
                            maxRetryCount = FieldReader.readIntField(fieldType, parcel);
                            break;
                        default:
                            FieldReader.skipField(fieldType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Constructor order is id 3, id 4, id 2, then id 1. The boolean read first from
                // the parcel is passed last.
                return new StatusInfo(statusCode, maxRetryCount, accountName, statusValue2);
            }
            // Two binders and two booleans are not all present here: only one binder, read from id
            // 2. Both flags default to false when ids 3 and 4 are absent.
            case 6: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                boolean hAuthShouldWaitAfter = false;
                boolean hAuthforceSignin = false;
                IBinder authProvider = null;
                String authAccountId = null;
                while (parcel.dataPosition() < objBegin) {
                    // The local named targetKey holds the full header int, not just an id. Only
                    // its low 16 bits select the branch.
                    int targetKey = parcel.readInt();
                    switch ((char) targetKey) {
                        case 1:
                            authAccountId = FieldReader.readString(targetKey, parcel);
                            break;
                        case 2:
                            authProvider = FieldReader.readBinder(targetKey, parcel);
                            break;
                        case 3:
                            hAuthShouldWaitAfter = FieldReader.readBoolean(targetKey, parcel);
                            break;
                        case 4:
                            hAuthforceSignin = FieldReader.readBoolean(targetKey, parcel);
                            break;
                        default:
                            FieldReader.skipField(targetKey, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new AuthInfo(authAccountId, authProvider, hAuthShouldWaitAfter, hAuthforceSignin);
            }
            // Two binders and a PendingIntent travel as references, and the two strings and the
            // int as values. All six ids map one to one onto the constructor in id order.
            case 7: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int channelNo = 0;
                IBinder sourceHostPtr = null;
                IBinder clientsPtr = null;
                PendingIntent pendingIntent = null;
                String tag = null;
                String tagUrl = null;
                while (parcel.dataPosition() < objBegin) {
                    // This local shadows the class field type inside this block. The outer switch
                    // has already used the field, so the shadowing does not change which branch
                    // runs.
                    int type = parcel.readInt();
                    switch ((char) type) {
                        case 1:
                            channelNo = FieldReader.readIntField(type, parcel);
                            break;
                        case 2:
                            sourceHostPtr = FieldReader.readBinder(type, parcel);
                            break;
                        case 3:
                            clientsPtr = FieldReader.readBinder(type, parcel);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) FieldReader.readParcelable(parcel, type, PendingIntent.CREATOR);
                            break;
                        case 5:
                            tag = FieldReader.readString(type, parcel);
                            break;
                        case 6:
                            tagUrl = FieldReader.readString(type, parcel);
                            break;
                        default:
                            FieldReader.skipField(type, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new LocationSettings(channelNo, sourceHostPtr, clientsPtr, pendingIntent, tag, tagUrl);
            }
            // Ids used are 1, 5 and 8 to 14. Ids 2 to 4 and 6 to 7 go to skipField if present, so
            // their contents never reach LocationRequestInternal.
            case 8: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                // Defaults to Long.MAX_VALUE when id 14 is absent, so a parcel without that field
                // yields the largest long rather than 0.
                long expDate = Long.MAX_VALUE;
                boolean isPublic = false;
                boolean isForeground = false;
                boolean renewSession = false;
                boolean isContinuous = false;
                LocationRequest locationRequest = null;
                ArrayList<ConnectionManager> managers = null;
                String hostName = null;
                String hTag = null;
                while (parcel.dataPosition() < objBegin) {
                    int hTimeStamp = parcel.readInt();
                    switch ((char) hTimeStamp) {
                        case 1:
                            locationRequest = (LocationRequest) FieldReader.readParcelable(parcel, hTimeStamp, LocationRequest.CREATOR);
                            break;
                        case 5:
                            // The list is built with the ConnectionManager creator and stays null
                            // when id 5 is absent. No empty-list default is applied in this
                            // branch.
                            managers = FieldReader.readTypedList(parcel, hTimeStamp, ConnectionManager.CREATOR);
                            break;
                        case 8:
                            isPublic = FieldReader.readBoolean(hTimeStamp, parcel);
                            break;
                        case 9:
                            isForeground = FieldReader.readBoolean(hTimeStamp, parcel);
                            break;
                        case 10:
                            hostName = FieldReader.readString(hTimeStamp, parcel);
                            break;
                        case 11:
                            renewSession = FieldReader.readBoolean(hTimeStamp, parcel);
                            break;
                        case 12:
                            isContinuous = FieldReader.readBoolean(hTimeStamp, parcel);
                            break;
                        case 13:
                            hTag = FieldReader.readString(hTimeStamp, parcel);
                            break;
                        case 14:
                            expDate = FieldReader.readLongField(hTimeStamp, parcel);
                            break;
                        default:
                            FieldReader.skipField(hTimeStamp, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The value from id 14 is passed last, after the string from id 13, and the
                // boolean flags are passed in id order.
                return new LocationRequestInternal(locationRequest, managers, isPublic, isForeground, hostName, renewSession, isContinuous, hTag, expDate);
            }
            // Reads a nested LocationRequestInternal through its creator, which is another
            // instance of this class when that CREATOR is a type-8 ParcelableCreator. Id 7 has no
            // branch and is skipped.
            case 9: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                IBinder clientsPtr = null;
                IBinder sourceHostPtr = null;
                PendingIntent locationPendingIntent = null;
                IBinder clientGlobalPtr2 = null;
                String tag = null;
                // The int from id 1 defaults to 1, not 0, when the field is absent.
                int mMaxParallelDownloads = 1;
                LocationRequestInternal locationRequest = null;
                while (parcel.dataPosition() < objBegin) {
                    int type = parcel.readInt();
                    switch ((char) type) {
                        case 1:
                            mMaxParallelDownloads = FieldReader.readIntField(type, parcel);
                            break;
                        case 2:
                            locationRequest = (LocationRequestInternal) FieldReader.readParcelable(parcel, type, LocationRequestInternal.CREATOR);
                            break;
                        case 3:
                            sourceHostPtr = FieldReader.readBinder(type, parcel);
                            break;
                        case 4:
                            locationPendingIntent = (PendingIntent) FieldReader.readParcelable(parcel, type, PendingIntent.CREATOR);
                            break;
                        case 5:
                            clientsPtr = FieldReader.readBinder(type, parcel);
                            break;
                        case 6:
                            clientGlobalPtr2 = FieldReader.readBinder(type, parcel);
                            break;
                        case 8:
                            tag = FieldReader.readString(type, parcel);
                            break;
                        default:
                            FieldReader.skipField(type, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Argument order is ids 1, 2, 3, 5, 4, 6 and 8. The binder from id 5 comes before
                // the PendingIntent from id 4.
                return new LocationUpdate(mMaxParallelDownloads, locationRequest, sourceHostPtr, clientsPtr, locationPendingIntent, clientGlobalPtr2, tag);
            }
            case 10: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                // Static reads kept as they are; only the list serves as a default
                Source source = EmptyHolder.SOURCE;
                // The feature list starts as SourceHolder.EMPTY, so an absent id 8 hands that
                // shared list to ClientIdentity instead of null.
                List<Feature> featureList = SourceHolder.EMPTY;
                int host = 0;
                int port = 0;
                int connectionKey = 0;
                String library = null;
                String hostPort = null;
                String hostList = null;
                ClientIdentity clientsPtr = null;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    switch ((char) objType) {
                        case 1:
                            host = FieldReader.readIntField(objType, parcel);
                            break;
                        case 2:
                            port = FieldReader.readIntField(objType, parcel);
                            break;
                        case 3:
                            library = FieldReader.readString(objType, parcel);
                            break;
                        case 4:
                            hostPort = FieldReader.readString(objType, parcel);
                            break;
                        case 5:
                            connectionKey = FieldReader.readIntField(objType, parcel);
                            break;
                        case 6:
                            hostList = FieldReader.readString(objType, parcel);
                            break;
                        case 7:
                            // ClientIdentity can nest another ClientIdentity through id 7, read
                            // with the same creator. Deeply nested input therefore recurses
                            // through this branch once per level.
                            clientsPtr = (ClientIdentity) FieldReader.readParcelable(parcel, objType, ClientIdentity.CREATOR);
                            break;
                        case 8:
                            featureList = FieldReader.readTypedList(parcel, objType, Feature.CREATOR);
                            break;
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Constructor order differs from id order: ids 1, 2, 3, 4 and 6, then id 5, then
                // the list from id 8, and the nested identity from id 7 last.
                return new ClientIdentity(host, port, library, hostPort, hostList, connectionKey, featureList, clientsPtr);
            }
            // Only id 1 is read. Every other id is skipped, so a StatusResult built from a parcel
            // without id 1 holds a null Status.
            case 11: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    if ((char) objType == 1) {
                        status = (Status) FieldReader.readParcelable(parcel, objType, Status.CREATOR);
                    } else {
                        FieldReader.skipField(objType, parcel);
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new StatusResult(status);
            }
            // Defaults are 1 for both ints and -1 for both longs. A parcel holding only id 1 = 5
            // gives TimeRange(5, 1, -1, -1).
            case 12: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int startHour = 1;
                int endHour = 1;
                long startMinute = -1;
                long endMinute = -1;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    switch ((char) objType) {
                        case 1:
                            startHour = FieldReader.readIntField(objType, parcel);
                            break;
                        case 2:
                            endHour = FieldReader.readIntField(objType, parcel);
                            break;
                        case 3:
                            startMinute = FieldReader.readLongField(objType, parcel);
                            break;
                        case 4:
                            endMinute = FieldReader.readLongField(objType, parcel);
                            break;
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new TimeRange(startHour, endHour, startMinute, endMinute);
            }
            // timeout defaults to Long.MAX_VALUE, the same default used in case 8. The nested
            // ClientIdentity from id 5 stays null when absent.
            case 13: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                long timeout = Long.MAX_VALUE;
                int lastValue = 0;
                boolean isContinuous = false;
                String tag = null;
                ClientIdentity clientIdentity = null;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    switch ((char) objType) {
                        case 1:
                            timeout = FieldReader.readLongField(objType, parcel);
                            break;
                        case 2:
                            lastValue = FieldReader.readIntField(objType, parcel);
                            break;
                        case 3:
                            isContinuous = FieldReader.readBoolean(objType, parcel);
                            break;
                        case 4:
                            tag = FieldReader.readString(objType, parcel);
                            break;
                        case 5:
                            clientIdentity = (ClientIdentity) FieldReader.readParcelable(parcel, objType, ClientIdentity.CREATOR);
                            break;
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new Interval(timeout, lastValue, isContinuous, tag, clientIdentity);
            }
            // The int from id 4 defaults to 1000, both status ints to 1 and the timestamp to 0.
            // The TimeRange array stays null when id 5 is absent.
            case 14: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int mVersion2 = 1000;
                long mTimestamp = 0;
                int mLocationStatus = 1;
                int mWifiStatus = 1;
                TimeRange[] timeRanges = null;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    switch ((char) objType) {
                        case 1:
                            mLocationStatus = FieldReader.readIntField(objType, parcel);
                            break;
                        case 2:
                            mWifiStatus = FieldReader.readIntField(objType, parcel);
                            break;
                        case 3:
                            mTimestamp = FieldReader.readLongField(objType, parcel);
                            break;
                        case 4:
                            mVersion2 = FieldReader.readIntField(objType, parcel);
                            break;
                        case 5:
                            // Each element is built through TimeRange.CREATOR, so the defaults of
                            // case 12 apply inside every element.
                            timeRanges = (TimeRange[]) FieldReader.readTypedArray(parcel, objType, TimeRange.CREATOR);
                            break;
                        case 6:
                            // Read to advance the parcel; the value is not used
                            FieldReader.readBoolean(objType, parcel);
                            break;
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The value from id 4 is passed first, then ids 1, 2, 3 and 5. With no fields at
                // all, this gives LocationAvailability(1000, 1, 1, 0, null).
                return new LocationAvailability(mVersion2, mLocationStatus, mWifiStatus, mTimestamp, timeRanges);
            }
            // The largest branch, with ids 1 to 3 and 5 to 17. Id 4 has no branch, so it is
            // skipped, and every other absent id leaves the default set just below.
            case 15: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                // workSource starts as a new empty WorkSource, so the result never receives null
                // for it unless id 16 is present and its creator returns null.
                WorkSource workSource = new WorkSource();
                // When only id 1 is present, interval stays 3600000, fastestInterval 600000,
                // numUpdates Integer.MAX_VALUE, both expiry-style longs Long.MAX_VALUE, and
                // maxWaitTimeMillis -1.
                int priority = 102;
                long interval = 3600000;
                long fastestInterval = 600000;
                long maxWaitTime = Long.MAX_VALUE;
                int numUpdates = Integer.MAX_VALUE;
                float smallestDisplacement = 0;
                long expirationTime = Long.MAX_VALUE;
                int numUpdatesMax = 0;
                long maxUpdateDelayMillis = 0;
                boolean waitForAccurateLocation = false;
                long maxWaitTimeMillis = -1;
                int maxWaitTimeSeconds = 0;
                String units = null;
                boolean destinationRequested = false;
                ClientIdentity clientIdentity = null;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType = parcel.readInt();
                    switch ((char) fieldType) {
                        case 1:
                            priority = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 2:
                            interval = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 3:
                            fastestInterval = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 5:
                            expirationTime = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 6:
                            numUpdates = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 7:
                            smallestDisplacement = FieldReader.readFloatField(fieldType, parcel);
                            break;
                        case 8:
                            maxUpdateDelayMillis = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 9:
                            waitForAccurateLocation = FieldReader.readBoolean(fieldType, parcel);
                            break;
                        // Id 10 fills maxWaitTime and id 11 fills maxWaitTimeMillis. Despite the
                        // similar names, these are separate longs with different defaults,
                        // Long.MAX_VALUE and -1.
                        case 10:
                            maxWaitTime = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 11:
                            maxWaitTimeMillis = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 12:
                            maxWaitTimeSeconds = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 13:
                            numUpdatesMax = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 14:
                            units = FieldReader.readString(fieldType, parcel);
                            break;
                        case 15:
                            destinationRequested = FieldReader.readBoolean(fieldType, parcel);
                            break;
                        case 16:
                            workSource = (WorkSource) FieldReader.readParcelable(parcel, fieldType, WorkSource.CREATOR);
                            break;
                        case 17:
                            clientIdentity = (ClientIdentity) FieldReader.readParcelable(parcel, fieldType, ClientIdentity.CREATOR);
                            break;
                        default:
                            FieldReader.skipField(fieldType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The long from id 8 is passed fourth, before the long from id 5. The long from id
                // 10 comes sixth, and the int from id 6 seventh. Any change here has to be checked
                // against the LocationRequest parameter list, not against id order.
                return new LocationRequest(priority, interval, fastestInterval, maxUpdateDelayMillis, expirationTime, maxWaitTime, numUpdates, smallestDisplacement, waitForAccurateLocation, maxWaitTimeMillis, maxWaitTimeSeconds, numUpdatesMax, units, destinationRequested, workSource, clientIdentity);
            }
            // The list starts as LocationResult.r and is replaced only by id 1. An empty object
            // therefore builds a LocationResult around that shared list.
            case 16: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                List<Location> list = LocationResult.r;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    if ((char) objType == 1) {
                        list = FieldReader.readTypedList(parcel, objType, Location.CREATOR);
                    } else {
                        FieldReader.skipField(objType, parcel);
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new LocationResult(list);
            }
            // Reads one LatLng and three floats with ids 2 to 5. Id 1 is not used, and all floats
            // default to 0 while the target defaults to null.
            case 17: {
                float targetFloat = 0;
                int objBegin = FieldReader.readObjectHeader(parcel);
                LatLng target = null;
                float floatValue = 0;
                float initialFormatWidth = 0;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType = parcel.readInt();
                    switch ((char) fieldType) {
                        case 2:
                            target = (LatLng) FieldReader.readParcelable(parcel, fieldType, LatLng.CREATOR);
                            break;
                        case 3:
                            floatValue = FieldReader.readFloatField(fieldType, parcel);
                            break;
                        case 4:
                            initialFormatWidth = FieldReader.readFloatField(fieldType, parcel);
                            break;
                        case 5:
                            targetFloat = FieldReader.readFloatField(fieldType, parcel);
                            break;
                        default:
                            FieldReader.skipField(fieldType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Arguments follow id order 2, 3, 4 and 5.
                return new CameraPosition(target, floatValue, initialFormatWidth, targetFloat);
            }
            // Parses the fields into locals first and only then builds the TileOverlayOptions,
            // because the binder from id 2 has to be turned into a TileProvider once the loop is
            // done.
            case 18: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                IBinder tileProviderDelegate = null;
                // visible defaults to true and fadeIn to false, so an empty object gives a visible
                // overlay without fade-in.
                boolean visible = true;
                boolean fadeIn = false;
                float transparency = 0;
                float zIndex = 0;
                while (parcel.dataPosition() < objBegin) {
                    int targetKey = parcel.readInt();
                    switch ((char) targetKey) {
                        case 2:
                            tileProviderDelegate = FieldReader.readBinder(targetKey, parcel);
                            break;
                        case 3:
                            fadeIn = FieldReader.readBoolean(targetKey, parcel);
                            break;
                        case 4:
                            transparency = FieldReader.readFloatField(targetKey, parcel);
                            break;
                        case 5:
                            visible = FieldReader.readBoolean(targetKey, parcel);
                            break;
                        case 6:
                            zIndex = FieldReader.readFloatField(targetKey, parcel);
                            break;
                        default:
                            FieldReader.skipField(targetKey, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                // These preset values are all overwritten below from the parsed locals. The
                // returned fadeIn, visible and zIndex therefore come from the parcel or from the
                // local defaults, not from these lines.
                tileOverlayOptions.fadeIn = true;
                tileOverlayOptions.visible = true;
                tileOverlayOptions.zIndex = 0.0F;
                int providerValue = TileProviders.VALUE;
                TileProvider tileProvider;
                // No binder gives a null tile provider. There is no placeholder provider.
                if (tileProviderDelegate == null) {
                    tileProvider = null;
                } else {
                    // Use the local implementation if the binder lives in this process, else wrap it in a proxy
                    IInterface localInterface = tileProviderDelegate.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    tileProvider = localInterface instanceof TileProvider ? (TileProvider) localInterface
                            : new TileProviderProxy(tileProviderDelegate, "com.google.android.gms.maps.model.internal.ITileProviderDelegate",
                            6);
                }
                // Other fields are assigned after the provider, and transparency is only ever set
                // from id 4, defaulting to 0.
                tileOverlayOptions.tileProvider = tileProvider;
                tileOverlayOptions.fadeIn = fadeIn;
                tileOverlayOptions.transparency = transparency;
                tileOverlayOptions.visible = visible;
                tileOverlayOptions.zIndex = zIndex;
                return tileOverlayOptions;
            }
            // Southwest comes from id 2 and northeast from id 3, and the constructor takes
            // southwest first. Either corner stays null when its id is absent.
            case 19: {
                LatLng northeast = null;
                int objBegin = FieldReader.readObjectHeader(parcel);
                LatLng southwest = null;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType = parcel.readInt();
                    switch ((char) fieldType) {
                        case 2:
                            southwest = (LatLng) FieldReader.readParcelable(parcel, fieldType, LatLng.CREATOR);
                            break;
                        case 3:
                            northeast = (LatLng) FieldReader.readParcelable(parcel, fieldType, LatLng.CREATOR);
                            break;
                        default:
                            FieldReader.skipField(fieldType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new LatLngBounds(southwest, northeast);
            }
            // Doubles are read directly after an explicit size check instead of through a helper.
            // Latitude is id 2 and longitude is id 3, and both default to 0.
            case 20: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                double latitude = 0;
                double longitude = 0;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType2 = parcel.readInt();
                    switch ((char) fieldType2) {
                        case 2:
                            // checkFieldSize compares the field's declared size in the header with
                            // 8 before readDouble. A mismatch is reported there rather than
                            // leaving the position out of step.
                            FieldReader.checkFieldSize(parcel, fieldType2, 8);
                            latitude = parcel.readDouble();
                            break;
                        case 3:
                            FieldReader.checkFieldSize(parcel, fieldType2, 8);
                            longitude = parcel.readDouble();
                            break;
                        default:
                            FieldReader.skipField(fieldType2, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new LatLng(latitude, longitude);
            }
            // Width comes from id 2, height from id 3 and the byte array from id 4. An absent
            // array stays null.
            case 21: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                byte[] imageData = null;
                int imgWidth = 0;
                int imgHeight = 0;
                while (parcel.dataPosition() < objBegin) {
                    int iWidth = parcel.readInt();
                    switch ((char) iWidth) {
                        case 2:
                            imgWidth = FieldReader.readIntField(iWidth, parcel);
                            break;
                        case 3:
                            imgHeight = FieldReader.readIntField(iWidth, parcel);
                            break;
                        case 4:
                            imageData = FieldReader.readByteArray(iWidth, parcel);
                            break;
                        default:
                            FieldReader.skipField(iWidth, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The byte array from id 4 is passed first, then width and height.
                return new ImageData(imageData, imgWidth, imgHeight);
            }
            // Every tri-state flag travels as a byte and starts at -1 when absent. The two Floats,
            // the bounds, the Integer and the string start as null, and the int from id 4 starts
            // at 0. Id 13 has no branch.
            case 22: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int clipValue = 0;
                byte b = -1;
                byte b2 = -1;
                CameraPosition cameraPosition = null;
                byte b3 = -1;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                Float f = null;
                Float f2 = null;
                LatLngBounds latLngBounds = null;
                Integer num = null;
                String tileServerDirectory = null;
                while (parcel.dataPosition() < objBegin) {
                    int stringLength = parcel.readInt();
                    switch ((char) stringLength) {
                        case 2:
                            b = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 3:
                            b2 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 4:
                            clipValue = FieldReader.readIntField(stringLength, parcel);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) FieldReader.readParcelable(parcel, stringLength, CameraPosition.CREATOR);
                            break;
                        case 6:
                            b3 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 7:
                            b4 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 8:
                            b5 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 9:
                            b6 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 10:
                            b7 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 11:
                            b8 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 12:
                            b9 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 14:
                            b10 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 15:
                            b11 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 16:
                            f = FieldReader.readFloatObject(stringLength, parcel);
                            break;
                        case 17:
                            f2 = FieldReader.readFloatObject(stringLength, parcel);
                            break;
                        case 18:
                            latLngBounds = (LatLngBounds) FieldReader.readParcelable(parcel, stringLength, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            b12 = FieldReader.readByte(stringLength, parcel);
                            break;
                        case 20:
                            // Field 20 is an optional Integer. A zero size gives null, and any
                            // other size must pass checkParcelSize against 4 before one int is
                            // read. A 4-byte field holding 7 gives Integer 7.
                            int serverDirectoryLength = FieldReader.readFieldSize(stringLength, parcel);
                            if (serverDirectoryLength != 0) {
                                FieldReader.checkParcelSize(parcel, serverDirectoryLength, 4);
                                num = Integer.valueOf(parcel.readInt());
                                break;
                            } else {
                                num = null;
                                break;
                            }
                        case 21:
                            tileServerDirectory = FieldReader.readString(stringLength, parcel);
                            break;
                        default:
                            FieldReader.skipField(stringLength, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // The result is built after the loop, once every local holds its final value.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                googleMapOptions.s = -1;
                googleMapOptions.D = null;
                googleMapOptions.E = null;
                googleMapOptions.F = null;
                googleMapOptions.H = null;
                googleMapOptions.I = null;
                // Each byte field is converted through ClickableBindings.toBoolean, and any flag
                // absent from the parcel reaches it as -1.
                googleMapOptions.q = ClickableBindings.toBoolean(b);
                googleMapOptions.r = ClickableBindings.toBoolean(b2);
                googleMapOptions.s = clipValue;
                googleMapOptions.t = cameraPosition;
                googleMapOptions.u = ClickableBindings.toBoolean(b3);
                googleMapOptions.v = ClickableBindings.toBoolean(b4);
                googleMapOptions.w = ClickableBindings.toBoolean(b5);
                googleMapOptions.x = ClickableBindings.toBoolean(b6);
                googleMapOptions.y = ClickableBindings.toBoolean(b7);
                googleMapOptions.z = ClickableBindings.toBoolean(b8);
                googleMapOptions.A = ClickableBindings.toBoolean(b9);
                googleMapOptions.B = ClickableBindings.toBoolean(b10);
                googleMapOptions.C = ClickableBindings.toBoolean(b11);
                googleMapOptions.D = f;
                googleMapOptions.E = f2;
                googleMapOptions.F = latLngBounds;
                googleMapOptions.G = ClickableBindings.toBoolean(b12);
                googleMapOptions.H = num;
                googleMapOptions.I = tileServerDirectory;
                // The object is returned as filled here. No further validation of the option
                // values happens in this branch.
                return googleMapOptions;
            }
            // Session fields use ids 2 to 12. The three nested TimedEntry fields are each built
            // through the TimedEntry creator, whose layout is the one writeTimedEntry produces.
            case 23: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                String uniqueId = null;
                String appName = null;
                long endMinute = 0;
                long updateDate = 0;
                boolean bVal = false;
                String sessionId = null;
                DataPoint dataPoint = null;
                long startMinute = 0;
                TimedEntry smallestStartTime = null;
                TimedEntry largestEndTime = null;
                TimedEntry largestStartTime = null;
                while (parcel.dataPosition() < objBegin) {
                    int type = parcel.readInt();
                    switch ((char) type) {
                        case 2:
                            uniqueId = FieldReader.readString(type, parcel);
                            break;
                        case 3:
                            appName = FieldReader.readString(type, parcel);
                            break;
                        case 4:
                            dataPoint = (DataPoint) FieldReader.readParcelable(parcel, type, DataPoint.CREATOR);
                            break;
                        case 5:
                            startMinute = FieldReader.readLongField(type, parcel);
                            break;
                        case 6:
                            bVal = FieldReader.readBoolean(type, parcel);
                            break;
                        case 7:
                            sessionId = FieldReader.readString(type, parcel);
                            break;
                        case 8:
                            smallestStartTime = (TimedEntry) FieldReader.readParcelable(parcel, type, TimedEntry.CREATOR);
                            break;
                        case 9:
                            endMinute = FieldReader.readLongField(type, parcel);
                            break;
                        case 10:
                            largestEndTime = (TimedEntry) FieldReader.readParcelable(parcel, type, TimedEntry.CREATOR);
                            break;
                        case 11:
                            updateDate = FieldReader.readLongField(type, parcel);
                            break;
                        case 12:
                            largestStartTime = (TimedEntry) FieldReader.readParcelable(parcel, type, TimedEntry.CREATOR);
                            break;
                        default:
                            FieldReader.skipField(type, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Arguments follow id order 2 to 12. The longs default to 0, the boolean to false,
                // and every reference to null.
                return new Session(uniqueId, appName, dataPoint, startMinute, bVal, sessionId, smallestStartTime, endMinute, largestEndTime, updateDate, largestStartTime);
            }
            // Only id 2 is read, as a Bundle. An Extras built from an empty object wraps null, not
            // an empty Bundle.
            case 24: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                Bundle defaultValue = null;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    if ((char) objType == 2) {
                        defaultValue = FieldReader.readBundle(objType, parcel);
                    } else {
                        FieldReader.skipField(objType, parcel);
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new Extras(defaultValue);
            }
            // Reader counterpart of writeTimedEntry. Ids 2 to 5 must stay in line with that
            // method.
            case 25: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                String eventType = null;
                String tag = null;
                Extras extras = null;
                long lastAccessTime = 0;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    switch ((char) objType) {
                        case 2:
                            eventType = FieldReader.readString(objType, parcel);
                            break;
                        case 3:
                            // Extras is read through its own creator, which, when it is a type-24
                            // ParcelableCreator, runs case 24 on the nested object.
                            extras = (Extras) FieldReader.readParcelable(parcel, objType, Extras.CREATOR);
                            break;
                        case 4:
                            tag = FieldReader.readString(objType, parcel);
                            break;
                        case 5:
                            lastAccessTime = FieldReader.readLongField(objType, parcel);
                            break;
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new TimedEntry(eventType, extras, tag, lastAccessTime);
            }
            // Reader counterpart of writeDataPoint. The three boxed values stay null unless their
            // ids appear, matching the writer, which omits them when null.
            case 26: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                Float value = null;
                Double doubleValue = null;
                String units = null;
                long endTime = 0;
                int dataType = 0;
                String dataSource = null;
                String device = null;
                Long accuracy = null;
                while (parcel.dataPosition() < objBegin) {
                    int fieldType = parcel.readInt();
                    switch ((char) fieldType) {
                        case 1:
                            dataType = FieldReader.readIntField(fieldType, parcel);
                            break;
                        case 2:
                            dataSource = FieldReader.readString(fieldType, parcel);
                            break;
                        case 3:
                            endTime = FieldReader.readLongField(fieldType, parcel);
                            break;
                        case 4:
                            // An id 4 of size 0 still gives null. A non-zero size must pass
                            // checkParcelSize against 8 before the long is read, so a 4-byte field
                            // 4 would fail that check.
                            int valueStartIndex = FieldReader.readFieldSize(fieldType, parcel);
                            if (valueStartIndex != 0) {
                                FieldReader.checkParcelSize(parcel, valueStartIndex, 8);
                                accuracy = Long.valueOf(parcel.readLong());
                                break;
                            } else {
                                accuracy = null;
                                break;
                            }
                        case 5:
                            // readFloatObject fills the boxed float for id 5. The writer side only
                            // emits this id when the float is non-null.
                            value = FieldReader.readFloatObject(fieldType, parcel);
                            break;
                        case 6:
                            device = FieldReader.readString(fieldType, parcel);
                            break;
                        case 7:
                            units = FieldReader.readString(fieldType, parcel);
                            break;
                        case 8:
                            // Same optional pattern as id 4, but for a double. Size 0 gives null,
                            // and a non-zero size must match 8.
                            int sessionIsClosed = FieldReader.readFieldSize(fieldType, parcel);
                            if (sessionIsClosed != 0) {
                                FieldReader.checkParcelSize(parcel, sessionIsClosed, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                doubleValue = null;
                                break;
                            }
                        default:
                            FieldReader.skipField(fieldType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new DataPoint(dataType, dataSource, endTime, accuracy, value, device, units, doubleValue);
            }
            // The widest record, with ids 2 to 16, 18, 19 and 21 to 27. Ids 17 and 20 go to
            // skipField.
            case 27: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                // These two strings default to the empty string, unlike every other string here,
                // which defaults to null. An absent id 25 or 26 therefore reaches ChannelDetails
                // as "".
                String statusReason = "";
                String taskId = "";
                // Equals Integer.MIN_VALUE widened to a long. It is used as the default when id 11
                // is absent.
                long accuracyLimit = -2147483648L;
                long startTime = 0;
                long stopTime = 0;
                long lat = 0;
                long lon = 0;
                long loDate = 0;
                // Both flags default to true, while the other two booleans default to false. So an
                // empty object gives true for ids 9 and 16.
                boolean mfinished = true;
                boolean misOwner = true;
                boolean msupportsExtensions = false;
                int dep = 0;
                boolean msupportsDependencies = false;
                String appId = null;
                String taskName = null;
                String mfractionFinished = null;
                String msourceApp = null;
                String taskType = null;
                String timestamp = null;
                String mimportance = null;
                Boolean isPublic = null;
                ArrayList<String> inputFiles = null;
                String tag = null;
                String outputFile = null;
                while (parcel.dataPosition() < objBegin) {
                    int serverDirectoryLength = parcel.readInt();
                    switch ((char) serverDirectoryLength) {
                        case 2:
                            appId = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 3:
                            taskName = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 4:
                            mfractionFinished = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 5:
                            msourceApp = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 6:
                            startTime = FieldReader.readLongField(serverDirectoryLength, parcel);
                            break;
                        case 7:
                            stopTime = FieldReader.readLongField(serverDirectoryLength, parcel);
                            break;
                        case 8:
                            taskType = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 9:
                            mfinished = FieldReader.readBoolean(serverDirectoryLength, parcel);
                            break;
                        case 10:
                            msupportsExtensions = FieldReader.readBoolean(serverDirectoryLength, parcel);
                            break;
                        case 11:
                            accuracyLimit = FieldReader.readLongField(serverDirectoryLength, parcel);
                            break;
                        case 12:
                            timestamp = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 13:
                            lat = FieldReader.readLongField(serverDirectoryLength, parcel);
                            break;
                        case 14:
                            lon = FieldReader.readLongField(serverDirectoryLength, parcel);
                            break;
                        case 15:
                            dep = FieldReader.readIntField(serverDirectoryLength, parcel);
                            break;
                        case 16:
                            misOwner = FieldReader.readBoolean(serverDirectoryLength, parcel);
                            break;
                        case 18:
                            msupportsDependencies = FieldReader.readBoolean(serverDirectoryLength, parcel);
                            break;
                        case 19:
                            mimportance = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        // Id 21 is an optional Boolean stored as an int. Size 0 gives null;
                        // otherwise checkParcelSize requires 4 and any non-zero int gives true, so
                        // a stored 2 gives Boolean.TRUE.
                        case 21:
                            int tileServerDirectoryLength = FieldReader.readFieldSize(serverDirectoryLength, parcel);
                            if (tileServerDirectoryLength != 0) {
                                FieldReader.checkParcelSize(parcel, tileServerDirectoryLength, 4);
                                isPublic = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            } else {
                                isPublic = null;
                                break;
                            }
                        case 22:
                            loDate = FieldReader.readLongField(serverDirectoryLength, parcel);
                            break;
                        case 23:
                            // The string list from id 23 stays null when absent; no empty-list
                            // default is applied.
                            inputFiles = FieldReader.readStringList(serverDirectoryLength, parcel);
                            break;
                        case 24:
                            tag = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 25:
                            statusReason = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 26:
                            taskId = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        case 27:
                            outputFile = FieldReader.readString(serverDirectoryLength, parcel);
                            break;
                        default:
                            FieldReader.skipField(serverDirectoryLength, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                // Arguments mostly follow id order, except that the long from id 22 is passed
                // after the Boolean from id 21 and before the list from id 23. Keep this order in
                // line with the ChannelDetails constructor when adding ids.
                return new ChannelDetails(appId, taskName, mfractionFinished, msourceApp, startTime, stopTime, taskType, mfinished, msupportsExtensions, accuracyLimit, timestamp, lat, lon, dep, misOwner, msupportsDependencies, mimportance, isPublic, loDate, inputFiles, tag, statusReason, taskId, outputFile);
            }
            // Two ints and an Intent, with ids 1 to 3. The ints default to 0 and the Intent to
            // null.
            case 28: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                int statusCode = 0;
                int resultCode = 0;
                Intent intent = null;
                while (parcel.dataPosition() < objBegin) {
                    int type = parcel.readInt();
                    switch ((char) type) {
                        case 1:
                            statusCode = FieldReader.readIntField(type, parcel);
                            break;
                        case 2:
                            resultCode = FieldReader.readIntField(type, parcel);
                            break;
                        case 3:
                            intent = (Intent) FieldReader.readParcelable(parcel, type, Intent.CREATOR);
                            break;
                        default:
                            FieldReader.skipField(type, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new ActivityInfo(statusCode, resultCode, intent);
            }
            // Reached for every type outside 0 to 28. The string list is id 1 and the string is id
            // 2, and the constructor takes the string first.
            default: {
                int objBegin = FieldReader.readObjectHeader(parcel);
                String host = null;
                List<String> value = null;
                while (parcel.dataPosition() < objBegin) {
                    int objType = parcel.readInt();
                    switch ((char) objType) {
                        case 1:
                            value = FieldReader.readStringList(objType, parcel);
                            break;
                        case 2:
                            host = FieldReader.readString(objType, parcel);
                            break;
                        default:
                            FieldReader.skipField(objType, parcel);
                            break;
                    }
                }
                FieldReader.checkParcelEnd(objBegin, parcel);
                return new ProviderInfo(host, value);
            }
        }
    }

    /**
     * Must map each type to the same class that createFromParcel builds for it. A mismatch would
     * make array creation for that kind produce arrays that cannot hold the parsed objects.
     */
    @Override
    public final Object[] newArray(int size) {
        // The cases list the same 29 types in the same order as createFromParcel. A new kind needs
        // a branch in both switches.
        switch (this.type) {
            case 0:
                return new ChannelConfig[size];
            case 1:
                return new MapOptions[size];
            case 2:
                return new ConnectionResult[size];
            case 3:
                return new Feature[size];
            case 4:
                return new ClientSettings[size];
            case 5:
                return new StatusInfo[size];
            case 6:
                return new AuthInfo[size];
            case 7:
                return new LocationSettings[size];
            case 8:
                return new LocationRequestInternal[size];
            case 9:
                return new LocationUpdate[size];
            case 10:
                return new ClientIdentity[size];
            case 11:
                return new StatusResult[size];
            case 12:
                return new TimeRange[size];
            case 13:
                return new Interval[size];
            case 14:
                return new LocationAvailability[size];
            case 15:
                return new LocationRequest[size];
            case 16:
                return new LocationResult[size];
            case 17:
                return new CameraPosition[size];
            case 18:
                return new TileOverlayOptions[size];
            case 19:
                return new LatLngBounds[size];
            case 20:
                return new LatLng[size];
            case 21:
                return new ImageData[size];
            case 22:
                return new GoogleMapOptions[size];
            case 23:
                return new Session[size];
            case 24:
                return new Extras[size];
            case 25:
                return new TimedEntry[size];
            case 26:
                return new DataPoint[size];
            case 27:
                return new ChannelDetails[size];
            case 28:
                return new ActivityInfo[size];
            // Mirrors the default of createFromParcel, so out-of-range types still get arrays of
            // the class they are parsed as.
            default:
                return new ProviderInfo[size];
        }
    }
}
