/*
 * Routes a connection result back to its ServiceClient: on success it requests the remote service
 * with the client's scopes; otherwise it passes the result to the client's failure handler, if one
 * is set.
 */
package unnamed;

import java.util.Objects;

import api.client.ResultCallback;
import com.google.android.gms.common.ConnectionResult;

public final class ResultDispatcher implements ResultCallback {
   public final ServiceClient owner;

   public ResultDispatcher(ServiceClient owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void onResult(ConnectionResult result) {
      boolean success = result.isSuccess();
      ServiceClient owner1 = this.owner;
      if (success) {
         owner1.getRemoteService(null, owner1.getScopes());
         return;
      }
      FailureHandler handler = owner1.failureHandler;
      if (handler != null) {
         handler.onConnectionFailed(result);
      }
   }
}
