/*
 * Creates and upgrades the app's local SQLite schema through Android's SQLiteOpenHelper. The
 * helper opens the file "timereport" at schema version 37. onCreate builds the current tables and
 * indexes in one pass and inserts a single local user. onUpgrade runs every guarded step whose
 * version range covers the stored and requested versions, from the oldest to the newest. Most
 * statements go through execSafely, which turns a failure into a false result, so a step that hits
 * an existing column or a missing table lets the rest of the upgrade go on. Some steps hand rows
 * to helper classes through EntryQueryHelper, and static fields pass results out: databasePath,
 * PreferenceRepository.currentUserId and JiffyDao.database.
 */
package unnamed;

import app.time.Clock;

import app.ui2.SpecialUuids;
import app.contract.EntryQueryHelper;
import app.data.DatabaseHolder;
import app.db.DatabaseConnection;
import app.db.NamedParamStatement;
import app.db.StoredValue;
import app.db.ValueCollector;
import app.ui2.PreferenceRepository;
import timezone.ZoneLookup;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The name and version given to super decide what Android calls on open: onCreate when the file
 * has no schema, and onUpgrade when the stored version is below 37. onDowngrade has an empty body,
 * so a file with a higher version keeps its schema instead of the helper raising the default
 * downgrade error.
 */
public final class TimeReportDatabase extends SQLiteOpenHelper {
    /**
     * Static and reassigned by every constructor call, so it holds the path of the most recently
     * built helper. Code that reads it before any helper exists sees null.
     */
    public static File databasePath;

    public TimeReportDatabase(Context context) {
        // The null cursor factory selects the default cursors. Raising 37 is what makes installed
        // databases run onUpgrade, and any new upgrade block needs a guard whose upper bound
        // reaches the new number.
        super(context, "timereport", null, 37);
        // getDatabasePath only resolves where the file lives. Opening or creating it happens
        // later, when the helper is first asked for a database.
        databasePath = context.getDatabasePath("timereport");
    }

