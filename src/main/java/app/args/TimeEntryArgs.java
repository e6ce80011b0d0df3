/*
 * Carries a time entry, an integer mode and a source string through a Bundle. The entry travels by
 * id: fillBundle registers it with EntryRegistry, and the Bundle constructor fetches it back from
 * EntryRegistry.entries. The mode is written as a name by EnumUtil.modeName and turned back into
 * an int by EnumUtil.parseMode.
 */
package app.args;

import android.os.Bundle;

import app.client.EnumUtil;
import app.di.EntryRegistry;
import app.maps.MapSupport;
import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

public class TimeEntryArgs extends MapSupport {

    private static final String
        EXTRA_TIME_ENTRY = "time",
        EXTRA_MODE = "mode",
        EXTRA_SOURCE = "source";

    public final RoomTimeEntry entry;
    public final int mode;
    public final String source;

    public TimeEntryArgs(final Bundle bundle) {
        super(bundle);
        final UUID id = JUID.fromString(bundle.getString(EXTRA_TIME_ENTRY));
        entry = (RoomTimeEntry) EntryRegistry.entries.get(id);
        // The mode makes a round trip through its name, so modeName and parseMode must stay
        // inverses of each other.
        mode = EnumUtil.parseMode(bundle.getString(EXTRA_MODE));
        source = bundle.getString(EXTRA_SOURCE);
    }

    public TimeEntryArgs(final RoomTimeEntry entry, final int mode, final String source) {
        this.entry = entry;
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return bundle != null
                && bundle.containsKey(EXTRA_MODE)
                && bundle.containsKey(EXTRA_TIME_ENTRY)
                && bundle.containsKey(EXTRA_SOURCE);
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        final RoomTimeEntry entry = this.entry;
        // Both branches register the entry the same way.
        if (mode == 2) EntryRegistry.register(entry);
        else EntryRegistry.register(entry);
        // entry must be non-null, since its id is read here.
        bundle.putString(EXTRA_TIME_ENTRY, entry.id.toString());
        bundle.putString(EXTRA_MODE, EnumUtil.modeName(mode));
        bundle.putString(EXTRA_SOURCE, source);
        return bundle;
    }
}
