/*
 * Shared column names and cached column positions for rows with sync metadata. Subclasses such as
 * EntryLocationRowMapper fill the positions in writeValue.
 */
package app.db;

import app.maps.MapSupport;

public abstract class SyncRowBase extends MapSupport {
    public static final String[] columns = {"uuidM", "uuidL", "rowState", "local", "lastChanged", "serverTimeStamp"};
    public int lastChangedColumn;
    public int localColumn;
    public int rowStateColumn;
    public int serverTimeStampColumn;
    public int uuidLColumn;
    public int uuidMColumn;
}
