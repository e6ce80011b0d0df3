/*
 * A list item holding a SynchronizedLazy over HeaderFactory.NFC_HEADER, whose factory builds the
 * NfcScreenHeader icon item.
 */
package app.model;

import core.types.SynchronizedLazy;
import ui.item.BaseItem;

public final class SettingsHeaderItem extends BaseItem {
    public final SynchronizedLazy holder;

    public SettingsHeaderItem() {
        final HeaderFactory factory = HeaderFactory.NFC_HEADER;
        this.holder = new SynchronizedLazy(factory);
    }
}
