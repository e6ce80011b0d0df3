/*
 * Routes a click to one of three EditProjectActivity handlers, chosen by the action code set at
 * construction: 0 for the color click, 1 for the track-to menu, and any other value for the
 * track-to info. The activity field must be assigned before the first click.
 */
package app.binding;

import android.view.View;

import com.sybemex.jiffy.EditProjectActivity;

public final class EditProjectClickListener implements View.OnClickListener {
    public EditProjectActivity activity;
    public final int action;

    public EditProjectClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onColorClick(view);
                return;
            case 1:
                this.activity.showTrackToMenu(view);
                return;
            default:
                this.activity.showTrackToInfo(view);
                return;
        }
    }
}
