/*
 * Action holding a Bundle of extras and a String key; the constructor takes the Bundle first.
 */
package app.event;

import android.os.Bundle;

public final class BundleKeyEvent extends Action {
    public final String key;
    public final Bundle extras;

    public BundleKeyEvent(Bundle extras, String key) {
        this.key = key;
        this.extras = extras;
    }
}
