/*
 * Holds one integer kind, fixed at construction, and acts on it in two unrelated ways. create
 * builds a screen or row object for the given context, falling back to ToolbarScreen for any kind
 * without a case. get runs a data task chosen by the same kind. It either clears a table and
 * returns true, returns a list from DataQueries, or queries the time-tree table itself, timing the
 * query and logging the elapsed milliseconds.
 */
package actions;

import android.os.Trace;
import app.ui2.PreferenceRepository;
import core.RowMappers;
import app.model2.BaseEntity;
import app.model2.DataQueries;
import app.model2.Project;
import app.sort.Checks;
import app.jiffy.helpers.ScreenContext;
import app.db.ListRowMapper;
import app.db.ValueCollector;
import app.util.AppUtils;
import app.util.Log2;

import items.ButtonModel;
import items.ClickAction;
import items.ItemPresenter;
import items.TextModel;

import rows.ActionRow;
import app.items.RowItem;
import rows.SeparatorRow;

import components.ComponentFactory;
import components.ComponentItem;

import ui.screen.PlainScreen;
import ui.screen.ToolbarScreen;

import provider.ValueProvider;

import java.util.ArrayList;
import java.util.HashMap;

public final class SwitchedFactory
        implements ComponentFactory, ValueProvider {
    public final int kind;

    @Override
    public final ComponentItem create(ScreenContext context) {
        // Kinds 1 and 2 both return a ClickAction. Negative kinds, kinds 5 to 13, 17, and anything
        // from 19 up all fall to the default.
        switch (kind) {
            default: {
                return new ToolbarScreen(context);
            }
            case 14: {
                return new SeparatorRow(context);
            }
            case 15: {
                return new RowItem(context);
            }
            case 16: {
                return new ActionRow(context);
            }
            case 2: {
                return new ClickAction(context);
            }
            case 18: {
                return new PlainScreen(context);
            }
            case 0: {
                return new ItemPresenter(context);
            }
            case 1: {
                return new ClickAction(context);
            }
            case 3: {
                return new TextModel(context);
            }
            case 4: {
                return new ButtonModel(context);
            }
        }
    }

    @Override
    public final Object get() {
        // These are fetched before the switch but are used only by kinds 8 and 11.
        ListRowMapper mapper = RowMappers.PROJECT_ROW_MAPPER;
        String[] cols = ListRowMapper.columns;
        switch (kind) {
            // Any kind without its own case, for example 14, deletes every row of
            // jiffy_base_worktimes with no bind arguments and returns Boolean true.
            default: {
                PreferenceRepository pr0 = (PreferenceRepository) DataQueries.database;
                String sql = "delete from ".concat("jiffy_base_worktimes");
                pr0.queries.execute(sql, null);
                return true;
            }
            // Kinds 5 and 6 do exactly the same thing: clear jiffy_time_tree and return true.
            case 5: {
                PreferenceRepository pr1 = (PreferenceRepository) DataQueries.database;
                String sql = "delete from ".concat("jiffy_time_tree");
                pr1.queries.execute(sql, null);
                return true;
            }
            case 6: {
                PreferenceRepository pr1 = (PreferenceRepository) DataQueries.database;
                String sql = "delete from ".concat("jiffy_time_tree");
                pr1.queries.execute(sql, null);
                return true;
            }
            case 7: {
                return DataQueries.listBaseWorktimes();
            }
            case 8: {
                PreferenceRepository pr2 = (PreferenceRepository) DataQueries.database;
                String tag = "getFullTimeTree";
                long startTime = System.currentTimeMillis();
                // Starts as an empty list so the finally block can read its size even when the
                // query throws; in that case the log shows count 0.
                ArrayList tmp = new ArrayList<>();
                try {
                    // Unlike kind 11, this passes null for the column filter and binds nothing
                    // into the ValueCollector.
                    String sql2 = AppUtils.buildSelectQuery("jiffy_time_tree", cols, null);
                    tmp = pr2.queries.queryList(sql2, mapper, new ValueCollector());
                    return tmp;
                } finally {
                    StringBuilder sb3 = new StringBuilder();
                    long now2 = System.currentTimeMillis();

                    // The log line is the elapsed time followed by the count. For example, a 12 ms
                    // query returning 40 rows logs "12, count:40" under the tag getFullTimeTree.
                    sb3.append(now2 - startTime)
                            .append(", count:").append(tmp.size());
                    Log2.info(tag, sb3.toString());
                }
            }
            case 9: {
                return DataQueries.listSurroundings();
            }
            case 10: {
                return DataQueries.listNfcBadges();
            }
            case 11: {
                HashMap cache = DataQueries.cache;
                ArrayList dest = new ArrayList<>();
                PreferenceRepository pr4 = (PreferenceRepository) DataQueries.database;

                String traceTag = "get full time-tree";
                // Trace.endSection() sits in the finally block so the section opened here is always
                // closed, even if the query throws. The exception still propagates, and the filter
                // loop below never runs.
                Trace.beginSection(traceTag);
                long startTime = System.currentTimeMillis();
                ArrayList largo;
                try {
                    String sql3 = AppUtils.buildSelectQuery("jiffy_time_tree",
                            cols, new String[]{ "rowState" });
                    ValueCollector builder = new ValueCollector();
                    PreferenceRepository.bindRowState(builder);
                    largo = pr4.queries.queryList(sql3, mapper, builder);
                } finally {
                    String label2 = "getFullTimeTree";
                    StringBuilder sb = new StringBuilder();
                    long now = System.currentTimeMillis();

                    // Only the elapsed milliseconds are logged here, with no count, under the same
                    // tag that kind 8 uses.
                    sb.append(now - startTime);
                    Log2.info(label2, sb.toString());
                    Trace.endSection();
                }

                for (Object item : largo) {
                    // Each row is cast to Project, so the mapper's rows must be Project objects,
                    // or the loop throws ClassCastException.
                    BaseEntity p = (Project) item;
                    // Drops rows whose rowState matches 2 by Checks.equal and keeps the rest
                    // in query order. An empty result gives an empty list, never null.
                    if (!Checks.equal(p.rowState, 2)) {
                        dest.add(p);
                    }
                }
                return dest;
            }
            // Kinds 9 and 12 return the result of the same DataQueries call.
            case 12: {
                return DataQueries.listSurroundings();
            }
            case 13: {
                HashMap cache = DataQueries.cache;
                throw new RuntimeException("Not implemented");
            }
        }
    }

    /**
     * kind chooses the branch in both create and get, and it cannot change after construction.
     */
    public SwitchedFactory(int kind) {
        super();
        this.kind = kind;
    }
}
