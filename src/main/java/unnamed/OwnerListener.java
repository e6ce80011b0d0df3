package unnamed;

import components.BadgeIcon;

/** Receives each owner list that SelectOwnerProvider builds. */
public interface OwnerListener {
    void onResult(BadgeIcon state);
}
