/*
 * Notifies a snapshot of init callbacks, sending either success to all of them or failure to all
 * of them depending on mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements Runnable {

  public final ArrayList callbacks;
  public final byte mode;

  public CallbackDispatcher(List callbacks, int mode, Throwable error) {
    CheckUtil.checkNotNull(callbacks, "initCallbacks cannot be null");
    // Because the list is copied, callbacks the caller adds or removes afterwards are not
    // notified.
    this.callbacks = new ArrayList<>(callbacks);
    this.mode = (byte) mode;
  }

  @Override
  public final void run() {
    ArrayList callbacks = this.callbacks;
    int size = callbacks.size();

    // Mode 1 means failure; any other value reports success.
    if (mode != 1) {
      for (int i = 0; i < size; i++) {
        ((InitCallback) callbacks.get(i)).onInitSuccess();
      }
    } else {
      for (int i = 0; i < size; i++) {
        ((InitCallback) callbacks.get(i)).onInitFailure();
      }
    }
  }
}
