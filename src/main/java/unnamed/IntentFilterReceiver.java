/*
 * Receiver that passes its host and callback straight to ReceiverBase.
 */
package unnamed;

public final class IntentFilterReceiver extends ReceiverBase {
   public IntentFilterReceiver(ReceiverHost host, ReceiverCallback callback) {
      super(host, callback);
   }
}
