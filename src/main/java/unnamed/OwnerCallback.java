package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sybemex.jiffy.SelectOwnerDialog;

import app.event.UserIdEvent;
import components.BadgeIcon;
import eventbus.Subscriber;

/**
 * SelectOwnerDialog's side of the owner list: a new list replaces the shown one, and a picked
 * owner is returned as the dialog's result under "type" = "owner" and "ownerId".
 */
public final class OwnerCallback implements OwnerListener, Subscriber {
    public final SelectOwnerDialog dialog;

    public OwnerCallback(SelectOwnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(BadgeIcon state) {
        dialog.binding.ownerList.swapAdapter(state, false);
    }

    @Override
    public final void onEvent(Object event) {
        Intent intent = dialog.getIntent();
        intent.putExtra("type", "owner");
        intent.putExtra("ownerId", ((UserIdEvent) event).userId.toString());
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
    }
}
