package unnamed;

import android.widget.PopupWindow;

/**
 * Dismissal of the day timeline's entry-type popup (as app.timegrid.PopupDismissListener does
 * for the time grid): the selection is released.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DayTimelineView owner;
    public final PopupWindow popup;

    public PopupDismissListener(DayTimelineView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.dismiss();
        owner.selectionLocked = false;
        owner.selectionActive = false;
        owner.invalidate();
    }
}
