package app.filter

/** The cursor side of AdapterFilter: the adapter that it filters, and that adapter's base. */
typealias ConnectionListenerApi = app.widget.QueryCursorAdapter
typealias CursorAdapterBase = androidx.cursoradapter.widget.CursorAdapter