    /**
     * With this empty override a stored version above 37 leaves every table as it is.
     * SQLiteOpenHelper then records 37 as the file's version.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Runs one SQL statement and returns true, or returns false on any exception instead of
     * throwing. The v24 loop below relies on this result to know when its unique index finally
     * exists. Every other call ignores the result, so a failed statement leaves the schema without
     * that change and the next step still runs.
     */
    public static boolean execSafely(SQLiteDatabase database, String sql) {
        try {
            database.execSQL(sql);
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Runs only for a file without a schema, and the helper sets version 37 with it, so this
     * method must build the full version-37 layout itself. Tables are created with plain execSQL,
     * so any failure there aborts creation. Indexes and the rest of the statements go through
     * execSafely.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // userid is declared "integer primary key", so SQLite assigns it on insert. The insert
        // below leaves it out and reads the assigned value back afterwards.
        database.execSQL("CREATE TABLE jiffy_users (userid integer primary key, username VARCHAR(250) NOT NULL, password varchar(256), locale VARCHAR(30), rowState INT, serverTimeStamp BIGINT, lastChanged BIGINT)");
        // Holds a single row with counter and lastChanged. onUpgrade checks this table again at
        // its end.
        database.execSQL("CREATE TABLE jiffy_commit_counter (counter BIGINT, lastChanged BIGINT)");
        // The two unnamed values fill both columns in declaration order, giving counter 0 and
        // lastChanged 0. SQLite matches table names without regard to case, so the capitalised
        // name refers to the table created just above.
        database.execSQL("insert into Jiffy_commit_counter values (0,0)");
        // Most synced tables are keyed by a UUID split into two signed 64-bit columns. The
        // migrations fill uuidM from getMostSignificantBits and uuidL from
        // getLeastSignificantBits, so both halves must always be read and written as a pair.
        database.execSQL("CREATE TABLE jiffy_base_worktimes (userid INT, groupId INT, uuidM BIGINT, uuidL BIGINT, weekday INT, worktime BIGINT, rowState INT, lastChanged BIGINT, local INT, serverTimeStamp BIGINT, primary key(uuidM, uuidL))");
        database.execSQL("CREATE TABLE jiffy_override_worktimes (userid INT, UTC BIGINT, zoneOffset INT, worktime BIGINT, timeLocal BIGINT, rowState INT, uuidM BIGINT, uuidL BIGINT, zoneName TEXT, local int, serverTimeStamp BIGINT, lastChanged BIGINT, primary key(uuidM, uuidL))");
        // Tree nodes point to their parent through parentUuidM and parentUuidL. Both sharedFrom
        // columns default to 0, so inserts that leave them out store 0 rather than null.
        database.execSQL("CREATE TABLE jiffy_time_tree(userId integer, name VARCHAR(200), color int, archived boolean, worktime INT, rowState Int, uuidM BIGINT, uuidL BIGINT, parentUuidM BIGINT, parentUuidL BIGINT, local boolean, expanded BOOLEAN, lastStartTime BIGINT, serverTimeStamp BIGINT, lastChanged BIGINT, sharedFromUuidM BIGINT default 0, sharedFromUuidL BIGINT default 0, primary key(uuidM, uuidL))");
        database.execSQL("CREATE TABLE jiffy_compensation(userid INT, type INT, adjustment INT, dayInUTC BIGINT, zoneOffset INT, note TEXT, rowState INT, uuidM BIGINT, uuidL BIGINT, zoneName TEXT, local int, lastChanged BIGINT,  primary key(uuidM, uuidL))");
        // rowState is part of this cache table's primary key, so the same user, day and offset can
        // hold one row for each rowState value.
        database.execSQL("CREATE TABLE jiffy_compensation_cache(userid INT, dayInUTC BIGINT, zoneOffset INT, current INT, rowState INT, lastChanged BIGINT,  primary key(userid, dayInUTC, zoneOffset, rowState))");
        // Keyed by user and day only. A second reset for the same user and dayInUTC with a
        // different zoneOffset therefore conflicts on insert.
        database.execSQL("CREATE TABLE jiffy_compensation_reset(userid INT, dayInUTC BIGINT, zoneOffset INT, currentcompensation BIGINT, manual BOOLEAN, rowState INT, serverTimeStamp BIGINT, lastChanged BIGINT, primary key(userid, DayInUTC))");
        // Time entries point to the tree node they belong to through ownerUuidM and ownerUuidL.
        // The index on these two columns plus startTime is created further down.
        database.execSQL("CREATE TABLE jiffy_times (userid BIGINT NOT NULL, starttime BIGINT, stoptime BIGINT, rowState INT, note TEXT, startzone TEXT, stopzone TEXT, uuidM BIGINT, uuidL BIGINT, ownerUuidM BIGINT, ownerUuidL BIGINT, local int, serverTimeStamp BIGINT, lastChanged BIGINT, worktime BOOLEAN, locked BIGINT, primary key(uuidM, uuidL))");
        // Each surroundings row refers to one time entry through entryUuidM and entryUuidL. The
        // v28 upgrade step builds these rows from jiffy_times.
        database.execSQL("CREATE TABLE jiffy_surroundings (uuidM BIGINT, uuidL BIGINT, rowState INT, local INT, lastChanged BIGINT, serverTimeStamp BIGINT, entryUuidM BIGINT, entryUuidL BIGINT, type INT, longitude DOUBLE, latitude DOUBLE, accuracy FLOAT, primary key(uuidM, uuidL))");
        database.execSQL("CREATE TABLE jiffy_purchases (userid INT , itemid VARCHAR(250) NOT NULL, status VARCHAR(10), orderid VARCHAR(200), purchasetime BIGINT, lastChanged BIGINT, rowState INT, local int, purchaseToken TEXT, serverTimeStamp BIGINT, primary key(userid, itemid))");
        database.execSQL("CREATE TABLE jiffy_preferences(userid INT, name varchar(50), value varchar(60), rowState INT, serverTimeStamp BIGINT, lastChanged BIGINT, primary key(userid, name))");
        database.execSQL("CREATE TABLE jiffy_nfc_badge (userId INT, uuidM BIGINT, uuidL BIGINT, name TEXT, local TEXT, rowState INT, lastChanged BIGINT, serverTimeStamp BIGINT, primary key(uuidM, uuidL))");
        database.execSQL("CREATE TABLE jiffy_nfc_link (userId INT, badgeUuidM BIGINT, badgeUuidL BIGINT, ownerUuidM BIGINT, ownerUuidL BIGINT, local TEXT, rowState INT, lastChanged BIGINT, serverTimeStamp BIGINT, primary key(badgeUuidM, badgeUuidL, ownerUuidM, ownerUuidL))");
        // _id INTEGER PRIMARY KEY makes _id an alias of the rowid. This is the same layout that
        // the v29 upgrade step recreates.
        database.execSQL("CREATE TABLE log(_id INTEGER PRIMARY KEY, timeStamp BIGINT, type TEXT, note TEXT)");
        // These index names are the same ones the upgrade steps use, so a freshly created file and
        // an upgraded one end up with the same indexes. Because execSafely is used, a failed index
        // does not stop onCreate.
        TimeReportDatabase.execSafely(database, "CREATE        INDEX jiffy_start_time on jiffy_times (starttime desc)");
        // Allows at most one override row for each combination of user, UTC instant and zone
        // offset.
        TimeReportDatabase.execSafely(database, "CREATE UNIQUE INDEX id_index_override_work_times on jiffy_override_worktimes (userid, UTC, zoneOffset)");
        TimeReportDatabase.execSafely(database, "CREATE        INDEX last_utc_jiffy_compensation_cache on jiffy_compensation_cache (userId, dayInUTC)");
        TimeReportDatabase.execSafely(database, "CREATE UNIQUE INDEX id_index_compensation on jiffy_compensation (uuidM, uuidL)");
        TimeReportDatabase.execSafely(database, "CREATE        INDEX active_jiffy_time_tree on jiffy_time_tree (rowState, archived)");
        TimeReportDatabase.execSafely(database, "CREATE        INDEX id_active_jiffy_time_tree on jiffy_time_tree (rowState, archived, uuidL, uuidM)");
        // SQLite column names ignore case, so ownerUuIdL names the ownerUuidL column.
        TimeReportDatabase.execSafely(database, "CREATE        INDEX last_start_time_per_owner on jiffy_times (ownerUuidM, ownerUuIdL, startTime)");
        // Wraps the raw handle so NamedParamStatement can compile statements against it. Both
        // statements below share this one connection object.
        DatabaseConnection multiBehaviorAdapter = new DatabaseConnection(database);
        // Collects the values for the user insert under the same names as the :name, :password and
        // :locale placeholders in the SQL below.
        ValueCollector contentValuesBuilder = new ValueCollector();
        contentValuesBuilder.put("name", "LocalUser", 12);
        contentValuesBuilder.put("password", "", 12);
        contentValuesBuilder.put("locale", "US_en_", 12);
        // bindParameters matches the collected entries to the placeholders by name. username is
        // NOT NULL, so the "name" entry must be present or the insert fails and onCreate aborts.
        NamedParamStatement labels = new NamedParamStatement(multiBehaviorAdapter, "insert into jiffy_users(username, password, locale) values (:name, :password, :locale)");
        labels.bindParameters(contentValuesBuilder);
        // Writes the only user row that onCreate creates. In a brand-new table SQLite gives it
        // rowid 1, which becomes its userid.
        labels.getStatement().executeInsert();
        // Each StoredValue pairs a column name with a value. This list is the input of the binding
        // loop below.
        ArrayList<StoredValue> arrayList = new ArrayList<StoredValue>();
        arrayList.add(new StoredValue(4, 0, "rowState"));
        labels = new NamedParamStatement(multiBehaviorAdapter, "Select userid from jiffy_users");
        // bind each named parameter that the statement declares
        for (StoredValue columnDefault : arrayList) {
            // The loop binds a value only when paramIndexes has an index for its name and skips it
            // otherwise. The query text has no named placeholders.
            Map parameterIndexes = labels.paramIndexes;
            Integer index = (Integer) parameterIndexes.get(columnDefault.name);
            if (index != null) {
                // A null value binds SQL NULL. Any other value is bound as text through toString,
                // so a value of 0 is bound as "0".
                if (columnDefault.value == null) {
                    labels.getStatement().bindNull(index);
                    continue;
                }
                labels.getStatement().bindString(index, columnDefault.value.toString());
            }
        }
        // simpleQueryForLong returns the first column of the first row, here the userid of the
        // single row inserted above. It is stored in a static field that other code reads as the
        // current user.
        PreferenceRepository.currentUserId = labels.getStatement().simpleQueryForLong();
    }

    /**
     * Runs when the stored version is below 37, inside the helper's transaction, before version 37
     * is recorded. Blocks run in ascending order and later blocks depend on columns added by
     * earlier ones, so new steps must be appended at the end. Up to version 19 the guards use "<",
     * so a block runs only for files older than its version. From version 20 on most use "<=", so
     * the block for version N also runs when the stored version is exactly N.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // All the wrappers share the same raw handle and so take part in the upgrade transaction:
        // typedDelegate runs named-parameter queries, and runtimeContext combines the connection
        // with the raw database.
        DatabaseConnection multiBehaviorAdapter = new DatabaseConnection(database);
        EntryQueryHelper typedDelegate = new EntryQueryHelper(multiBehaviorAdapter);
        PreferenceRepository runtimeContext = new PreferenceRepository(multiBehaviorAdapter, database);
        // Called before any step runs. The v22 and v24 steps call it again and use the returned id
        // to build DatabaseHolder instances.
        runtimeContext.loadUserId();
        // Version 2 step: the first jiffy_purchases layout. The v5 step drops this table and
        // builds it again with a new layout.
        if (oldVersion < 2 && newVersion >= 2) {
            try {
                TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_purchases (userid integer primary key, name VARCHAR(250) NOT NULL, level integer)");
            } catch (Exception exception) {
            }
        }
        // Version 3 step: location columns. No statement in this class creates jiffy_projects, so
        // its ALTERs take effect only when the file already has that table, and otherwise fail
        // quietly.
        if (oldVersion < 3 && newVersion >= 3) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column longitude DOUBLE");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column latitude DOUBLE");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column accuracy FLOAT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_projects add column longitude DOUBLE");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_projects add column latitude DOUBLE");
        }
        // Version 4 step: early worktime-override and compensation-reset tables. The v6 step drops
        // both and replaces them.
        if (oldVersion < 4 && newVersion >= 4) {
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_worktimes_override(userid INT primary key, day BIGINT, hours INT);");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_compensation_reset(userid INT primary key, day BIGINT, currentsum INT);");
        }
        // Version 5 step: dropping jiffy_purchases discards its existing rows before the keyed
        // layout is created. The starttime index has the same name as the one onCreate creates.
        if (oldVersion < 5 && newVersion >= 5) {
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_purchases");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_purchases (userid INT , itemid VARCHAR(250) NOT NULL, status VARCHAR(10), orderid VARCHAR(200), purchasetime BIGINT, primary key(userid, itemid))");
            TimeReportDatabase.execSafely(database, "CREATE INDEX jiffy_start_time on jiffy_times (starttime desc)");
        }
        // Version 6 step: the reset table is rebuilt with a UTC day and zone offset, so rows in
        // the v4 layout are lost. jiffy_worktimes starts out keyed by user and day.
        if (oldVersion < 6 && newVersion >= 6) {
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_compensation_reset;");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_compensation_reset(userid INT, dayInUTC BIGINT, zoneOffset INT, currentcompensation BIGINT, primary key(userid, DayInUTC));");
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_worktimes_override");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_projects add column accuracy FLOAT");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_worktimes (userid INT, dayinms BIGINT, interval INT, worktime BIGINT, primary key(userid, dayinms))");
        }
        if (oldVersion < 7 && newVersion >= 7) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_projects add column lastChangedUTC BIGINT");
        }
        // Version 8 step: jiffy_worktimes is dropped and recreated keyed by user, UTC instant and
        // zone offset. Its earlier rows are not carried over.
        if (oldVersion < 8 && newVersion >= 8) {
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_worktimes");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_worktimes (userid INT, UTC BIGINT, zoneOffset INT, interval INT, worktime BIGINT, primary key(userid, UTC, zoneOffset))");
        }
        // Version 9 step: rewrites named colours in jiffy_projects as hex strings. Only the nine
        // listed names change; any other colour value stays as it is.
        if (oldVersion < 9 && newVersion >= 9) {
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#a849a3' where color = 'purple'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#ef007c' where color = 'pink'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#df0101' where color = 'red'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#ef6601' where color = 'orange'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#efe100' where color = 'yellow'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#7be31d' where color = 'lime_green'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#2ba500' where color = 'green'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#01a9ef' where color = 'turquoise'");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set color = '#0d01ef' where color = 'blue'");
        }
        // Version 10 step: replaces jiffy_worktimes with two tables, one for per-date overrides
        // and one for base worktimes per weekday. Nothing is copied from the dropped table.
        if (oldVersion < 10 && newVersion >= 10) {
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_worktimes");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_override_worktimes (userid INT, UTC BIGINT, zoneOffset INT, worktime BIGINT, primary key(userid, UTC, zoneOffset))");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_base_worktimes (userid INT, weekday INT, worktime BIGINT, primary key(userid, weekday))");
        }
        // Version 11 step: local times are UTC millis plus the stored offset. With starttime
        // 1000000 and zoneoffsetstart 3600000, startTimeLocal becomes 4600000.
        if (oldVersion < 11 && newVersion >= 11) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column startTimeLocal BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column stopTimeLocal BIGINT");
            // If either operand is NULL the sum is NULL, so rows without an offset get no local
            // time.
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_times set startTimeLocal = (starttime+zoneoffsetstart), stopTimeLocal = (stoptime+zoneoffsetstop)");
        }
        // Version 12 step: NULL and every value other than 1 become 0. The v20 copy selects only
        // rows with manual = 1.
        if (oldVersion < 12 && newVersion >= 12) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation_reset add column manual BOOLEAN");
            TimeReportDatabase.execSafely(database, "UPDATE  jiffy_compensation_reset set manual=0 where manual is null or manual<>1");
        }
        // Version 13 step: the first NFC link table, keyed by integer ids. The v20 step drops it
        // and recreates it.
        if (oldVersion < 13 && newVersion >= 13) {
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_nfc_link(userid INT, nfcId BIGINT, projectId BIGINT, primary key(userid, nfcId, projectId))");
        }
        if (oldVersion < 14 && newVersion >= 14) {
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_preferences(userid INT, name varchar(50), value varchar(60), primary key(userid, name))");
        }
        // Version 15 step: uses the same local-time rule as v11, so UTC 1000000 with zoneOffset
        // 3600000 gives timeLocal 4600000.
        if (oldVersion < 15 && newVersion >= 15) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column timeLocal BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_override_worktimes set timeLocal = (UTC+zoneOffset)");
        }
        // Version 16 step: adds a rowState column and a lastChangedUTC column to each listed
        // table. Every existing row gets rowState 0, and the tables that get the new timestamp
        // column are then stamped with the current time.
        if (oldVersion < 16 && newVersion >= 16) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_users add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_preferences add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_customers add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_projects add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation_reset add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes add column rowState INT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column rowState INT");
            TimeReportDatabase.execSafely(database, "update jiffy_users set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_preferences set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_customers set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_projects set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_times set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_compensation_reset set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_override_worktimes set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_base_worktimes set rowState=0");
            TimeReportDatabase.execSafely(database, "update jiffy_nfc_link set rowState=0");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_users add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_preferences add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_customers add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation_reset add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes add column lastChangedUTC BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column lastChangedUTC BIGINT");
            // Clock.getMillis is called once per statement and its value is written into the SQL
            // text, so the tables can receive slightly different timestamps.
            TimeReportDatabase.execSafely(database, "update jiffy_users set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_preferences set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_customers set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_times set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_compensation_reset set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_override_worktimes set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_base_worktimes set lastChangedUTC=" + Clock.getMillis());
            TimeReportDatabase.execSafely(database, "update jiffy_nfc_link set lastChangedUTC=" + Clock.getMillis());
            // Stop-location columns for jiffy_times, added next to the start-location columns from
            // v3.
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column stopLongitude DOUBLE");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column stopLatitude DOUBLE");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column stopAccuracy FLOAT");
        }
        // Version 17 step: a one-column counter table starting at 0. The v32 step adds its
        // lastChanged column.
        if (oldVersion < 17 && newVersion >= 17) {
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_commit_counter (counter BIGINT)");
            TimeReportDatabase.execSafely(database, "Insert into jiffy_commit_counter (counter) values (0)");
        }
        if (oldVersion < 18 && newVersion >= 18) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column note TEXT");
        }
        // Version 19 step: loads the user id again before creating the tree table. The tree table
        // is keyed by an integer treeId, which the v22 step later maps to UUIDs.
        if (oldVersion < 19 && newVersion >= 19) {
            runtimeContext.loadUserId();
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_time_tree(treeId integer primary key, userId integer, parentId integer, name VARCHAR(200), color int, archived boolean, worktime boolean, rowState Int, lastChangedUTC BIGINT)");
        }
        // Sits outside every version guard, so it runs on every upgrade, after the v19 step and
        // before the v20 step.
        runtimeContext.savePreferences(JiffyDao.cache);
        // Version 20 step: creates the compensation tables and copies in the manual resets. The
        // NFC tables are dropped and recreated empty, so their existing badges and links are lost.
        if (oldVersion <= 20 && newVersion >= 20) {
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_compensation(compensationId integer primary key, userid INT, type INT, adjustment INT, dayInUTC BIGINT, zoneOffset INT, note TEXT, rowState INT,  lastChangedUTC BIGINT);");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_compensation_cache(userid INT, dayInUTC BIGINT, zoneOffset INT, current INT, rowState INT,  lastChangedUTC BIGINT,  primary key(userid, dayInUTC, zoneOffset, rowState));");
            // Only resets with manual = 1 are copied, as type 0 with currentcompensation as the
            // adjustment. For example, a reset of 5400 for a given day becomes a compensation row
            // with adjustment 5400 for that day.
            TimeReportDatabase.execSafely(database, "insert into jiffy_compensation(userid, type, dayInUTC, zoneOffset, adjustment,  rowState, lastChangedUTC) select userid, 0, dayInUTC, zoneOffset, currentcompensation,  rowState, lastChangedUTC from jiffy_compensation_reset where manual = 1;");
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_nfc_link");
            TimeReportDatabase.execSafely(database, "DROP TABLE jiffy_nfc_badge");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_nfc_badge(userid INT, nfcId BIGINT, name TEXT,  rowState INT,  lastChangedUTC BIGINT, primary key(userid, nfcId, rowState))");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_nfc_link(userid INT, nfcId BIGINT, timeTreeId BIGINT,  rowState INT,  lastChangedUTC BIGINT ,primary key(userid, nfcId, timeTreeId, rowState))");
        }
        // Version 22 step: adds UUID columns, then fills them row by row through helper classes.
        // The integer ids of tree nodes and badges are collected into maps so the rows that refer
        // to them can be given matching UUIDs.
        if (oldVersion <= 21 && newVersion >= 22) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column startzone TEXT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column stopzone TEXT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column uuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column uuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column parentUuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column parentUuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column uuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column uuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column ownerUuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column ownerUuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_badge add column uuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_badge add column uuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column nfcUuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column nfcUuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column timeTreeUuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column timeTreeUuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes add column uuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes add column uuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column uuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column uuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column zoneName TEXT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation add column uuidM BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation add column uuidL BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation add column zoneName TEXT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_purchases add column lastChanged BIGINT");
            // One ZoneLookup instance serves the compensation pass. A separate instance is created
            // further down for the override pass.
            ZoneLookup includedLayouts = new ZoneLookup();
            // Each jiffy_times row is handed to UuidBackfillMigration. The same helper class
            // handles base and override worktimes below, each with a different byte argument.
            typedDelegate.forEachRow("Select timeId, uuidM, uuidL from jiffy_times", new UuidBackfillMigration(typedDelegate, (byte) 0), null);
            typedDelegate.forEachRow("Select compensationId, uuidM, uuidL, dayInUTC, zoneOffset from jiffy_compensation", new WorktimeZoneMigration(includedLayouts, typedDelegate, (byte) 3), null);
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes_copy RENAME TO jiffy_base_worktimes");
            typedDelegate.forEachRow("Select userid, weekday, uuidM, uuidL from jiffy_base_worktimes", new UuidBackfillMigration(typedDelegate, (byte) 1), null);
            typedDelegate.forEachRow("Select userid, UTC, zoneOffset, uuidM, uuidL from jiffy_override_worktimes", new UuidBackfillMigration(typedDelegate, (byte) 2), null);
            // The map is handed to the pass over tree ids and then to the pass over parent ids.
            // The parent pass therefore starts only after the first pass has gone through every
            // tree row.
            HashMap treeUuids = new HashMap();
            typedDelegate.forEachRow("Select treeId, uuidM, uuidL from jiffy_time_tree", new UuidMigration(typedDelegate, treeUuids, (byte) 0), null);
            typedDelegate.forEachRow("Select treeId, parentId, parentUuidM, parentUuidL from jiffy_time_tree", new UuidMigration(treeUuids, typedDelegate), null);
            // Filled during the badge pass and read later by the NFC link pass, which needs both
            // this map and the tree map.
            HashMap badgeUuids = new HashMap();
            typedDelegate.forEachRow("Select nfcId, uuidM, uuidL from jiffy_nfc_badge", new UuidMigration(typedDelegate, badgeUuids, (byte) 2), null);
            // Fixed entries for the keys -1 to -5 are added after both tree passes and before the
            // link pass. Only the link pass sees them.
            treeUuids.put(-1L, SpecialUuids.uuidMinus1);
            treeUuids.put(-2L, SpecialUuids.uuidMinus2);
            treeUuids.put(-3L, SpecialUuids.uuidMinus3);
            treeUuids.put(-4L, SpecialUuids.uuidMinus4);
            treeUuids.put(-5L, SpecialUuids.uuidMinus5);
            typedDelegate.forEachRow("select nfcId, timeTreeId from jiffy_nfc_link", new NfcLinkSyncStatement(treeUuids, typedDelegate, badgeUuids), null);
            // Rows that already have a lastChanged value keep it. Only NULL rows get the current
            // time.
            typedDelegate.execute("update jiffy_purchases set lastChanged = " + Clock.getMillis() + " where lastChanged is null", null);
            // These unique indexes are built after the UUID columns are filled. A duplicated
            // uuidM/uuidL pair makes the index fail quietly.
            TimeReportDatabase.execSafely(database, "CREATE UNIQUE INDEX id_index_base_worktimes on jiffy_base_worktimes (uuidM, uuidL)");
            TimeReportDatabase.execSafely(database, "CREATE UNIQUE INDEX id_index_override_work_times on jiffy_override_worktimes (uuidM, uuidL)");
            TimeReportDatabase.execSafely(database, "CREATE INDEX last_utc_jiffy_compensation_cache on jiffy_compensation_cache (userId, dayInUTC)");
            TimeReportDatabase.execSafely(database, "CREATE UNIQUE INDEX id_index_compensation on jiffy_compensation (uuidM, uuidL)");
            // The text 'true' stored in an INT column stays text under SQLite type affinity.
            // Queries on the local column must therefore compare with 'true', not 1.
            TimeReportDatabase.execSafely(database, "alter table jiffy_base_worktimes add column local int");
            TimeReportDatabase.execSafely(database, "update jiffy_base_worktimes set local = 'true'");
            // Rebuilds jiffy_base_worktimes with a UUID primary key using rename, create and copy.
            // The renamed table remains as jiffy_base_worktimes_copy.
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes RENAME TO jiffy_base_worktimes_copy");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_base_worktimes (userid INT, groupId INT, uuidM BIGINT, uuidL BIGINT, weekday INT, worktime BIGINT, rowState INT, lastChanged BIGINT, local INT, primary key(uuidM, uuidL))");
            // Every copied row gets groupId 0 and local 'true'. lastChanged is filled from the old
            // lastChangedUTC column.
            TimeReportDatabase.execSafely(database, "INSERT INTO jiffy_base_worktimes (userid, groupId, uuidM, uuidL, weekday, worktime, rowState, lastChanged, local ) SELECT userid, 0, uuidM, uuidL, weekday, worktime, rowState, lastChangedUTC, 'true' from jiffy_base_worktimes_copy");
            TimeReportDatabase.execSafely(database, "alter table jiffy_override_worktimes add column local int");
            TimeReportDatabase.execSafely(database, "update jiffy_override_worktimes set local = 'true'");
            TimeReportDatabase.execSafely(database, "alter table jiffy_compensation add column local int");
            TimeReportDatabase.execSafely(database, "update jiffy_compensation set local = 'true'");
            TimeReportDatabase.execSafely(database, "alter table jiffy_time_tree add column local int");
            TimeReportDatabase.execSafely(database, "update jiffy_time_tree set local = 'true'");
            TimeReportDatabase.execSafely(database, "alter table jiffy_times add column local int");
            TimeReportDatabase.execSafely(database, "update jiffy_times set local = 'true'");
            // The user id loaded here becomes the id value for each DatabaseHolder created in the
            // rest of this step.
            long commitValue = runtimeContext.loadUserId();
            DatabaseHolder typedWrapper = new DatabaseHolder(typedDelegate, commitValue);
            ZoneLookup includedLayouts2 = new ZoneLookup();
            // Reads UTC, zoneOffset and zoneName for each override row and hands them to
            // WorktimeZoneMigration together with the holder and a fresh ZoneLookup.
            typedDelegate.forEachRow("Select uuidM, uuidL, UTC, zoneOffset, zoneName from jiffy_override_worktimes", new WorktimeZoneMigration(typedWrapper, includedLayouts2), null);
            // queryMap turns each tree row into an IdentifiedRecord. Only records marked dirty are
            // written back, and each update sets lastChangedUTC to the record's lastSyncTime,
            // matched by both UUID halves.
            for (IdentifiedRecord identifiedRecord : (Collection<IdentifiedRecord>) typedDelegate.queryMap("Select uuidM, uuidL, lastChangedUTC from jiffy_time_tree", new CursorEntityMapper((byte) 0), null).values()) {
                if (!identifiedRecord.dirty) continue;
                UUID uuid = identifiedRecord.uuid;
                ValueCollector contentValuesBuilder = new ValueCollector();
                contentValuesBuilder.put("uuidM", uuid.getMostSignificantBits(), -5);
                contentValuesBuilder.put("uuidL", uuid.getLeastSignificantBits(), -5);
                contentValuesBuilder.put("lastChanged", identifiedRecord.lastSyncTime, -5);
                typedDelegate.execute("update jiffy_time_tree set lastChangedUTC=:lastChanged where uuidM=:uuidM and uuidL=:uuidL", contentValuesBuilder);
            }
            // Each table is passed with the name of its timestamp column. jiffy_base_worktimes
            // uses lastChanged because its rebuilt layout above has no lastChangedUTC column.
            new DatabaseHolder(typedDelegate, commitValue).updateLastChanged("jiffy_override_worktimes", "lastChangedUTC");
            new DatabaseHolder(typedDelegate, commitValue).updateLastChanged("jiffy_base_worktimes", "lastChanged");
            new DatabaseHolder(typedDelegate, commitValue).updateLastChanged("jiffy_compensation", "lastChangedUTC");
            new DatabaseHolder(typedDelegate, commitValue).updateLastChanged("jiffy_times", "lastChangedUTC");
        }
        // Version 23 step: adds rowState and local to jiffy_purchases. The NFC badge and link
        // tables are rebuilt keyed by UUIDs through rename and copy, and the old tables remain
        // with an _old suffix.
        if (oldVersion <= 23 && newVersion >= 23) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_purchases add column rowState INT");
            TimeReportDatabase.execSafely(database, "update jiffy_purchases set rowState=0");
            TimeReportDatabase.execSafely(database, "alter table jiffy_purchases add column local int");
            TimeReportDatabase.execSafely(database, "update jiffy_purchases set local = 'true'");
            TimeReportDatabase.execSafely(database, "alter table jiffy_nfc_badge rename to jiffy_nfc_badge_old");
            TimeReportDatabase.execSafely(database, "create table jiffy_nfc_badge (userId INT, uuidM BIGINT, uuidL BIGINT, name TEXT, local TEXT, rowState INT, lastChanged BIGINT, primary key(uuidM, uuidL))");
            TimeReportDatabase.execSafely(database, "insert into jiffy_nfc_badge (userId , uuidM , uuidL , name , local , rowState , lastChanged ) select userid, uuidM, uuidL, name, 'true', rowState, lastChangedUTC from jiffy_nfc_badge_old");
            TimeReportDatabase.execSafely(database, "alter table jiffy_nfc_link rename to jiffy_nfc_link_old");
            TimeReportDatabase.execSafely(database, "create table jiffy_nfc_link (userId INT, badgeUuidM BIGINT, badgeUuidL BIGINT, ownerUuidM BIGINT, ownerUuidL BIGINT, local TEXT, rowState INT, lastChanged BIGINT, primary key(badgeUuidM, badgeUuidL, ownerUuidM, ownerUuidL))");
            // Moves link rows from the integer-based layout to the UUID layout. nfcUuid becomes
            // badgeUuid, and timeTreeUuid becomes ownerUuid.
            TimeReportDatabase.execSafely(database, "insert into jiffy_nfc_link (userId, badgeUuidM, badgeUuidL, ownerUuidM, ownerUuidL, local, rowState, lastChanged) select userid,  nfcUuidM, nfcUuidL, timeTreeUuidM, timeTreeUuidL, 'true', rowState, lastChangedUTC from jiffy_nfc_link_old");
            TimeReportDatabase.execSafely(database, "alter table jiffy_purchases add column purchaseToken TEXT");
            // Dropping fails quietly if no index of that name exists. The unique index that
            // follows fails quietly if two tree rows share a UUID.
            TimeReportDatabase.execSafely(database, "drop index uniqu_uuid_jiffy_time_tree");
            TimeReportDatabase.execSafely(database, "create UNIQUE index unique_uuid_jiffy_time_tree on jiffy_time_tree (uuidM, uuidL)");
        }
        // Version 24 step: makes time-entry UUIDs unique, then fills in missing zone names in
        // batches.
        if (oldVersion <= 24 && newVersion >= 24) {
            // mark older duplicates of an uuid until the unique index can be created
            while (!TimeReportDatabase.execSafely(database, "create UNIQUE index IF NOT EXISTS unique_uuid_jiffy_times on jiffy_times (uuidM, uuidL)")) {
                // Walks every row, newest timeId first. For each row it sets rowState to 1 and a new uuid on all
                // older rows that share its uuid. With timeIds 9, 5 and 2 holding one uuid, the
                // pass at 9 marks 5 and 2, and row 9 keeps its rowState.
                Cursor cursor = database.rawQuery("select timeId, uuidL, uuidM, rowState from jiffy_times order by timeId desc", null);
                // One pass gives every older duplicate of a row the same new UUID, so those rows
                // can still collide with each other. The outer loop then retries the index and
                // runs further passes until it can be created.
                while (cursor.moveToNext()) {
                    // The arguments appear in the same order as the placeholders in the where
                    // clause below: timeId, uuidL, uuidM.
                    String[] selectionArgs = new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)};
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("rowState", Integer.valueOf(1));
                    UUID uuid = UUID.randomUUID();
                    contentValues.put("uuidM", uuid.getMostSignificantBits());
                    contentValues.put("uuidL", uuid.getLeastSignificantBits());
                    // Only rows with a smaller timeId are changed. The newest row of each UUID
                    // keeps both its UUID and its rowState.
                    database.update("jiffy_times", contentValues, "timeId<? and uuidL=? and uuidM=? ", selectionArgs);
                }
                cursor.close();
            }
            // The loaded user id goes into the DatabaseHolder that WorktimeZoneMigration uses for
            // this step.
            long commitValue = runtimeContext.loadUserId();
            DatabaseHolder typedWrapper = new DatabaseHolder(typedDelegate, commitValue);
            ZoneLookup includedLayouts = new ZoneLookup();
            // The update statement is prepared once and reused by every batch. Rows are matched on
            // both UUID halves, which the unique index above now guarantees to be distinct.
            NamedParamStatement labels = typedDelegate.statement("Update jiffy_times set startzone = :startZone, stopzone = :stopZone where uuidM = :uuidM and uuidL = :uuidL");
            // Each batch handles at most 1000 rows that still have no start zone, and the loop
            // stops only when none remain. The helper must therefore give every row it receives a
            // non-null startzone. For example, 2500 such rows take three batches: 1000, 1000 and
            // 500.
            while (typedDelegate.queryForLong("select count(*) from jiffy_times where startzone is null", null).intValue() != 0) {
                typedDelegate.forEachRow("select userid, projectid, timeid, uuidM, uuidL, starttime, stoptime, zoneoffsetstart, zoneoffsetstop, startzone, stopzone, longitude, latitude, accuracy, note, rowState, lastChangedUTC from jiffy_times where startzone is null limit 1000", new WorktimeZoneMigration(typedWrapper, includedLayouts, labels), null);
            }
        }
        // Version 25 step: IF NOT EXISTS lets this succeed on files where the index was already
        // created.
        if (oldVersion <= 25 && newVersion >= 25) {
            TimeReportDatabase.execSafely(database, "create index IF NOT EXISTS active_jiffy_time_tree on jiffy_time_tree (rowState, archived)");
        }
        if (oldVersion <= 26 && newVersion >= 26) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column expanded BOOLEAN");
        }
        // Version 27 step: stores the upgrade's PreferenceRepository in a static field of
        // JiffyDao.
        if (oldVersion <= 27 && newVersion >= 27) {
            JiffyDao.database = runtimeContext;
        }
        // Version 28 step: adds serverTimeStamp and lastChanged columns. lastChanged is copied
        // from lastChangedUTC before serverTimeStamp is copied from lastChanged, so the second
        // group of updates sees the values set by the first.
        if (oldVersion <= 28 && newVersion >= 28) {
            TimeReportDatabase.execSafely(database, "alter table jiffy_purchases add column purchaseToken TEXT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_base_worktimes add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation_reset add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_link add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_nfc_badge add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_preferences add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_purchases add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_users add column serverTimeStamp BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation_reset add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_compensation_reset set lastChanged=lastChangedUTC where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_compensation set lastChanged=lastChangedUTC where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_compensation_cache add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_compensation_cache set lastChanged=lastChangedUTC  where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_override_worktimes add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_override_worktimes set lastChanged=lastChangedUTC  where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_preferences add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_preferences set lastChanged=lastChangedUTC  where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_times set lastChanged=lastChangedUTC  where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_time_tree set lastChanged=lastChangedUTC  where lastChanged is null");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_users add column lastChanged BIGINT");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_users set lastChanged=lastChangedUTC  where lastChanged is null");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_base_worktimes set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_compensation_reset set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_nfc_link set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_nfc_badge set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_override_worktimes set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_preferences set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_purchases set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_times set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_time_tree set serverTimeStamp=lastChanged");
            TimeReportDatabase.execSafely(database, "UPDATE jiffy_users set serverTimeStamp=lastChanged");
            // The surroundings table is dropped and rebuilt from the location columns of
            // jiffy_times. Any rows it already held are lost.
            TimeReportDatabase.execSafely(database, "drop TABLE jiffy_surroundings;");
            TimeReportDatabase.execSafely(database, "CREATE TABLE jiffy_surroundings (uuidM BIGINT, uuidL BIGINT, rowState INT, local INT, lastChanged BIGINT, serverTimeStamp BIGINT, entryUuidM BIGINT, entryUuidL BIGINT, type INT, longitude DOUBLE, latitude DOUBLE, accuracy FLOAT, primary key(uuidM, uuidL));");
            Cursor cursor = database.rawQuery("select uuidM, uuidL, longitude, latitude, accuracy, rowState, local, lastChanged, serverTimeStamp from jiffy_times", null);
            // All inserts happen in one transaction nested inside the upgrade transaction. It
            // commits when the outer one does.
            database.beginTransaction();
            while (cursor.moveToNext()) {
                // Each time entry gets one surroundings row with a new UUID. The row refers back
                // to the entry through entryUuidM and entryUuidL, taken from cursor columns 0 and
                // 1.
                UUID uuid = UUID.randomUUID();
                ContentValues contentValues = new ContentValues();
                contentValues.put("uuidM", uuid.getMostSignificantBits());
                contentValues.put("uuidL", uuid.getLeastSignificantBits());
                contentValues.put("rowState", cursor.getInt(5));
                contentValues.put("local", cursor.getInt(6));
                contentValues.put("lastChanged", cursor.getLong(7));
                contentValues.put("serverTimeStamp", cursor.getLong(8));
                contentValues.put("entryUuidM", cursor.getLong(0));
                contentValues.put("entryUuidL", cursor.getLong(1));
                contentValues.put("longitude", cursor.getDouble(2));
                contentValues.put("latitude", cursor.getDouble(3));
                contentValues.put("accuracy", Float.valueOf(cursor.getFloat(4)));
                database.insert("jiffy_surroundings", null, contentValues);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            cursor.close();
            // The log table is recreated with an id column. The v29 step recreates it again in the
            // same layout onCreate uses, so its rows are discarded both times.
            TimeReportDatabase.execSafely(database, "DROP TABLE log");
            TimeReportDatabase.execSafely(database, "CREATE TABLE log(id BIGINT primary key, timeStamp BIGINT, type TEXT, note TEXT);");
        }
        if (oldVersion <= 29 && newVersion >= 29) {
            TimeReportDatabase.execSafely(database, "DROP TABLE log");
            TimeReportDatabase.execSafely(database, "CREATE TABLE log(_id INTEGER PRIMARY KEY, timeStamp BIGINT, type TEXT, note TEXT);");
        }
        // Version 30 step: sets worktime to 1 on every tree node, whatever its earlier value.
        if (oldVersion <= 30 && newVersion >= 30) {
            TimeReportDatabase.execSafely(database, "update jiffy_time_tree set worktime = 1");
        }
        // Version 31 step: the new sharedFrom columns default to 0, so existing tree rows read 0
        // rather than NULL.
        if (oldVersion <= 31 && newVersion >= 31) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_times add column locked BIGINT");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column sharedFromUuidM BIGINT default 0");
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column sharedFromUuidL BIGINT default 0");
        }
        // Version 32 step: gives the counter table the lastChanged column that onCreate's
        // two-value insert expects.
        if (oldVersion <= 32 && newVersion >= 32) {
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_commit_counter add column lastChanged BIGINT");
        }
        // Version 33 step: creates the same per-owner start-time index that onCreate creates.
        if (oldVersion <= 33 && newVersion >= 33) {
            TimeReportDatabase.execSafely(database, "CREATE INDEX last_start_time_per_owner on jiffy_times (ownerUuidM, ownerUuIdL, startTime)");
        }
        if (oldVersion <= 34 && newVersion >= 34) {
            TimeReportDatabase.execSafely(database, "CREATE INDEX id_active_jiffy_time_tree on jiffy_time_tree (rowState, archived, uuidL, uuidM)");
        }
        if (oldVersion <= 35 && newVersion >= 35) {
            // Version 35 step: default 0 gives every existing tree row a lastStartTime of 0.
            TimeReportDatabase.execSafely(database, "ALTER TABLE jiffy_time_tree add column lastStartTime BIGINT default 0");
        }
        // Runs after every step, whatever the versions. When the value read is below zero it
        // inserts the same (0,0) row that onCreate writes, using the raw database taken from
        // runtimeContext.
        if (runtimeContext.queries.queryLong("select lastChanged from jiffy_commit_counter", null) < 0L) {
            ((SQLiteDatabase) runtimeContext.database).execSQL("insert into Jiffy_commit_counter values (0,0)");
        }
    }

}
