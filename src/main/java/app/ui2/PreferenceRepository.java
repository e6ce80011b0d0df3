/*
 * Reads and writes per-user rows of jiffy_preferences and jiffy_commit_counter through an
 * EntryQueryHelper. Every query binds the static currentUserId, so loadUserId must run before
 * loadPreferences or savePreferences. savePreferences writes only entries whose syncState is 2,
 * choosing update or insert by whether the name is already stored. It bumps the commit counter
 * once per write and then sets syncState to 1.
 */
package app.ui2;

import android.database.sqlite.SQLiteDatabase;

import app.contract.EntryQueryHelper;
import app.db.DatabaseConnection;
import app.db.NamedParamStatement;
import app.db.ValueCollector;
import app.model2.Surroundings;
import app.sort.Checks;
import app.time.Clock;

import java.util.HashMap;

public final class PreferenceRepository implements DatabaseProvider {
    public final SQLiteDatabase database;
    public final EntryQueryHelper queries;
    public NamedParamStatement preferenceStatement;
    public NamedParamStatement commitCounterStatement;
    public NamedParamStatement archivedStatement;
    /**
     * Static, so every repository instance and every query reads the value set by the latest
     * loadUserId.
     */
    public static long currentUserId;

    public PreferenceRepository(DatabaseConnection connection, SQLiteDatabase database) {
        this.preferenceStatement = null;
        this.commitCounterStatement = null;
        this.queries = new EntryQueryHelper(connection);
        this.database = database;
    }

    public static void bindRowState(ValueCollector values) {
        // rowState is bound to 0, so reads match only rows stored with that state.
        values.add(4, 0, "rowState");
    }

    @SuppressWarnings("unchecked")
    public HashMap loadPreferences() {
        String sql = "Select name, value from jiffy_preferences where userid=:userId and rowState=:rowState";

        ValueCollector values = new ValueCollector();
        values.add(-5, currentUserId, "userId");
        bindRowState(values);

        ExecutionConfig config = new ExecutionConfig(
                0x2,
                this);

        return this.queries.queryMap(sql, config, values);
    }

    public long loadUserId() {
        String sql = "Select userid from jiffy_users";

        ValueCollector values = new ValueCollector();
        bindRowState(values);

        // The result is stored in the static field as well as returned, so later queries bind it.
        PreferenceRepository.currentUserId = this.queries.queryLong(sql, values);
        return PreferenceRepository.currentUserId;
    }

    public void bumpCommitCounter() {
        EntryQueryHelper queries = this.queries;
        NamedParamStatement statement = this.commitCounterStatement;

        // The update statement is prepared on first use and reused by later calls.
        if (statement == null) {
            String sql = "update jiffy_commit_counter set counter = counter+1, lastChanged=:lastChanged";
            statement = new NamedParamStatement((DatabaseConnection) queries.value, sql);
            this.commitCounterStatement = statement;
        }

        ValueCollector values = new ValueCollector();
        // Only lastChanged is bound, set to the current time, and each call raises the counter by
        // one.
        values.add(-5, Clock.getMillis(), "lastChanged");
        statement.bindParameters(values).executeUpdateDelete();
    }

    public void savePreferences(HashMap prefs) {
        // Existing names are loaded once before the loop, so the choice between update and insert
        // reflects the table as it stood when the call began.
        HashMap existing = this.loadPreferences();

        for (Object entry : prefs.values()) {
            Object pref = entry;
            int prefSyncState = ((Surroundings) pref).syncState;

            // Entries with any syncState other than 2 are skipped and left unchanged.
            if (prefSyncState != 2) {
                continue;
            }

            boolean exists = existing.containsKey(((Surroundings) pref).name);

            if (exists) {
                String sql = "update jiffy_preferences set value=:value, rowState=:rowState, lastChanged=:lastChanged where userid=:userId and name=:name";

                ValueCollector values = new ValueCollector();
                values.add(-5, PreferenceRepository.currentUserId, "userId");
                values.add(12, ((Surroundings) pref).name, "name");
                values.add(12, ((Surroundings) pref).active, "value");
                values.add(4, Checks.ordinal(((Surroundings) pref).rowState), "rowState");
                values.add(-5, ((Surroundings) pref).lastChanged, "lastChanged");

                // If a write throws, the loop stops before syncState is set to 1, so that entry
                // and every later one stay pending for the next save.
                this.queries.execute(sql, values);
                // Each written preference bumps the counter separately, e.g. three pending entries
                // raise it by three.
                this.bumpCommitCounter();
            } else {
                String sql = "insert into jiffy_preferences ( userid, name, value, rowState, lastChanged) values ( :userId, :name, :value, :rowState, :lastChanged)";

                ValueCollector values = new ValueCollector();
                values.add(-5, PreferenceRepository.currentUserId, "userId");
                values.add(12, ((Surroundings) pref).name, "name");
                values.add(12, ((Surroundings) pref).active, "value");
                values.add(4, Checks.ordinal(((Surroundings) pref).rowState), "rowState");
                values.add(-5, ((Surroundings) pref).lastChanged, "lastChanged");

                this.queries.execute(sql, values);
                this.bumpCommitCounter();
            }

            ((Surroundings) pref).syncState = 1;
        }
    }
}
