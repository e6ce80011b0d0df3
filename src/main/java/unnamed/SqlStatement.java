package unnamed;

import java.io.Closeable;

/**
 * A compiled SQL statement. step() runs it, or moves to the next row of a query; the getters read
 * the current row. A statement that returns no rows has no columns to read.
 */
public abstract class SqlStatement implements Closeable {
    public final Object database;
    public final String sql;
    public boolean isClosed;

    protected SqlStatement(Object database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public final void throwIfClosed() {
        if (isClosed) {
            throw new IllegalStateException("statement is closed");
        }
    }

    public abstract boolean step();

    /** Readies the statement for the next step; an executed write statement holds no cursor to reset. */
    public void reset() {
        throwIfClosed();
    }

    public abstract void bindLong(int index, long value);

    public abstract void bindNull(int index);

    public abstract void bindText(String value, int index);

    @Override
    public abstract void close();

    public int getColumnCount() {
        return 0;
    }

    public String getColumnName(int index) {
        throw new IllegalStateException("no row");
    }

    public long getLong(int index) {
        throw new IllegalStateException("no row");
    }

    public String getText(int index) {
        throw new IllegalStateException("no row");
    }

    public boolean isNull(int index) {
        throw new IllegalStateException("no row");
    }
}
