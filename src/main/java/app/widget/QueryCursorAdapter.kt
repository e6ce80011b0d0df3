package app.widget

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.cursoradapter.widget.CursorAdapter

/**
 * A cursor adapter whose rows are queried on one column as the user types in its view;
 * app.filter.AdapterFilter runs the query and swaps the cursor in.
 */
abstract class QueryCursorAdapter(context: Context) : CursorAdapter(context, null, 0) {
    abstract val view: View
    abstract val queryColumn: String

    abstract fun runQuery(column: String, text: String): Cursor?

    fun convertCursorToString(cursor: Cursor?): CharSequence = convertToString(cursor)
}
