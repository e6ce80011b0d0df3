/*
 * A list item holding a SynchronizedLazy over HeaderFactory.SETTINGS_HEADER, whose factory builds
 * the SettingsPageHeader icon item.
 */
package app.model;

import core.types.SynchronizedLazy;
import ui.item.BaseItem;

public final class NfcHeaderItem extends BaseItem {
    public final SynchronizedLazy holder;

    public NfcHeaderItem() {
        final HeaderFactory factory = HeaderFactory.SETTINGS_HEADER;
        this.holder = new SynchronizedLazy(factory);
    }
}
