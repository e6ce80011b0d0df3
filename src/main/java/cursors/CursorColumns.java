package cursors;

import android.database.Cursor;

/**
 * Looks up column indexes of a cursor by name.
 */
public final class CursorColumns {
    public final Cursor cursor;

    public CursorColumns(Cursor cursor) {
        this.cursor = cursor;
    }

    /** The index of the named column, or -1 when the cursor has none. */
    public int indexOf(String name) {
        return cursor.getColumnIndex(name);
    }
}
