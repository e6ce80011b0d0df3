/*
 * Filters one of two kinds of adapter, chosen once by the constructor and kept in mode. As with
 * any Filter, performFiltering builds the result off the UI thread and publishResults then hands
 * it to the owner. In mode 0 the result is a query cursor that replaces the adapter's cursor. In
 * mode 1 it is a list of up to five suggestions copied into the adapter's items. Any mode other
 * than 0 is handled as 1.
 */
package app.filter

import android.database.Cursor
import android.view.View
import android.widget.Filter
import androidx.cursoradapter.widget.CursorAdapter
import app.di.AppContainer
import app.data.query.findSuggestions
import app.ui2.AutoCompleteAdapter
import app.widget.QueryCursorAdapter
import kotlinx.coroutines.runBlocking

class AdapterFilter : Filter {

    // 0: filters a cursor adapter, 1: filters the auto complete suggestions
    val mode: Int
    /**
     * Each method casts owner back by mode, so mode and owner must stay matched.
     */
    val owner: Any

    /**
     * Mode 0 later casts owner to QueryCursorAdapter and CursorAdapter, so the client must be
     * both.
     */
    constructor(client: ConnectionListenerApi) : super() {
        mode = 0
        owner = client
    }

    constructor(adapter: AutoCompleteAdapter) : super() {
        mode = 1
        owner = adapter
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        when (mode) {
            0 -> {
                val adapter = owner as QueryCursorAdapter
                val searchString = constraint?.toString() ?: ""
                // don't query when the view is not visible
                val view = adapter.view

                val cursor: Cursor?
                cursor = if (view.visibility != View.VISIBLE || view.windowVisibility != View.VISIBLE) {
                    null
                } else {
                    // return null on runtime exceptions
                    try {
                        val qc = adapter.queryColumn
                        // count is read here on the filtering thread; a RuntimeException from the
                        // query or this read yields a null cursor.
                        adapter.runQuery(qc, searchString)?.apply { count }
                    } catch (ignored: RuntimeException) { null }
                }
                val results = FilterResults()
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                return results
            }
            else -> {
                val results = FilterResults()
                // A null constraint returns empty results, so publishResults clears the items and
                // invalidates the list.
                if (constraint != null) {
                    val repository = AppContainer.timeEntryRepo
                    val filter = constraint.toString()
                    // Blocking is acceptable here because performFiltering runs on the filter's
                    // worker thread, not the UI thread.
                    val found = runBlocking { repository.findSuggestions(filter) }
                    val adapter = owner as AutoCompleteAdapter
                    // leave out the text that is already typed
                    val list = ArrayList<String>()
                    for (item in found) {
                        // Suggestions equal to table, ignoring case, are dropped: with table
                        // "Work", both "work" and "WORK" are left out.
                        val typed = adapter.table ?: ""
                        if (!item.equals(typed, ignoreCase = true)) {
                            list.add(item)
                        }
                    }
                    // Seven remaining matches give a count of 5.
                    val limited = list.take(5).toList()
                    results.values = limited
                    results.count = limited.size
                }
                return results
            }
        }
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (mode) {
            0 -> {
                val adapter = owner as QueryCursorAdapter
                // The adapter turns the chosen cursor into the shown text.
                adapter.convertCursorToString(resultValue as Cursor?)
            }
            else -> super.convertResultToString(resultValue)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (mode) {
            0 -> {
                val client = owner as ConnectionListenerApi
                // oldCursor stores the currently used cursor
                val oldCursor = (client as CursorAdapter).cursor
                val values = results!!.values
                // changeCursor is only called for a non-null cursor different from the current
                // one.
                if (values != null && values != oldCursor) {
                    val newCursor = values as Cursor
                    (client as QueryCursorAdapter).changeCursor(newCursor)
                }
            }
            else -> {
                val adapter = owner as AutoCompleteAdapter
                // Clearing first means a null result leaves the list empty.
                adapter.items.clear()
                if (results != null && results.values != null) {
                    adapter.items.addAll(results.values as List<String>)
                }
                // An empty result, e.g. when every suggestion matched the typed text, invalidates
                // instead of redrawing.
                if (results != null && results.count > 0) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyDataSetInvalidated()
                }
            }
        }
    }

}
