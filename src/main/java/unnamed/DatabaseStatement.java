package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A statement compiled once against the given database when constructed.
 */
public final class DatabaseStatement extends SqlStatement {

	public final SupportSQLiteStatement statement;

	/**
	 * @param database  The database on which this statement will execute.
	 * @param sql The SQL string for this statement.
	 */
	public DatabaseStatement(SupportSQLiteDatabase database, String sql) {
		super(database, sql);
		// Null arguments fail here, before any statement is compiled.
		database.getClass();
		sql.getClass();
		this.statement = database.compileStatement(sql);
	}

	@Override
	public final void bindLong(int index, long value) {
		this.throwIfClosed();
		this.statement.bindLong(index, value);
	}

	@Override
	public final void close() {
		// If the underlying close throws, isClosed stays false.
		try {
			this.statement.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.isClosed = true;
	}

	@Override
	public final void bindNull(int index) {
		this.throwIfClosed();
		this.statement.bindNull(index);
	}

	@Override
	public final void bindText(String value, int index) {
		value.getClass();
		this.throwIfClosed();
		this.statement.bindString(index, value);
	}

	@Override
	public final boolean step() {
		this.throwIfClosed();
		this.statement.execute();
		return false;
	}
}
