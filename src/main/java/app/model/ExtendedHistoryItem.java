/*
 * A BaseItem whose stable id is the hash of its fixed key, so all instances share one id.
 */
package app.model;

import app.util.AppUtils;
import ui.item.BaseItem;

public final class ExtendedHistoryItem extends BaseItem {
    public final String key = "extended_history";

    @Override
    public final long getStableId() {
        return AppUtils.hashString(this.key);
    }
}
