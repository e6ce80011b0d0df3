package com.google.android.gms.internal.auth;

import android.database.Cursor;

import cursors.CursorColumns;

/**
 * Reads typed values from the current row of a cursor; q holds the cursor.
 */
public final class m_2 {
    public final Object q;

    public m_2(Cursor cursor) {
        this.q = cursor;
    }

    public CursorColumns d() {
        return new CursorColumns((Cursor) q);
    }

    /** Index of the named column, or -1 when the cursor has none. */
    public int e(String name) {
        return ((Cursor) q).getColumnIndex(name);
    }

    public int g(int index) {
        return ((Cursor) q).getInt(index);
    }

    public long i(int index) {
        return ((Cursor) q).getLong(index);
    }

    /**
     * A NULL gives fallback. Older rows hold the text 'true' or 'false', newer ones a number, where
     * anything but 0 is true.
     */
    public boolean b(int index, boolean fallback) {
        Cursor cursor = (Cursor) q;
        if (cursor.isNull(index)) {
            return fallback;
        }
        String text = cursor.getString(index);
        if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
            return Boolean.parseBoolean(text);
        }
        return cursor.getInt(index) != 0;
    }
}
