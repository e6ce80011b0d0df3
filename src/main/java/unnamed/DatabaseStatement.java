package unnamed;

import java.io.IOException;

/**
 * A statement compiled once against the given database when constructed.
 */
public final class DatabaseStatement extends SqlStatement {

	public final CompiledStatement statement;

	/**
	 * @param database  The database on which this statement will execute.
	 * @param sql The SQL string for this statement.
	 */
	public DatabaseStatement(StateEvent database, String sql) {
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
	public final void close() throws IOException {
		// If the underlying close throws, isClosed stays false.
		this.statement.close();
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
		// The value comes before the index in this call's argument order.
		this.statement.bindString(value, index);
	}

	@Override
	public final boolean step() {
		this.throwIfClosed();
		this.statement.delegate.execute();
		return false;
	}
}
