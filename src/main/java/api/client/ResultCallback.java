/*
 * Callback interface that receives a ConnectionResult through onResult.
 */
package api.client;

import com.google.android.gms.common.ConnectionResult;

public interface ResultCallback {
    void onResult(ConnectionResult connectionResult);
}
