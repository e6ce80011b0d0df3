package app.compat;

/**
 * Provides the ability to cancel an operation in progress.
 */
public final class CancellationSignal2 {
  public boolean running;
  public boolean cancelled;
  public CancelListener listener;

  /**
   * Cancels the operation and signals the cancellation listener.
   */
  public void cancel() {

    final CancelListener listener;
    synchronized (this) {
      if (cancelled) {
        return;
      }
      // running stays true while onCancel runs outside the lock, so setListener waits for it to
      // finish; notifyAll on both paths releases that wait.
      cancelled = true;
      running = true;
      listener = this.listener;
    }

    if (listener != null) {
      try {
        listener.onCancel();
      } finally {
        synchronized (this) {
          running = false;
          notifyAll();
        }
      }
    } else {
      synchronized (this) {
        running = false;
        notifyAll();
      }
    }


  }

  /**
   * Sets the cancellation listener; it is called at once if the signal is already cancelled.
   */
  public void setListener(CancelListener listener) {
    boolean cancel = false;
    synchronized (this) {
      // Interrupts are ignored and the wait resumes until no cancel callback is running.
      while (running) {
        try {
          wait();
        } catch (InterruptedException e) {
        }
      }

      if (this.listener == listener) {
        return;
      }
      this.listener = listener;
      cancel = cancelled;
    }

    // A listener set after cancellation is called right away, outside the lock.
    if (cancel && listener != null) {
      listener.onCancel();
    }
  }

}
