package app.viewmodel;

import androidx.databinding.BaseObservable;

import components.BadgeIcon;

/**
 * The model of a toolbar-and-list screen (ToolbarBinding): the list's adapter, "badge", which the
 * binding swaps in whenever property 4 changes.
 */
public class ToolbarViewModel extends BaseObservable {
    public BadgeIcon badge;

    public void setBadge(BadgeIcon badge) {
        this.badge = badge;
        notifyPropertyChanged(4);
    }
}
