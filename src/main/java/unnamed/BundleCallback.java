/*
 * Callback that receives a Bundle together with a string value.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle bundle, String value);
}
