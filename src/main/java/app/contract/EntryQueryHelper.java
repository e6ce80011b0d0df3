/*
 * Wraps one untyped value that serves two unrelated roles, chosen by the constructor: an ArrayList
 * that add and addSpread append to, or a DatabaseConnection that the query methods build
 * NamedParamStatement objects on. Each query helper runs its SQL with named parameters from a
 * ValueCollector and wraps the resulting Cursor in an m_2 reader. It then gives the mapper or
 * migration step one setup call, steps through rows with moveToNext, and closes the cursor when
 * done. toCursor separately turns RoomTimeEntry objects into a MatrixCursor for a chosen
 * projection. The last three methods are alternate names that delegate to queryEach, execute and
 * queryLong.
 */
package app.contract;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

import com.google.android.gms.internal.auth.m_2;

import app.compat.EnumNames;

import app.db.DatabaseConnection;
import app.db.NamedParamStatement;
import app.db.RowMapperBase;
import app.db.ValueCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import app.maps.MapSupport;

import app.model3.RoomTimeEntry;

import app.migration.MigrationStep;


public class EntryQueryHelper {
    /**
     * Holds an ArrayList when built with a capacity, otherwise whatever was passed in. The list
     * methods cast it to ArrayList and the query methods cast it to DatabaseConnection, so calling
     * the wrong family of methods fails with ClassCastException.
     */
    public final Object value;

    public EntryQueryHelper(int capacity) {
        value = new ArrayList<>(capacity);
    }

    public EntryQueryHelper(Object value) {
        this.value = value;
    }

    public void add(Object element) {
        ((ArrayList) value).add(element);
    }

    // Appends the elements of an array, collection, iterable or iterator.
    public void addSpread(Object elements) {
        // A null argument adds nothing rather than failing.
        if (elements == null) {
            return;
        }
        if (elements instanceof Object[]) {
            Object[] array = (Object[]) elements;
            if (array.length > 0) {
                ArrayList list = (ArrayList) this.value;
                // Grows the list once up front so a large array is copied without repeated
                // resizing; an empty array is skipped entirely.
                list.ensureCapacity(list.size() + array.length);
                Collections.addAll((ArrayList) this.value, array);
            }
        } else if (elements instanceof Collection) {
            ((ArrayList) this.value).addAll((Collection) elements);
        } else if (elements instanceof Iterable) {
            // Iterables that are not Collections are copied one element at a time.
            for (Object element : (Iterable) elements) {
                ((ArrayList) this.value).add(element);
            }
        } else {
            // Anything else is rejected, for example a Map or an int[], since a primitive array is
            // not an Object[].
            if (!(elements instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(elements.getClass()));
            }
            // The iterator is drained, so the caller cannot iterate it again afterwards.
            Iterator iterator = (Iterator) elements;
            while (iterator.hasNext()) {
                ((ArrayList) this.value).add(iterator.next());
            }
        }
    }

    /** A time entry row's columns, in the order that a null projection (all columns) gives. */
    public static final String[] ENTRY_COLUMNS = {"uuid", "owner_uuid", "start_time", "start_time_zone", "stop_time", "stop_time_zone", "note", "rowState", "lastChanged"};

