/*
 * A no-argument function object that builds one of two icon header items, chosen by kind: 0 builds
 * the NFC screen header and any other value builds the settings page header. NfcHeaderItem and
 * SettingsHeaderItem each hand one of the two shared instances to a SynchronizedLazy holder.
 */
package app.model;

import com.sybemex.jiffy.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeaderFactory extends Lambda implements Function0 {
    public static final HeaderFactory NFC_HEADER;
    public static final HeaderFactory SETTINGS_HEADER;
    public final int kind;

    static {
        NFC_HEADER = new HeaderFactory(0);
        SETTINGS_HEADER = new HeaderFactory(1);
    }

    public HeaderFactory(final int kind) {
        super(0);
        this.kind = kind;
    }

    public final IconHeaderItem createHeader() {
        switch (this.kind) {
            default: {
                // Defaults 56 sets bit 8 but not bit 4, so the empty subtitle is kept and extra
                // stays null.
                return new IconHeaderItem("SettingsPageHeader", R.drawable.ic_illustration_setting, "", null, 56);
            }
            case 0: {
                // Defaults 60 sets bits 4 and 8, so both subtitle and extra end up null.
                return new IconHeaderItem("NfcScreenHeader", R.drawable.ic_illustration_nfc, null, null, 60);
            }
        }
    }

    @Override
    public final Object invoke() {
        // Both branches return createHeader, which does its own switch on kind.
        switch (this.kind) {
            case 0: {
                return createHeader();
            }
            default: {
                return createHeader();
            }
        }
    }
}
