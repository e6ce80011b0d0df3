package unnamed;

import components.BadgeIcon;

/** Presenter of a settings list screen: summaryState is the list's adapter, announced as property 4. */
public abstract class SettingsListViewModel extends EntryBase {
    public BadgeIcon summaryState;
}
