/*
 * Lifecycle callback base that also listens for dialog cancellation; subclasses decide how a
 * ConnectionResult failure or error with its int argument is handled and what happens once the
 * problem is resolved.
 */
package api.client;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import com.google.android.gms.common.ConnectionResult;

public abstract class ErrorResolutionCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected ErrorResolutionCallback(LifecycleFragment fragment) {
        super(fragment);
    }

    public abstract void onFailure(ConnectionResult connectionResult, int i);

    public abstract void onResolved();

    public abstract void onError(ConnectionResult connectionResult, int i);
}
