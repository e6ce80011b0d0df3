package api.client;

import common.ConnectionResult;

/**
 * Single-method callback that receives a ConnectionResult.
 */
public interface ResultCallback {
    void onResult(ConnectionResult connectionResult);
}
