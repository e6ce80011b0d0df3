package app.filter

/** The cursor side of AdapterFilter: the adapter that it filters. */
typealias ConnectionListenerApi = app.widget.QueryCursorAdapter
