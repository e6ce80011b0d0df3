/*
 * On click, starts the system NFC settings screen from the held fragment. The stored kind does not
 * change what a click does.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The NFC screen's enable button (kind 11): opens the system NFC settings. */
public final class EnableNfcListener implements View.OnClickListener {
    public final Fragment fragment;
    public final byte kind;

    public EnableNfcListener(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // startActivity throws when the fragment has no host or no activity handles the settings
        // action.
        fragment.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
