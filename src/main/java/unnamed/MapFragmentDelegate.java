/*
 * Adapts a MapFragment's lifecycle to a remote map delegate. Each callback builds a request parcel
 * from MapDelegate, writes its arguments and sends it with transactVoidByKind, or with
 * transactReturnReplyChecked when a reply is read. Bundles are copied into a fresh Bundle before
 * sending and copied back into the caller's bundle afterwards, so the caller sees whatever state
 * the exchange produced. Every RemoteException is passed to Checks.handleRemoteException instead
 * of being thrown to the fragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;

/**
 * Forwards each fragment lifecycle call to the remote map delegate as one binder transaction. The
 * codes used are 2 inflate, 3 create, 4 create view, 5 resume, 6 pause, 7 destroy view, 8 destroy,
 * 9 low memory, 10 save, 12 map async, 15 start and 16 stop. They must match the remote side.
 */
public final class MapFragmentDelegate implements LifecycleCallbacks
{
    /**
     * Owner of the binder channel; all twelve methods that talk to the remote side get their
     * request parcels from it.
     */
    public final MapDelegate remoteDelegate;
    public final MapFragment fragment;
    
    /**
     * Only the fragment is null-checked; onCreate later reads its arguments for map options.
     */
    public MapFragmentDelegate(final MapFragment mapFragment, final MapDelegate mapDelegate) {
        this.remoteDelegate = mapDelegate;
        NullChecks.checkNotNull(mapFragment);
        this.fragment = mapFragment;
    }
    
    public final void getMapAsync(final MapReadyCallback mapReadyCallback) {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            // The callback is wrapped in a binder stub so the remote side can call back into this
            // process when the map is ready. No reply is read for this call.
            final MapReadyCallbackStub callbackStub = new MapReadyCallbackStub(mapReadyCallback, (byte) 0);
            final Parcel requestParcel = remoteDelegate.createRequestParcel();
            ParcelWriter2.writeInterface(requestParcel, callbackStub);
            remoteDelegate.transactVoidByKind(12, requestParcel);
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        try {
            final Bundle bundle2 = new Bundle();
            NullChecks.copyBundle(bundle, bundle2);
            final MapDelegate remoteDelegate = this.remoteDelegate;
            final Parcel requestParcel = remoteDelegate.createRequestParcel();
            ParcelWriter2.writeParcelable(requestParcel, bundle2);
            // The reply starts with an int flag. A nonzero value means a bundle follows and is
            // read into bundle2; zero leaves bundle2 as sent. The reply is recycled before bundle2
            // is copied back to the caller's bundle.
            final Parcel transactReturnReplyChecked = remoteDelegate.transactReturnReplyChecked(10, requestParcel);
            if (transactReturnReplyChecked.readInt() != 0) {
                bundle2.readFromParcel(transactReturnReplyChecked);
            }
            transactReturnReplyChecked.recycle();
            NullChecks.copyBundle(bundle2, bundle);
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        final ObjectWrapper wrappedView;
        try {
            final Bundle bundle2 = new Bundle();
            NullChecks.copyBundle(bundle, bundle2);
            final MapDelegate remoteDelegate = this.remoteDelegate;
            // The inflater and container travel as wrapped binder objects. They are written in the
            // order inflater, container, saved state, and the remote side must read them in that
            // same order.
            final ObjectWrapperStub objectWrapper = new ObjectWrapperStub(inflater);
            final ObjectWrapperStub objectWrapper2 = new ObjectWrapperStub(container);
            final Parcel requestParcel = remoteDelegate.createRequestParcel();
            ParcelWriter2.writeInterface(requestParcel, objectWrapper);
            ParcelWriter2.writeInterface(requestParcel, objectWrapper2);
            ParcelWriter2.writeParcelable(requestParcel, bundle2);
            final Parcel transactReturnReplyChecked = remoteDelegate.transactReturnReplyChecked(4, requestParcel);
            // The remote side returns the created view wrapped as a binder. It is unwrapped only
            // after the reply is recycled and the state is copied back.
            wrappedView = ObjectWrapperStub.asInterface(transactReturnReplyChecked.readStrongBinder());
            transactReturnReplyChecked.recycle();
            NullChecks.copyBundle(bundle2, bundle);
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
            // On failure the fragment gets null instead of a view.
            return null;
        }
        return (View)ObjectWrapperStub.unwrap(wrappedView);
    }
    
    @Override
    public final void onDestroy() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            // Lifecycle calls without arguments send a request with nothing written into it.
            remoteDelegate.transactVoidByKind(8, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onDestroyView() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            remoteDelegate.transactVoidByKind(7, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onInflate(final Activity activity, final Bundle bundle, final Bundle bundle2) {
        // Map options come from the inflation attributes bundle. They are read before the try
        // because that read involves no binder call.
        final GoogleMapOptions googleMapOptions = (GoogleMapOptions)bundle.getParcelable("MapOptions");
        try {
            final Bundle bundle3 = new Bundle();
            NullChecks.copyBundle(bundle2, bundle3);
            final MapDelegate remoteDelegate = this.remoteDelegate;
            final ObjectWrapperStub activityWrapper = new ObjectWrapperStub(activity);
            final Parcel requestParcel = remoteDelegate.createRequestParcel();
            // Written as activity, options, saved state; this order must match what transaction 2
            // reads.
            ParcelWriter2.writeInterface(requestParcel, activityWrapper);
            ParcelWriter2.writeParcelable(requestParcel, googleMapOptions);
            ParcelWriter2.writeParcelable(requestParcel, bundle3);
            remoteDelegate.transactVoidByKind(2, requestParcel);
            NullChecks.copyBundle(bundle3, bundle2);
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onLowMemory() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            remoteDelegate.transactVoidByKind(9, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onPause() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            remoteDelegate.transactVoidByKind(6, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onResume() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            remoteDelegate.transactVoidByKind(5, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        try {
            final Bundle bundle2 = new Bundle();
            NullChecks.copyBundle(bundle, bundle2);
            final Bundle arguments = this.fragment.getArguments();
            // Options from the fragment arguments are merged into the outgoing copy, so the remote
            // create sees them even when the saved state lacks them.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                NullChecks.putParcelable(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            final MapDelegate remoteDelegate = this.remoteDelegate;
            final Parcel requestParcel = remoteDelegate.createRequestParcel();
            ParcelWriter2.writeParcelable(requestParcel, bundle2);
            remoteDelegate.transactVoidByKind(3, requestParcel);
            NullChecks.copyBundle(bundle2, bundle);
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onStart() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            remoteDelegate.transactVoidByKind(15, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
    
    @Override
    public final void onStop() {
        try {
            final MapDelegate remoteDelegate = this.remoteDelegate;
            remoteDelegate.transactVoidByKind(16, remoteDelegate.createRequestParcel());
        }
        catch (RemoteException obj) {
            Checks.handleRemoteException(obj);
        }
    }
}
