/*
 * writeValue records the uuidM and uuidL column indexes. parseValue needs these set first, since
 * both are 0 until then. It passes them to the reader and builds the UUID with the uuidM result as
 * its most significant bits.
 */
package unnamed;

import com.google.android.gms.internal.auth.m_2;

import java.util.UUID;

import app.maps.MapSupport;
import cursors.CursorColumns;

/**
 * Reads the uuidM and uuidL columns of each row as one UUID.
 */
public final class UuidRowMapper extends MapSupport {
    public int uuidMColumn;
    public int uuidLColumn;

    public UuidRowMapper() {
        super(null);
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns columns = cursorReader.d();
        uuidMColumn = columns.indexOf("uuidM");
        uuidLColumn = columns.indexOf("uuidL");
        return 0;
    }

    @Override
    public final Object parseValue(m_2 cursorReader) {
        return new UUID(cursorReader.i(uuidMColumn), cursorReader.i(uuidLColumn));
    }
}
