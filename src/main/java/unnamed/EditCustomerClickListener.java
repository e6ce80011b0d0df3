/*
 * Forwards a view click to one of three handlers on an EditCustomerActivity, chosen by the type
 * byte: 0 handles a color click, 1 shows the track-to menu, and any other value shows the track-to
 * info. The constructor does not set the activity, so it must be assigned before the first click.
 */
package unnamed;

import android.view.View;

import com.sybemex.jiffy.EditCustomerActivity;

public final class EditCustomerClickListener implements View.OnClickListener {
    public EditCustomerActivity activity;
    public final byte type;

    public EditCustomerClickListener(byte type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.onColorClick(view);
                break;
            case 1:
                this.activity.showTrackToMenu(view);
                break;
            default:
                this.activity.showTrackToInfo(view);
                break;
        }
    }
}
