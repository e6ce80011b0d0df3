/*
 * Reads a UUID stored across two long columns. writeValue records where the uuidM and uuidL
 * columns are and reports that the value spans two columns; parseValue then builds the UUID from
 * those positions.
 */
package app.ui2;

import com.google.android.gms.internal.auth.m_2;

import java.util.UUID;

import app.maps.MapSupport;

public final class UuidColumnAdapter extends MapSupport {

    public int mostSigColumn;

    public int leastSigColumn;

    // Looks up both uuid halves; the value spans two columns
    @Override
    public final int writeValue(final m_2 reader) {
        this.mostSigColumn = reader.d().indexOf("uuidM");
        this.leastSigColumn = reader.d().indexOf("uuidL");
        // The returned 2 counts the columns the value occupies.
        return 2;
    }

    @Override
    public final Object parseValue(m_2 reader) {
        long mostSig = reader.i(this.mostSigColumn);
        return new UUID(mostSig, reader.i(this.leastSigColumn));
    }
}
