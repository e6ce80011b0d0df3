package unnamed;

import android.os.Bundle;

/**
 * Receives the answer of an app info call (AppInfoRequest); null when the call gave none.
 */
public interface AppInfoCallback {
    void deliver(Bundle result);
}
