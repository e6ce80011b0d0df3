/*
 * Dismiss listener for a TimeGridView's popup. The only constructor sets mode to 0, so the case-0
 * branch runs: it clears the view's popupShown and selecting flags and dismisses the popup.
 */
package app.timegrid;

import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ViewGroup owner;
    public final PopupWindow popup;
    public final int mode;

    public PopupDismissListener(TimeGridView view, PopupWindow popup) {
        mode = 0;
        owner = view;
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            default:
                popup.dismiss();
                popup.dismiss();
                return;
            case 0:
                TimeGridView view = (TimeGridView) owner;
                popup.dismiss();
                view.popupShown = false;
                view.selecting = false;
                popup.dismiss();
                return;
        }
    }
}
