/*
 * Base for row mappers. parseValue and writeValue default to null and 0, and subclasses override
 * them and supply populate.
 */
package app.db;

import app.maps.MapSupport;

import com.google.android.gms.internal.auth.m_2;

import java.util.HashMap;

public abstract class RowMapperBase extends MapSupport {
    public static final String[] expandedColumns = {"expanded"};
    public static final String[] uuidColumns = {"uuidM", "uuidL"};

    @Override
    public Object parseValue(m_2 reader) {
        return null;
    }

    public abstract void populate(m_2 reader, HashMap map);

    @Override
    public int writeValue(m_2 reader) {
        return 0;
    }
}
