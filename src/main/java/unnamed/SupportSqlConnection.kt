package unnamed

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The SqlConnection of a Room database on its SupportSQLite handle, for the DAO blocks that
 * CoreUtils.performBlocking and performSuspending run.
 */
class SupportSqlConnection(@JvmField val db: SupportSQLiteDatabase) : SqlConnection {
    override fun prepare(sql: String): SqlStatement = SupportSqlStatement(db, sql)
}

/**
 * A query steps through the rows of its cursor; any other statement runs once, on the first
 * step, and has no rows.
 */
class SupportSqlStatement(private val db: SupportSQLiteDatabase, sql: String) : SqlStatement(db, sql) {
    private val args = ArrayList<Any?>()
    private var cursor: Cursor? = null
    private var done = false

    private val isQuery: Boolean = sql.trimStart().let {
        it.startsWith("SELECT", true) || it.startsWith("WITH", true) || it.startsWith("PRAGMA", true)
    }

    private fun bind(index: Int, value: Any?) {
        throwIfClosed()
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }

    override fun bindLong(index: Int, value: Long) = bind(index, value)

    override fun bindNull(index: Int) = bind(index, null)

    override fun bindText(value: String, index: Int) = bind(index, value)

    override fun step(): Boolean {
        throwIfClosed()
        if (!isQuery) {
            if (!done) {
                db.execSQL(sql, args.toTypedArray())
                done = true
            }
            return false
        }
        return rows().moveToNext()
    }

    /** A query runs on its first step or column lookup, with the values bound by then. */
    private fun rows(): Cursor = cursor ?: db.query(SimpleSQLiteQuery(sql, args.toTypedArray())).also { cursor = it }

    private fun row(): Cursor = cursor ?: throw IllegalStateException("no row")

    override fun getColumnCount(): Int = if (isQuery) rows().columnCount else 0

    override fun getColumnName(index: Int): String = row().getColumnName(index)

    override fun getLong(index: Int): Long = row().getLong(index)

    override fun getText(index: Int): String = row().getString(index)

    override fun isNull(index: Int): Boolean = row().isNull(index)

    override fun close() {
        cursor?.close()
        isClosed = true
    }
}
