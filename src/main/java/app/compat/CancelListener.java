package app.compat;

/**
 * Listener notified when a {@link CancellationSignal2} is cancelled.
 */
public interface CancelListener {

  /**
   * Called when the signal is cancelled.
   */
   void onCancel();
}
