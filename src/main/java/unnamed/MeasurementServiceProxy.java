/*
 * Client-side binder proxy that turns each service method into one transaction: it takes a fresh
 * request parcel from AidlProxy, writes the arguments in a fixed order, and sends it with a
 * numeric transaction code. Methods with no result use transactVoidByKind; those with a result use
 * transactByKind, read the reply, recycle it and return the value. The write order and codes must
 * match what the remote side reads, since a parcel carries no field names.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends AidlProxy implements MeasurementServiceApi {

    public MeasurementServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService", (byte) 8);
    }

    @Override
    public void sendEvent(EventParcel event, AppMetadataParcel packageName) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        // Event first, then app metadata; swapping these writes would make the remote side read
        // the wrong types.
        ParcelCodec.write(parcel, event);
        ParcelCodec.write(parcel, packageName);
        this.transactVoidByKind(1, parcel);
    }

    @Override
    public void setUserAttribute(UserAttributeParcel userAttribute, AppMetadataParcel packageName) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, userAttribute);
        ParcelCodec.write(parcel, packageName);
        this.transactVoidByKind(2, parcel);
    }

    @Override
    public void initialize(AppMetadataParcel packageName) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, packageName);
        this.transactVoidByKind(4, parcel);
    }

    @Override
    public void unregisterCallback(AppMetadataParcel packageName) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, packageName);
        this.transactVoidByKind(6, parcel);
    }

    @Override
    public byte[] getEventBytes(EventParcel event, String appId) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, event);
        parcel.writeString(appId);
        // createByteArray copies the bytes out of the reply, so the returned array outlives the
        // recycled parcel.
        Parcel response = this.transactByKind(9, parcel);
        byte[] b = response.createByteArray();
        response.recycle();
        return b;
    }

    @Override
    public void logEvent(long eventTime, String appId, String context, String token) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        // Only scalar values here, with no parcelable codec: the time as a long, then three
        // strings in this order.
        parcel.writeLong(eventTime);
        parcel.writeString(appId);
        parcel.writeString(context);
        parcel.writeString(token);
        this.transactVoidByKind(10, parcel);
    }

    @Override
    public void addConditionalProperty(ConditionalPropertyParcel conditionalProperty, AppMetadataParcel params) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, conditionalProperty);
        ParcelCodec.write(parcel, params);
        this.transactVoidByKind(12, parcel);
    }

    @Override
    public List getUserProperties(String appId, String scope, boolean origin, AppMetadataParcel source) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        parcel.writeString(appId);
        parcel.writeString(scope);
        ClassLoader loader = ParcelCodec.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false, since it is written with
        // writeInt.
        parcel.writeInt(origin ? 1 : 0);
        ParcelCodec.write(parcel, source);
        Parcel response = this.transactByKind(14, parcel);
        // The list is decoded with UserAttributeParcel.CREATOR, so the reply must hold a typed
        // list of user attributes; it is fully built before the reply is recycled.
        ArrayList list = response.createTypedArrayList(UserAttributeParcel.CREATOR);
        response.recycle();
        return list;
    }

    @Override
    public String getAppInstanceId(AppMetadataParcel params) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, params);
        // Reads one string from the reply before recycling it.
        Parcel response = this.transactByKind(11, parcel);
        String s = response.readString();
        response.recycle();
        return s;
    }

    @Override
    public List getConditionalProperties(String conditionalProperty, String params, AppMetadataParcel source) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        parcel.writeString(conditionalProperty);
        parcel.writeString(params);
        ParcelCodec.write(parcel, source);
        Parcel response = this.transactByKind(16, parcel);
        // Same shape as getUserProperties, but decoded with ConditionalPropertyParcel.CREATOR
        // after code 16.
        ArrayList list = response.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        response.recycle();
        return list;
    }

    @Override
    public void resetData(AppMetadataParcel params) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, params);
        this.transactVoidByKind(18, parcel);
    }

    @Override
    public void logEventWithParams(Bundle eventParams, AppMetadataParcel source) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        // The Bundle of parameters goes through the same codec ahead of the source metadata.
        ParcelCodec.write(parcel, eventParams);
        ParcelCodec.write(parcel, source);
        this.transactVoidByKind(19, parcel);
    }

    @Override
    public void setEventCallback(AppMetadataParcel callback) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        ParcelCodec.write(parcel, callback);
        this.transactVoidByKind(20, parcel);
    }
}
