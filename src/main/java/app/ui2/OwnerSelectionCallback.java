/*
 * Drives a SelectOwnerDialog. onAdapterReady adds up to three fixed rows above the adapter's
 * items, depending on the dialog's flags. It then shows the adapter in ownerList and animates the
 * loading view when that view is visible. onEvent sends the UUID of the chosen row back as an
 * owner result and ends the dialog.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import components.BadgeIcon;
import app.animation.RowKey;
import app.callbacks.AdapterCallback;
import app.event.UserIdEvent;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerDialog;

import java.util.List;
import java.util.UUID;

import eventbus.Subscriber;

public final class OwnerSelectionCallback implements AdapterCallback, Subscriber {
    public final /* synthetic */ SelectOwnerDialog dialog;

    public OwnerSelectionCallback(SelectOwnerDialog selectOwnerDialog) {
        this.dialog = selectOwnerDialog;
    }

    @Override
    public final void onAdapterReady(BadgeIcon badgeIcon) {
        SelectOwnerDialog selectOwnerDialog = this.dialog;
        RecyclerView recyclerView = (RecyclerView) selectOwnerDialog.findViewById(R.id.ownerList);
        if (recyclerView != null) {
            boolean z = selectOwnerDialog.includeDeleted;
            List list = badgeIcon.items;
            // Each row goes in at index 0, so the row added last ends up on top. With all three
            // flags set, the order is the stop row, the toggle row, the break row, then the real
            // items.
            if (z) {
                list.add(0, new RowKey(R.drawable.ic_pause_black, R.string.break_label, new UserIdEvent(SpecialUuids.uuidMinus5)));
            }
            if (selectOwnerDialog.excludeArchived) {
                list.add(0, new RowKey(R.drawable.ic_pause_black, R.string.toggle_current_label, new UserIdEvent(SpecialUuids.uuidMinus5)));
            }
            if (selectOwnerDialog.allowMultiple) {
                list.add(0, new RowKey(R.drawable.ic_pause_black, R.string.label_stop_running_time, new UserIdEvent(SpecialUuids.uuidMinus2)));
            }
            // The list is changed before the swap, so the new adapter already holds the fixed
            // rows.
            recyclerView.swapAdapter(badgeIcon, false);
            // Fade out the loading view once the list is shown
            if (selectOwnerDialog.binding.loadingView.getVisibility() == 0) {
                j1.m1_2 animator = j1.a1_2.a(selectOwnerDialog.binding.loadingView);
                animator.a(0.0f);
                androidx.activity.b_2 endAction = new androidx.activity.b_2(20, selectOwnerDialog);
                View view = (View) animator.a.get();
                // The end action, built with the dialog, is attached only when the view held by
                // the animator is still present; otherwise nothing more happens.
                if (view != null) {
                    j1.k1_2.a(view.animate(), endAction);
                }
            }
        }
    }

    @Override
    public final void onEvent(Object obj) {
        UserIdEvent userIdEvent = (UserIdEvent) obj;
        int defaultType = SelectOwnerDialog.DEFAULT_TYPE;
        SelectOwnerDialog selectOwnerDialog = this.dialog;
        selectOwnerDialog.getClass();
        UUID userId = userIdEvent.userId;
        Intent intent = selectOwnerDialog.getIntent();
        intent.putExtra("type", "owner");
        intent.putExtra("ownerId", userId.toString());
        // -1 is Activity.RESULT_OK. The extras go on the intent that started the dialog, not on a
        // new one.
        selectOwnerDialog.setResult(-1, intent);
        int code = x0.g_2.c;
        x0.b_2.a(selectOwnerDialog);
    }
}
