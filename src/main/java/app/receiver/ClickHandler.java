package app.receiver;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.args.DefaultSelectOwnerOptions;

import com.sybemex.jiffy.SelectOwnerDialog;

/**
 * Click on the badge editor's selected item (kind 25): opens the owner picker for result 1, which
 * returns the picked owner under "ownerId". The picker also offers the stop-all and toggle rows.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public ClickHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), SelectOwnerDialog.class);
        new DefaultSelectOwnerOptions(1, true, true, true, false).putBundleInto(intent);
        fragment.startActivityForResult(intent, 1);
    }
}
