/*
 * Forwards fragment lifecycle events, and a map-ready request, to a remote map fragment through
 * the FragmentDelegateProxy. Each method builds a request Parcel, writes any arguments, and sends
 * it under its own transaction code. Calls that take a saved-state Bundle copy map options into a
 * fresh Bundle, send that Bundle, and then copy it back into the caller's Bundle. Replies are read
 * and recycled before returning. Every RemoteException is rethrown as the unchecked
 * RuntimeRemoteException, so callers of these methods need not catch it.
 */
package app.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binder.RemoteProxy;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import dynamic.FragmentCallbacks;
import dynamic.ObjectHandle;
import dynamic.WrappedObject;

import api.client.SettingsHelper;

import listeners.MapReadyListener;

import mapsbinder.FragmentDelegateProxy;

import parcels.ParcelWriter;

public final class MapFragmentDelegate implements FragmentCallbacks {
    /**
     * Binder proxy that every call goes through. Unlike fragment, it is not checked for null here.
     */
    public final FragmentDelegateProxy delegate;

    /**
     * Read only in onCreate, to reach the fragment's arguments.
     */
    public final Fragment fragment;

    public MapFragmentDelegate(Fragment fragment, FragmentDelegateProxy delegate) {
        this.delegate = delegate;
        // A null fragment makes construction fail at once, so every later use can rely on it.
        if (fragment == null) {
            throw new NullPointerException("null reference");
        } else {
            this.fragment = fragment;
        }
    }

    @Override
    public final void onCreate(Bundle args) {
        try {
            // The remote side gets a fresh Bundle rather than args itself. After the call the same
            // Bundle is copied back into args.
            Bundle bundle = new Bundle();
            SettingsHelper.copyMapOptions(args, bundle);
            Bundle arguments = this.fragment.getArguments();
            // Map options given through the fragment's arguments are forwarded under the same key.
            // With no arguments, or no such key, only the copied options are sent.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                SettingsHelper.putMapParcelable(bundle, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            RemoteProxy proxy = this.delegate;
            Parcel request = proxy.newRequest();
            ParcelWriter.writeParcelable(request, bundle);
            proxy.transactVoid(3, request);
            SettingsHelper.copyMapOptions(bundle, args);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            // Same round trip as in onCreate: options go out in bundle2 and are copied back into
            // bundle after the reply.
            SettingsHelper.copyMapOptions(bundle, bundle2);
            RemoteProxy proxy = this.delegate;
            WrappedObject wrappedInflater = new WrappedObject(layoutInflater);
            WrappedObject wrappedGroup = new WrappedObject(viewGroup);
            Parcel request = proxy.newRequest();
            ParcelWriter.writeInterface(request, wrappedInflater);
            ParcelWriter.writeInterface(request, wrappedGroup);
            ParcelWriter.writeParcelable(request, bundle2);
            // The reply carries the remote view as a strong binder. It is turned into an
            // ObjectHandle, and the reply is recycled before the handle is unwrapped.
            Parcel reply = proxy.transactForReply(4, request);
            ObjectHandle handle = WrappedObject.asInterface(reply.readStrongBinder());
            reply.recycle();
            SettingsHelper.copyMapOptions(bundle2, bundle);
            // The unwrapped object is cast to View, so a handle to anything else fails with
            // ClassCastException.
            return (View) WrappedObject.unwrap(handle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            RemoteProxy proxy = this.delegate;
            // No arguments are written; the transaction code alone selects the remote action. The
            // same holds for the other argument-free lifecycle calls below.
            proxy.transactVoid(5, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            RemoteProxy proxy = this.delegate;
            proxy.transactVoid(8, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void getMapAsync(MapReadyListener callback) {
        try {
            RemoteProxy proxy = this.delegate;
            // The listener is wrapped in a binder stub with type 0 and written as an interface, so
            // the remote side receives a binder it can call.
            OnMapReadyStub stub = new OnMapReadyStub(callback, 0);
            Parcel request = proxy.newRequest();
            ParcelWriter.writeInterface(request, stub);
            proxy.transactVoid(12, request);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            RemoteProxy proxy = this.delegate;
            proxy.transactVoid(6, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            RemoteProxy proxy = this.delegate;
            proxy.transactVoid(7, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            RemoteProxy proxy = this.delegate;
            proxy.transactVoid(15, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            RemoteProxy proxy = this.delegate;
            proxy.transactVoid(16, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            SettingsHelper.copyMapOptions(bundle, bundle2);
            RemoteProxy proxy = this.delegate;
            Parcel request = proxy.newRequest();
            ParcelWriter.writeParcelable(request, bundle2);
            Parcel reply = proxy.transactForReply(10, request);
            // A nonzero int marks that a Bundle follows. Its contents are read into bundle2 on top
            // of what was copied in, and then moved back into the caller's bundle.
            if (reply.readInt() != 0) {
                bundle2.readFromParcel(reply);
            }
            reply.recycle();
            SettingsHelper.copyMapOptions(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle savedState) {
        // This is read before the try, so a null bundle throws NullPointerException and a value of
        // another type throws ClassCastException. Neither of these is wrapped.
        GoogleMapOptions options = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            Bundle bundle2 = new Bundle();
            SettingsHelper.copyMapOptions(savedState, bundle2);
            RemoteProxy proxy = this.delegate;
            WrappedObject wrappedActivity = new WrappedObject(activity);
            Parcel request = proxy.newRequest();
            // The activity, options and saved state are written in this fixed order, which the
            // receiving side must read in the same order.
            ParcelWriter.writeInterface(request, wrappedActivity);
            ParcelWriter.writeParcelable(request, options);
            ParcelWriter.writeParcelable(request, bundle2);
            proxy.transactVoid(2, request);
            SettingsHelper.copyMapOptions(bundle2, savedState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            RemoteProxy proxy = this.delegate;
            proxy.transactVoid(9, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
