/*
 * A CompletableFuture that runs its cancel callback before the normal cancellation when cancelled
 * with interruption allowed.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
   public final CancelCallback cancelCallback;

   public CancellableFuture(CancelCallback cancelCallback) {
      this.cancelCallback = cancelCallback;
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      // When mayInterruptIfRunning is false, the callback is skipped and only the future itself is
      // cancelled.
      if (mayInterruptIfRunning) {
         this.cancelCallback.cancel();
      }

      return super.cancel(mayInterruptIfRunning);
   }
}