    /**
     * Builds one cursor row per entry, with values in the order of the requested columns; column
     * names not handled by the switch contribute no value to the row.
     */
    public MatrixCursor toCursor(List entries, String[] columns) {
        // A null projection means every column, in ENTRY_COLUMNS order.
        if (columns == null) {
            columns = ENTRY_COLUMNS;
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        // One row list is reused for every entry and cleared only after addRow has taken its
        // values.
        ArrayList row = new ArrayList<>(columns.length);
        for (RoomTimeEntry entry : (List<RoomTimeEntry>) entries) {
            for (String column : columns) {
                switch (column) {
                    case "lastChanged":
                        {
                            row.add(entry.lastChanged);
                            break;
                        }
                    case "start_time":
                        {
                            // Times are exported as epoch milliseconds, so an instant one second
                            // after the epoch gives 1000.
                            row.add(Long.valueOf(entry.startTime.instant.toEpochMilli()));
                            break;
                        }
                    case "start_time_zone":
                        {
                            row.add(entry.startTime.zoneId.getId());
                            break;
                        }
                    case "stop_time_zone":
                        {
                            // Both stop columns read through RoomTimeEntry.stopTimeOrNow(entry),
                            // while the start columns read entry.startTime directly.
                            row.add(RoomTimeEntry.stopTimeOrNow(entry).zoneId.getId());
                            break;
                        }
                    case "note":
                        {
                            row.add(entry.note);
                            break;
                        }
                    case "uuid":
                        {
                            row.add(entry.id);
                            break;
                        }
                    case "rowState":
                        {
                            // The row state is exported as the name EnumNames.toStatusName gives,
                            // not as the raw field value.
                            row.add(EnumNames.toStatusName(entry.rowState));
                            break;
                        }
                    case "owner_uuid":
                        {
                            row.add(entry.ownerId);
                            break;
                        }
                    case "stop_time":
                        {
                            row.add(Long.valueOf(RoomTimeEntry.stopTimeOrNow(entry).instant.toEpochMilli()));
                            break;
                        }
                    default:
                        break;
                }
            }
            cursor.addRow(row);
            row.clear();
        }
        return cursor;
    }

    /**
     * Each call creates a fresh statement on the connection held in value.
     */
    public NamedParamStatement statement(String sql) {
        return new NamedParamStatement((DatabaseConnection) value, sql);
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Binds the collected named parameters first, then runs the statement for a single long
     * result.
     */
    public Long queryLong(String sql, ValueCollector args) {
        return statement(sql).bindParameters(args).simpleQueryForLong();
    }

    /**
     * Returns only the first row, mapped by mapper. It returns null when there are no rows or when
     * writeValue or parseValue throws, but an exception from running the query itself is raised
     * before the try and reaches the caller.
     */
    public Object queryOne(String sql, MapSupport mapper, ValueCollector args) {
        Cursor cursor = statement(sql).query(args);
        m_2 reader = new m_2(cursor);
        try {
            mapper.writeValue(reader);
            // The cursor starts before the first row, so this one moveToNext both positions on row
            // one and detects an empty result.
            if (!((Cursor) reader.q).moveToNext()) {
                return null;
            }
            return mapper.parseValue(reader);
        } catch (Exception e) {
            return null;
        } finally {
            // Closes the cursor on every path, including both null returns.
            cursor.close();
        }
    }

    /**
     * Never returns null. If mapping throws, the cursor is closed and the failure is passed to the
     * caller.
     */
    public ArrayList queryList(String sql, MapSupport mapper, ValueCollector args) {
        Cursor cursor = statement(sql).query(args);
        m_2 reader = new m_2(cursor);
        // Rows are appended in cursor order, and an empty result gives an empty list.
        ArrayList list = new ArrayList<>();
        try {
            mapper.writeValue(reader);
            while (((Cursor) reader.q).moveToNext()) {
                list.add(mapper.parseValue(reader));
            }
        } catch (Exception e) {
            // Checked and unchecked exceptions from mapping are both wrapped in RuntimeException.
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * mapper.populate receives the same map for every row, so the mapper decides the keys and what
     * a repeated key does.
     */
    public HashMap queryMap(String sql, RowMapperBase mapper, ValueCollector args) {
        HashMap map = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = statement(sql).query(args);
            m_2 reader = new m_2(cursor);
            mapper.writeValue(reader);
            while (((Cursor) reader.q).moveToNext()) {
                mapper.populate(reader, map);
            }
        } catch (Exception e) {
            // If the query itself failed, no cursor exists and an empty map is returned. If it
            // failed later, the cursor is closed and the failure is passed to the caller.
            if (cursor == null) {
                return map;
            }
            cursor.close();
            throw new RuntimeException(e);
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        // Reached only on success; there is no finally, so every exit path closes the cursor
        // itself.
        cursor.close();
        return map;
    }

    /**
     * Streams rows to step without collecting anything: step.flush gets the reader once, then
     * step.migrate is called for each row.
     */
    public void queryEach(String sql, MigrationStep step, ValueCollector args) {
        Cursor cursor = null;
        try {
            cursor = statement(sql).query(args);
            m_2 reader = new m_2(cursor);
            step.flush(reader);
            while (((Cursor) reader.q).moveToNext()) {
                step.migrate(reader);
            }
        } catch (Exception e) {
            // A failure before the cursor opens ends quietly. A later failure closes the cursor
            // and is passed to the caller.
            if (cursor == null) {
                return;
            }
            cursor.close();
            throw new RuntimeException(e);
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        cursor.close();
    }

    /**
     * Runs a write statement and ignores whatever executeUpdateDelete returns.
     */
    public void execute(String sql, ValueCollector args) {
        statement(sql).bindParameters(args).executeUpdateDelete();
    }

    /** The name unnamed.TimeReportDatabase uses for queryEach. */
    public void forEachRow(String sql, MigrationStep step, ValueCollector args) {
        queryEach(sql, step, args);
    }

    /** The name the migration steps in unnamed use for execute. */
    public void executeUpdate(String sql, ValueCollector args) {
        execute(sql, args);
    }

    /** The name unnamed.TimeReportDatabase uses for queryLong. */
    public Long queryForLong(String sql, ValueCollector args) {
        return queryLong(sql, args);
    }
}
