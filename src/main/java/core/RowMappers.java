package core;

import app.db.ListRowMapper;

/**
 * Row mappers shared by the queries that read jiffy_time_tree rows.
 */
public final class RowMappers {
    public static final ListRowMapper PROJECT_ROW_MAPPER = new ListRowMapper();

    private RowMappers() {
    }
}
