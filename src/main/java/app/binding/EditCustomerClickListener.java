/*
 * Forwards clicks to an EditCustomerActivity according to a fixed action code: 0 calls
 * onColorClick, 1 calls showTrackToMenu, and any other code calls showTrackToInfo. activity starts
 * null and must be assigned before the first click.
 */
package app.binding;

import android.view.View;

import com.sybemex.jiffy.EditCustomerActivity;

public final class EditCustomerClickListener implements View.OnClickListener {
    public final int action;
    public EditCustomerActivity activity;
    public EditCustomerClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onColorClick(view);
                break;
            case 1:
                activity.showTrackToMenu(view);
                break;
            default:
                activity.showTrackToInfo(view);
                break;
        }
    }
}
