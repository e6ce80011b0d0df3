/*
 * Holds the adapter behind the settings backup view as a bindable property, logging its item count
 * on each change.
 */
package com.sybemex.jiffy.backuprestore;

import java.util.Collection;
import java.util.List;

import components.BadgeIcon;
import app.util.Log2;
import ui.item.BaseItem;

public final class SettingsBackupPresenter extends BaseItem {
    public BadgeIcon adapter;

    public final void setAdapter(BadgeIcon adapter) {
        List items;
        Integer count;
        // The logged count is null when there is no adapter or it has no item list; an adapter
        // holding 3 items logs "new adapter 3".
        if (adapter != null && (items = adapter.items) != null) {
            count = ((Collection) items).size();
        } else {
            count = null;
        }

        Log2.info("SettingsBackupPresenter", "new adapter " + count);
        this.adapter = adapter;
        // Property id 4 tells bound views that the adapter changed.
        this.notifyPropertyChanged(4);
    }
}
