package app.data;

import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.ui2.LastChangedEntry;
import app.ui2.LastChangedRowReader;

import java.util.UUID;

/**
 * The queries of one user's data, as the schema upgrade steps use them.
 */
public final class DatabaseHolder {
    public final EntryQueryHelper helper;
    public final long userId;

    public DatabaseHolder(EntryQueryHelper helper, long userId) {
        this.helper = helper;
        this.userId = userId;
    }

    /**
     * Makes the stamps in the given column unique within the table and writes back the ones that
     * moved. Table and column names cannot be bound as parameters, so they are formatted into the
     * SQL and must be plain identifiers.
     */
    public void updateLastChanged(String table, String column) {
        String select = String.format("Select uuidM, uuidL, %s from %s", column, table);
        for (Object value : helper.queryMap(select, new LastChangedRowReader(1, this), null).values()) {
            LastChangedEntry entry = (LastChangedEntry) value;
            if (!entry.changed) {
                continue;
            }
            UUID uuid = entry.uuid;
            ValueCollector values = new ValueCollector();
            values.add(-5, uuid.getMostSignificantBits(), "uuidM");
            values.add(-5, uuid.getLeastSignificantBits(), "uuidL");
            values.add(-5, entry.lastChanged, "lastChanged");
            helper.execute(String.format("update %s set %s=:lastChanged where uuidM=:uuidM and uuidL=:uuidL", table, column), values);
        }
    }
}
