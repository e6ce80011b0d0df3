/*
 * Creates, opens and migrates the app's SQLite database, named "timereport" and kept at schema
 * version 37, through Android's SQLiteOpenHelper. On a fresh install, onCreate builds every table
 * in its current shape, adds indexes, seeds one local user and a (0,0) commit-counter row, and
 * stores that user's id in the static PreferenceRepository.currentUserId. On an older install,
 * onUpgrade runs version-gated blocks in ascending order. Most of their statements go through
 * execSafely, so a statement that fails is skipped and the next one runs. Some blocks also move
 * integer ids to UUIDs split into two BIGINT halves, using row callbacks and in-memory id maps
 * that must be filled before the passes that read them. Every upgrade ends by making sure the
 * commit counter has a row.
 */
package app.ui2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.contract.EntryQueryHelper;
import app.data.DatabaseHolder;
import app.db.DatabaseConnection;
import app.db.NamedParamStatement;
import app.db.ValueCollector;
import app.model2.DataQueries;
import timezone.ZoneLookup;
import app.util.Clock;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each version-gated block in onUpgrade is meant to bring an older database to the shape onCreate
 * builds. A schema change therefore needs an edit in onCreate, a new block in onUpgrade and a
 * higher version number in the constructor.
 */
public final class TimeReportOpenHelper extends SQLiteOpenHelper {
    /**
     * Static, and set by every constructor call, so it holds the path from the most recently built
     * helper. It stays null until the first helper is constructed.
     */
    public static File databasePath;

    public TimeReportOpenHelper(Context context) {
        // The framework compares 37 with the version stored in the file. It calls onCreate when
        // the database is new, onUpgrade when the stored number is lower and onDowngrade when it
        // is higher, and it records 37 afterwards.
        super(context, "timereport", null, 37);
        // getDatabasePath only resolves the file location from the name. It does not open or
        // create the database.
        databasePath = context.getDatabasePath("timereport");
    }

    /**
     * Returns true only if the statement ran. Any exception is swallowed and reported as false.
     * Callers rely on this to skip DDL that no longer applies, and the duplicate-removal loop in
     * the version 24 step uses the result to decide whether to retry.
     */
    public static boolean execSafely(SQLiteDatabase db, String s) {
        try {
            db.execSQL(s);
            return true;
        } catch (Exception ignored) {
            // The message is read and thrown away. Nothing is logged, so a skipped statement
            // leaves no trace.
            ignored.getMessage();
        }
        // Reached only through the catch, which is how callers tell a failed statement from one
        // that ran.
        return false;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // An "integer primary key" column is SQLite's rowid alias, so the seed insert below gets
        // its userid assigned automatically.
        db.execSQL("CREATE TABLE jiffy_users (userid integer primary key, username VARCHAR(250) NOT NULL, " +
                "password varchar(256), locale VARCHAR(30), rowState INT, serverTimeStamp BIGINT, lastChanged BIGINT)");
        // This table holds a single row of (counter, lastChanged), started at (0,0). onUpgrade
        // re-inserts that row at its end if the table is empty.
        db.execSQL("CREATE TABLE jiffy_commit_counter (counter BIGINT, lastChanged BIGINT)");
        // The capital J differs from the CREATE statement. SQLite table names are
        // case-insensitive, so the insert reaches the same table.
        db.execSQL("insert into Jiffy_commit_counter values (0,0)");
        // Row identity here, as in most tables below, is a UUID stored as two BIGINTs: uuidM holds
        // getMostSignificantBits and uuidL holds getLeastSignificantBits, which is how onUpgrade
        // writes these columns.
        db.execSQL("CREATE TABLE jiffy_base_worktimes (userid INT, groupId INT, uuidM BIGINT, uuidL BIGINT, weekday INT, " +
                "worktime BIGINT, rowState INT, lastChanged BIGINT, local INT, serverTimeStamp BIGINT, primary key(uuidM, uuidL))");
        db.execSQL("CREATE TABLE jiffy_override_worktimes (userid INT, UTC BIGINT, zoneOffset INT, worktime BIGINT, timeLocal BIGINT, rowState INT, uuidM BIGINT, uuidL BIGINT, zoneName TEXT, local int, serverTimeStamp BIGINT, lastChanged BIGINT, primary key(uuidM, uuidL))");
        // Nodes link to their parent through parentUuidM/parentUuidL, which hold the parent's uuid
        // halves. The sharedFrom columns default to 0 when an insert omits them.
        db.execSQL("CREATE TABLE jiffy_time_tree(userId integer, name VARCHAR(200), color int, " +
                "archived boolean, worktime INT, rowState Int, uuidM BIGINT, uuidL BIGINT, parentUuidM BIGINT, parentUuidL BIGINT, local boolean, expanded BOOLEAN, lastStartTime BIGINT, " +
                "serverTimeStamp BIGINT, lastChanged BIGINT, sharedFromUuidM BIGINT default 0, sharedFromUuidL BIGINT default 0, primary key(uuidM, uuidL))");
        db.execSQL("CREATE TABLE jiffy_compensation(userid INT, type INT, adjustment INT, dayInUTC BIGINT, zoneOffset INT, note TEXT, rowState INT, uuidM BIGINT, uuidL BIGINT, zoneName TEXT, local int, lastChanged BIGINT,  primary key(uuidM, uuidL))");
        // rowState is part of the key, so one user, day and offset can hold one cached row per
        // rowState value.
        db.execSQL("CREATE TABLE jiffy_compensation_cache(userid INT, dayInUTC BIGINT, zoneOffset INT, current INT, rowState INT, lastChanged BIGINT,  primary key(userid, dayInUTC, zoneOffset, rowState))");

        db.execSQL("CREATE TABLE jiffy_compensation_reset(userid INT, dayInUTC BIGINT, zoneOffset INT, currentcompensation BIGINT, manual BOOLEAN, rowState INT, serverTimeStamp BIGINT, lastChanged BIGINT, primary key(userid, DayInUTC))");
        db.execSQL("CREATE TABLE jiffy_times (userid BIGINT NOT NULL, starttime BIGINT, stoptime BIGINT, " +
                "rowState INT, note TEXT, startzone TEXT, stopzone TEXT, uuidM BIGINT, uuidL BIGINT, ownerUuidM BIGINT, ownerUuidL BIGINT, local int, serverTimeStamp BIGINT, lastChanged BIGINT, worktime BOOLEAN, locked BIGINT, " +
                "primary key(uuidM, uuidL))");
        // entryUuidM/entryUuidL hold the uuid of a jiffy_times row. The version 28 upgrade step
        // fills them that way when it copies start locations out of jiffy_times.
        db.execSQL("CREATE TABLE jiffy_surroundings (uuidM BIGINT, uuidL BIGINT, rowState INT, local INT, lastChanged BIGINT, serverTimeStamp BIGINT, entryUuidM BIGINT, entryUuidL BIGINT, type INT, longitude DOUBLE, latitude DOUBLE, accuracy FLOAT," +
                " primary key(uuidM, uuidL))");
        db.execSQL("CREATE TABLE jiffy_purchases (userid INT , itemid VARCHAR(250) NOT NULL, status VARCHAR(10), orderid VARCHAR(200), purchasetime BIGINT, lastChanged BIGINT," +
                " rowState INT, local int, purchaseToken TEXT, serverTimeStamp BIGINT, primary key(userid, itemid))");
        db.execSQL("CREATE TABLE jiffy_preferences(userid INT, name varchar(50), value varchar(60), rowState INT, serverTimeStamp BIGINT, lastChanged BIGINT, primary key(userid, name))");
        db.execSQL("CREATE TABLE jiffy_nfc_badge (userId INT, uuidM BIGINT, uuidL BIGINT, name TEXT, local TEXT, rowState INT, lastChanged BIGINT, serverTimeStamp BIGINT, primary key(uuidM, uuidL))");
        db.execSQL("CREATE TABLE jiffy_nfc_link (userId INT, badgeUuidM BIGINT, badgeUuidL BIGINT, ownerUuidM BIGINT, ownerUuidL BIGINT, local TEXT, rowState INT, lastChanged BIGINT, serverTimeStamp BIGINT, primary key(badgeUuidM, badgeUuidL, ownerUuidM, ownerUuidL))");
        // INTEGER PRIMARY KEY makes _id the rowid alias. The version 29 upgrade step recreates
        // this same shape.
        db.execSQL("CREATE TABLE log(_id INTEGER PRIMARY KEY, timeStamp BIGINT, type TEXT, note TEXT)");

        // The indexes go through execSafely, so if one cannot be created the rest of onCreate,
        // including the user seed, still runs.
        execSafely(db, "CREATE        INDEX jiffy_start_time on jiffy_times (starttime desc)");
        // Upgraded databases get an index of this same name in the version 22 step, but there it
        // is built on (uuidM, uuidL).
        execSafely(db, "CREATE UNIQUE INDEX id_index_override_work_times on jiffy_override_worktimes (userid, UTC, zoneOffset)");
        execSafely(db, "CREATE        INDEX last_utc_jiffy_compensation_cache on jiffy_compensation_cache (userId, dayInUTC)");
        execSafely(db, "CREATE UNIQUE INDEX id_index_compensation on jiffy_compensation (uuidM, uuidL)");
        execSafely(db, "CREATE        INDEX active_jiffy_time_tree on jiffy_time_tree (rowState, archived)");
        execSafely(db, "CREATE        INDEX id_active_jiffy_time_tree on jiffy_time_tree (rowState, archived, uuidL, uuidM)");
        // ownerUuIdL differs only in case from the column ownerUuidL. SQLite column names are
        // case-insensitive, so it names that column.
        execSafely(db, "CREATE        INDEX last_start_time_per_owner on jiffy_times (ownerUuidM, ownerUuIdL, startTime)");

        DatabaseConnection wrapper = new DatabaseConnection(db);
        EntryQueryHelper query = new EntryQueryHelper(wrapper);
        // Each add call takes a type number, a value and a parameter name. The name must match a
        // ":name" placeholder in the statement below for bindParameters to pair them.
        ValueCollector args = new ValueCollector();
        args.add(12, "LocalUser", "name");
        args.add(12, "", "password");
        args.add(12, "US_en_", "locale");
        // The statement supplies only username, password and locale. userid comes from the rowid,
        // and the other columns are left null.
        NamedParamStatement ns = query.statement("insert into jiffy_users(username, password, locale) values (:name, :password, :locale)");
        ns.bindParameters(args);
        // executeInsert runs the bound statement on the same db handle the framework passed in, so
        // the row becomes part of the creation transaction.
        ns.getStatement().executeInsert();

        query = new EntryQueryHelper(wrapper);
        args = new ValueCollector();
        args.add(4, 0, "rowState");
        // The table has just received its only row, so this reads back the generated id. The
        // static field is how other code learns the current user after a fresh install.
        PreferenceRepository.currentUserId = query.queryLong("Select userid from jiffy_users", args);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseConnection connection = new DatabaseConnection(db);
        EntryQueryHelper v2queries = new EntryQueryHelper(connection);
        // The repository is built from both the wrapper and the raw handle. Its queries and
        // database members are used directly at the end of this method.
        PreferenceRepository preferenceRepository = new PreferenceRepository(connection, db);

        // The returned id is not used here. The version 22 and version 24 steps call loadUserId
        // again and use the value they get back.
        preferenceRepository.loadUserId();
        if (oldVersion < 2 && newVersion >= 2) {
            try {
                // This early purchases table is dropped and rebuilt in the version 5 step.
                execSafely(db, "CREATE TABLE jiffy_purchases (userid integer primary key, name VARCHAR(250) NOT NULL, level integer)");
            } catch (Exception e) {
            }
        }
        if (oldVersion < 3 && newVersion >= 3) {
            execSafely(db, "ALTER TABLE jiffy_times add column longitude DOUBLE");
            execSafely(db, "ALTER TABLE jiffy_times add column latitude DOUBLE");
            execSafely(db, "ALTER TABLE jiffy_times add column accuracy FLOAT");
            // jiffy_projects is never created in onCreate. On a database without it, these ALTERs,
            // like every later statement on that table, fail inside execSafely and are skipped.
            execSafely(db, "ALTER TABLE jiffy_projects add column longitude DOUBLE");
            execSafely(db, "ALTER TABLE jiffy_projects add column latitude DOUBLE");
        }

        if (oldVersion < 4 && newVersion >= 4) {
            // Both tables are short-lived. The version 6 step drops jiffy_worktimes_override and
            // recreates jiffy_compensation_reset with UTC-day columns.
            execSafely(db, "CREATE TABLE jiffy_worktimes_override(userid INT primary key, day BIGINT, hours INT);");
            execSafely(db, "CREATE TABLE jiffy_compensation_reset(userid INT primary key, day BIGINT, currentsum INT);");
        }

        if (oldVersion < 5 && newVersion >= 5) {
            execSafely(db, "DROP TABLE jiffy_purchases");
            execSafely(db, "CREATE TABLE jiffy_purchases (userid INT , itemid VARCHAR(250) NOT NULL, status VARCHAR(10), orderid VARCHAR(200), purchasetime BIGINT, primary key(userid, itemid))");
            execSafely(db, "CREATE INDEX jiffy_start_time on jiffy_times (starttime desc)");
        }

        if (oldVersion < 6 && newVersion >= 6) {
            execSafely(db, "DROP TABLE jiffy_compensation_reset;");
            // The rebuilt table starts empty. Rows from the version 4 shape are dropped, not
            // copied.
            execSafely(db, "CREATE TABLE jiffy_compensation_reset(userid INT, dayInUTC BIGINT, zoneOffset INT, currentcompensation BIGINT, primary key(userid, DayInUTC));");
            execSafely(db, "DROP TABLE jiffy_worktimes_override");
            execSafely(db, "ALTER TABLE jiffy_projects add column accuracy FLOAT");
            execSafely(db, "CREATE TABLE jiffy_worktimes (userid INT, dayinms BIGINT, interval INT, worktime BIGINT, primary key(userid, dayinms))");
        }
        if (oldVersion < 7 && newVersion >= 7) {
            execSafely(db, "ALTER TABLE jiffy_projects add column lastChangedUTC BIGINT");
        }
        if (oldVersion < 8 && newVersion >= 8) {
            // Any rows in the version 6 table are dropped. The new key adds zoneOffset to the user
            // and UTC time.
            execSafely(db, "DROP TABLE jiffy_worktimes");
            execSafely(db, "CREATE TABLE jiffy_worktimes (userid INT, UTC BIGINT, zoneOffset INT, interval INT, worktime BIGINT, primary key(userid, UTC, zoneOffset))");
        }
        if (oldVersion < 9 && newVersion >= 9) {
            // Each statement rewrites one named color to a hex string. Rows whose color holds
            // anything else are left as they are.
            execSafely(db, "update jiffy_projects set color = '#a849a3' where color = 'purple'");
            execSafely(db, "update jiffy_projects set color = '#ef007c' where color = 'pink'");
            execSafely(db, "update jiffy_projects set color = '#df0101' where color = 'red'");
            execSafely(db, "update jiffy_projects set color = '#ef6601' where color = 'orange'");
            execSafely(db, "update jiffy_projects set color = '#efe100' where color = 'yellow'");
            execSafely(db, "update jiffy_projects set color = '#7be31d' where color = 'lime_green'");
            execSafely(db, "update jiffy_projects set color = '#2ba500' where color = 'green'");
            execSafely(db, "update jiffy_projects set color = '#01a9ef' where color = 'turquoise'");
            execSafely(db, "update jiffy_projects set color = '#0d01ef' where color = 'blue'");
        }
        if (oldVersion < 10 && newVersion >= 10) {
            // jiffy_worktimes is split into two empty tables: per-date overrides and per-weekday
            // base times.
            execSafely(db, "DROP TABLE jiffy_worktimes");
            execSafely(db, "CREATE TABLE jiffy_override_worktimes (userid INT, UTC BIGINT, zoneOffset INT, worktime BIGINT, primary key(userid, UTC, zoneOffset))");
            execSafely(db, "CREATE TABLE jiffy_base_worktimes (userid INT, weekday INT, worktime BIGINT, primary key(userid, weekday))");
        }
        if (oldVersion < 11 && newVersion >= 11) {
            execSafely(db, "ALTER TABLE jiffy_times add column startTimeLocal BIGINT");
            execSafely(db, "ALTER TABLE jiffy_times add column stopTimeLocal BIGINT");
            // Local time is UTC plus the stored offset. For example, starttime 1000 with
            // zoneoffsetstart 3600000 gives startTimeLocal 3601000.
            execSafely(db, "UPDATE jiffy_times set startTimeLocal = (starttime+zoneoffsetstart), stopTimeLocal = (stoptime+zoneoffsetstop)");
        }
        if (oldVersion < 12 && newVersion >= 12) {
            execSafely(db, "ALTER TABLE jiffy_compensation_reset add column manual BOOLEAN");
            // Null or any value other than 1 becomes 0. The version 20 step copies only the rows
            // where manual = 1.
            execSafely(db, "UPDATE  jiffy_compensation_reset set manual=0 where manual is null or manual<>1");
        }
        if (oldVersion < 13 && newVersion >= 13) {
            execSafely(db, "CREATE TABLE jiffy_nfc_link(userid INT, nfcId BIGINT, projectId BIGINT, primary key(userid, nfcId, projectId))");
        }
        if (oldVersion < 14 && newVersion >= 14) {
            execSafely(db, "CREATE TABLE jiffy_preferences(userid INT, name varchar(50), value varchar(60), primary key(userid, name))");
        }
        if (oldVersion < 15 && newVersion >= 15) {
            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column timeLocal BIGINT");
            // The same UTC-plus-offset rule as for jiffy_times: UTC 0 with zoneOffset -18000000
            // gives timeLocal -18000000.
            execSafely(db, "UPDATE jiffy_override_worktimes set timeLocal = (UTC+zoneOffset)");
        }
        if (oldVersion < 16 && newVersion >= 16) {
            // Each table receives rowState, and every existing row is set to 0 further down. The
            // same is done with lastChangedUTC, stamped with the current time.
            execSafely(db, "ALTER TABLE jiffy_users add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_preferences add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_customers add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_projects add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_times add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_compensation_reset add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_base_worktimes add column rowState INT");
            execSafely(db, "ALTER TABLE jiffy_nfc_link add column rowState INT");

            execSafely(db, "update jiffy_users set rowState=0");
            execSafely(db, "update jiffy_preferences set rowState=0");
            execSafely(db, "update jiffy_customers set rowState=0");
            execSafely(db, "update jiffy_projects set rowState=0");
            execSafely(db, "update jiffy_times set rowState=0");
            execSafely(db, "update jiffy_compensation_reset set rowState=0");
            execSafely(db, "update jiffy_override_worktimes set rowState=0");
            execSafely(db, "update jiffy_base_worktimes set rowState=0");
            execSafely(db, "update jiffy_nfc_link set rowState=0");


            execSafely(db, "ALTER TABLE jiffy_users add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_preferences add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_customers add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_times add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_compensation_reset add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_base_worktimes add column lastChangedUTC BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_link add column lastChangedUTC BIGINT");


            // Clock.now() is read once per statement, so each table gets its own stamp, and these
            // may differ slightly.
            execSafely(db, "update jiffy_users set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_preferences set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_customers set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_times set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_compensation_reset set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_override_worktimes set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_base_worktimes set lastChangedUTC=" + Clock.now());
            execSafely(db, "update jiffy_nfc_link set lastChangedUTC=" + Clock.now());


            execSafely(db, "ALTER TABLE jiffy_times add column stopLongitude DOUBLE");
            execSafely(db, "ALTER TABLE jiffy_times add column stopLatitude DOUBLE");
            execSafely(db, "ALTER TABLE jiffy_times add column stopAccuracy FLOAT");
        }

        if (oldVersion < 17 && newVersion >= 17) {
            // Created with one column here. The version 32 step adds lastChanged, which the
            // two-value insert at the end of onUpgrade needs.
            execSafely(db, "CREATE TABLE jiffy_commit_counter (counter BIGINT)");
            execSafely(db, "Insert into jiffy_commit_counter (counter) values (0)");
        }

        if (oldVersion < 18 && newVersion >= 18) {
            execSafely(db, "ALTER TABLE jiffy_times add column note TEXT");
        }

        if (oldVersion < 19 && newVersion >= 19) {
            preferenceRepository.loadUserId();
            execSafely(db, "CREATE TABLE jiffy_time_tree(treeId integer primary key, userId integer, parentId integer, name VARCHAR(200), color int, archived boolean, worktime boolean, rowState Int, lastChangedUTC BIGINT)");
        }

        // This runs on every upgrade, whatever the old version. It comes after the blocks up to 19
        // and before the version 20 block, so it sees only the tables those earlier steps made.
        preferenceRepository.savePreferences(DataQueries.cache);

        if (oldVersion <= 20 && newVersion >= 20) {
            execSafely(db, "CREATE TABLE jiffy_compensation(compensationId integer primary key, userid INT, type INT, adjustment INT, dayInUTC BIGINT, zoneOffset INT, note TEXT, rowState INT,  lastChangedUTC BIGINT);");
            execSafely(db, "CREATE TABLE jiffy_compensation_cache(userid INT, dayInUTC BIGINT, zoneOffset INT, current INT, rowState INT,  lastChangedUTC BIGINT,  primary key(userid, dayInUTC, zoneOffset, rowState));");
            // Manual resets become type-0 compensation rows, with currentcompensation carried over
            // as the adjustment. Automatic resets are not copied.
            execSafely(db, "insert into jiffy_compensation(userid, type, dayInUTC, zoneOffset, adjustment, " +
                    " rowState, lastChangedUTC) select userid, 0, dayInUTC, zoneOffset, currentcompensation, " +
                    " rowState, lastChangedUTC from jiffy_compensation_reset where manual = 1;");
            // The NFC tables are dropped and recreated with integer ids. Badges and links from
            // before this step are not carried over.
            execSafely(db, "DROP TABLE jiffy_nfc_link");
            execSafely(db, "DROP TABLE jiffy_nfc_badge");
            execSafely(db, "CREATE TABLE jiffy_nfc_badge" +
                    "(userid INT, nfcId BIGINT, name TEXT, " +
                    " rowState INT,  lastChangedUTC BIGINT, primary key(userid, nfcId, rowState))");
            execSafely(db, "CREATE TABLE jiffy_nfc_link" +
                    "(userid INT, nfcId BIGINT, timeTreeId BIGINT, " +
                    " rowState INT,  lastChangedUTC BIGINT ,primary key(userid, nfcId, timeTreeId, rowState))");
        }

        // Every table gets uuid columns, and the row callbacks below fill them. Order matters: ids
        // are mapped first, then references are resolved from the maps, then unique indexes are
        // built.
        if (oldVersion <= 21 && newVersion >= 22) {
            execSafely(db, "ALTER TABLE jiffy_times add column startzone TEXT");
            execSafely(db, "ALTER TABLE jiffy_times add column stopzone TEXT");

            execSafely(db, "ALTER TABLE jiffy_time_tree add column uuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_time_tree add column uuidL BIGINT");
            execSafely(db, "ALTER TABLE jiffy_time_tree add column parentUuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_time_tree add column parentUuidL BIGINT");


            execSafely(db, "ALTER TABLE jiffy_times add column uuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_times add column uuidL BIGINT");
            execSafely(db, "ALTER TABLE jiffy_times add column ownerUuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_times add column ownerUuidL BIGINT");

            execSafely(db, "ALTER TABLE jiffy_nfc_badge add column uuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_badge add column uuidL BIGINT");

            execSafely(db, "ALTER TABLE jiffy_nfc_link add column nfcUuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_link add column nfcUuidL BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_link add column timeTreeUuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_link add column timeTreeUuidL BIGINT");

            execSafely(db, "ALTER TABLE jiffy_base_worktimes add column uuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_base_worktimes add column uuidL BIGINT");

            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column uuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column uuidL BIGINT");
            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column zoneName TEXT");

            execSafely(db, "ALTER TABLE jiffy_compensation add column uuidM BIGINT");
            execSafely(db, "ALTER TABLE jiffy_compensation add column uuidL BIGINT");
            execSafely(db, "ALTER TABLE jiffy_compensation add column zoneName TEXT");

            execSafely(db, "ALTER TABLE jiffy_purchases add column lastChanged BIGINT");

            ZoneLookup collector = new ZoneLookup();
            // Each queryEach runs its SELECT and hands every row to the callback object, which
            // receives v2queries so it can write back.
            v2queries.queryEach("Select timeId, uuidM, uuidL from jiffy_times", new TreeUuidMigration(this, 0, v2queries), null);
            v2queries.queryEach("Select compensationId, uuidM, uuidL, dayInUTC, zoneOffset from jiffy_compensation", new DbTask(2, this, collector, v2queries), null);
            // This rename only works if a jiffy_base_worktimes_copy table exists, and this block
            // creates that table further down. Otherwise the failure is swallowed.
            execSafely(db, "ALTER TABLE jiffy_base_worktimes_copy RENAME TO jiffy_base_worktimes");
            v2queries.queryEach("Select userid, weekday, uuidM, uuidL from jiffy_base_worktimes", new TreeUuidMigration(this, 1, v2queries), null);
            v2queries.queryEach("Select userid, UTC, zoneOffset, uuidM, uuidL from jiffy_override_worktimes", new TreeUuidMigration(this, 2, v2queries), null);
            final HashMap<Long, UUID> uuids = new HashMap<Long, UUID>();
            // The first tree pass records each treeId with its UUID in uuids. The parent pass
            // right after it reads parentId and resolves it through that map, so this pass must
            // finish first.
            v2queries.queryEach("Select treeId, uuidM, uuidL from jiffy_time_tree", new TreeUuidMigrationRunner(v2queries, uuids, 0), null);
            v2queries.queryEach("Select treeId, parentId, parentUuidM, parentUuidL from jiffy_time_tree", new TreeUuidMigrationRunner(uuids, v2queries), null);
            HashMap<Long, UUID> nfcIds = new HashMap<Long, UUID>();
            // Badge ids get their own map, nfcIds, which the link pass uses to resolve nfcId.
            v2queries.queryEach("Select nfcId, uuidM, uuidL from jiffy_nfc_badge", new TreeUuidMigrationRunner(v2queries, nfcIds, 2), null);
            // Negative tree ids -1 through -5 get fixed UUIDs, so links that point at them resolve
            // in the link pass even though no tree row carries those ids.
            uuids.put(-1l, SpecialUuids.uuidMinus1);
            uuids.put(-2l, SpecialUuids.uuidMinus2);
            uuids.put(-3l, SpecialUuids.uuidMinus3);
            uuids.put(-4l, SpecialUuids.uuidMinus4);
            uuids.put(-5l, SpecialUuids.uuidMinus5);
            // The link pass reads both maps: timeTreeId through uuids and nfcId through nfcIds.
            v2queries.queryEach("select nfcId, timeTreeId from jiffy_nfc_link", new NfcLinkUpdateMigration(uuids, v2queries, nfcIds), null);

            // This statement runs through v2queries.execute, not execSafely. Only rows with a null
            // lastChanged get the current time.
            v2queries.execute("update jiffy_purchases set lastChanged = " + Clock.now() + " where lastChanged is null", null);

            // The unique indexes are built only after every row has its uuid halves. If duplicate
            // pairs remain, creation fails inside execSafely and the table stays unindexed.
            execSafely(db, "CREATE UNIQUE INDEX id_index_base_worktimes on jiffy_base_worktimes (uuidM, uuidL)");
            execSafely(db, "CREATE UNIQUE INDEX id_index_override_work_times on jiffy_override_worktimes (uuidM, uuidL)");
            execSafely(db, "CREATE INDEX last_utc_jiffy_compensation_cache on jiffy_compensation_cache (userId, dayInUTC)");
            execSafely(db, "CREATE UNIQUE INDEX id_index_compensation on jiffy_compensation (uuidM, uuidL)");


            execSafely(db, "alter table jiffy_base_worktimes add column local int");
            // The text 'true' goes into INT columns here and below. Under SQLite type affinity,
            // text that is not numeric stays stored as text.
            execSafely(db, "update jiffy_base_worktimes set local = 'true'");
            // The rename and re-create add groupId to the key layout. The copy sets groupId to 0,
            // moves lastChangedUTC into lastChanged and marks every row local. The _copy table is
            // left in place.
            execSafely(db, "ALTER TABLE jiffy_base_worktimes RENAME TO jiffy_base_worktimes_copy");
            execSafely(db, "CREATE TABLE jiffy_base_worktimes (userid INT, groupId INT, uuidM BIGINT, uuidL BIGINT, weekday INT, " +
                    "worktime BIGINT, rowState INT, lastChanged BIGINT, local INT, primary key(uuidM, uuidL))");
            execSafely(db, "INSERT INTO jiffy_base_worktimes (userid, groupId, uuidM, uuidL, weekday, worktime, rowState, lastChanged, local ) SELECT " +
                    "userid, 0, uuidM, uuidL, weekday, worktime, rowState, lastChangedUTC, 'true' from jiffy_base_worktimes_copy");


            execSafely(db, "alter table jiffy_override_worktimes add column local int");
            execSafely(db, "update jiffy_override_worktimes set local = 'true'");
            execSafely(db, "alter table jiffy_compensation add column local int");
            execSafely(db, "update jiffy_compensation set local = 'true'");
            execSafely(db, "alter table jiffy_time_tree add column local int");
            execSafely(db, "update jiffy_time_tree set local = 'true'");
            execSafely(db, "alter table jiffy_times add column local int");
            execSafely(db, "update jiffy_times set local = 'true'");


            long userId = preferenceRepository.loadUserId();
            DatabaseHolder replacer = new DatabaseHolder(v2queries, userId);
            ZoneLookup collector1 = new ZoneLookup();
            // Override rows, with their UTC, offset and zone name, go to a callback built on the
            // DatabaseHolder and a fresh ZoneLookup. A third constructor form is used here.
            replacer.helper.queryEach("Select uuidM, uuidL, UTC, zoneOffset, zoneName from jiffy_override_worktimes", new TreeUuidMigration(replacer, 3, collector1), null);


            DatabaseHolder newInstance = new DatabaseHolder(v2queries, userId);
            // queryMap builds a map of rows through LastChangedRowReader. Only its values are
            // used, cast without a check to LastChangedEntry.
            for (LastChangedEntry mapValue : (Collection<LastChangedEntry>) newInstance.helper.queryMap("Select uuidM, uuidL, lastChangedUTC from jiffy_time_tree", new LastChangedRowReader(0, newInstance), null).values()) {
                // Entries whose changed flag is false keep their stored lastChangedUTC. Only the
                // flagged ones are written back.
                if (!mapValue.changed) {
                    continue;
                }
                ValueCollector collector2 = new ValueCollector();
                UUID treeHelper = mapValue.uuid;
                collector2.add(-5, treeHelper.getMostSignificantBits(), "uuidM");
                collector2.add(-5, treeHelper.getLeastSignificantBits(), "uuidL");
                collector2.add(-5, mapValue.lastChanged, "lastChanged");
                // The update targets one tree row through its two uuid halves. The entry's new
                // timestamp is bound as :lastChanged.
                newInstance.helper.execute("update jiffy_time_tree set lastChangedUTC=:lastChanged where uuidM=:uuidM and uuidL=:uuidL", collector2);
            }
            // Each table gets its own new DatabaseHolder. The column name passed follows each
            // table's current shape: the rebuilt base-worktimes table has lastChanged, not
            // lastChangedUTC.
            newInstance = new DatabaseHolder(v2queries, userId);
            newInstance.updateLastChanged("jiffy_override_worktimes", "lastChangedUTC");
            newInstance = new DatabaseHolder(v2queries, userId);
            newInstance.updateLastChanged("jiffy_base_worktimes", "lastChanged");
            newInstance = new DatabaseHolder(v2queries, userId);
            newInstance.updateLastChanged("jiffy_compensation", "lastChangedUTC");
            newInstance = new DatabaseHolder(v2queries, userId);
            newInstance.updateLastChanged("jiffy_times", "lastChangedUTC");

        }

        if (oldVersion <= 23 && newVersion >= 23) {
            execSafely(db, "ALTER TABLE jiffy_purchases add column rowState INT");
            execSafely(db, "update jiffy_purchases set rowState=0");

            execSafely(db, "alter table jiffy_purchases add column local int");
            execSafely(db, "update jiffy_purchases set local = 'true'");

            // The badge and link tables are rebuilt with uuid-based keys. The old tables stay
            // under _old names and are read by the INSERT…SELECT statements.
            execSafely(db, "alter table jiffy_nfc_badge rename to jiffy_nfc_badge_old");
            execSafely(db, "create table jiffy_nfc_badge (userId INT, uuidM BIGINT, uuidL BIGINT, name TEXT, local TEXT, rowState INT, " +
                    "lastChanged BIGINT, primary key(uuidM, uuidL))");
            execSafely(db, "insert into jiffy_nfc_badge (userId , uuidM , uuidL , name , local , rowState , lastChanged ) select " +
                    "userid, uuidM, uuidL, name, 'true', rowState, lastChangedUTC from jiffy_nfc_badge_old");

            execSafely(db, "alter table jiffy_nfc_link rename to jiffy_nfc_link_old");
            execSafely(db, "create table jiffy_nfc_link (userId INT, badgeUuidM BIGINT, badgeUuidL BIGINT, ownerUuidM BIGINT, ownerUuidL BIGINT, " +
                    "local TEXT, rowState INT, lastChanged BIGINT, primary key(badgeUuidM, badgeUuidL, ownerUuidM, ownerUuidL))");
            // Link columns are renamed on the way across: nfcUuid becomes badgeUuid, and
            // timeTreeUuid becomes ownerUuid. Every copied row is marked local 'true'.
            execSafely(db, "insert into jiffy_nfc_link (userId, badgeUuidM, badgeUuidL, ownerUuidM, ownerUuidL, local, rowState, lastChanged) " +
                    "select userid,  nfcUuidM, nfcUuidL, timeTreeUuidM, timeTreeUuidL, 'true', rowState, lastChangedUTC from jiffy_nfc_link_old");

            execSafely(db, "alter table jiffy_purchases add column purchaseToken TEXT");

            // The drop runs under the name shown. If no such index exists, the failure is ignored,
            // and the unique index on (uuidM, uuidL) is created either way.
            execSafely(db, "drop index uniqu_uuid_jiffy_time_tree");
            execSafely(db, "create UNIQUE index unique_uuid_jiffy_time_tree on jiffy_time_tree (uuidM, uuidL)");
        }

        if (oldVersion <= 24 && newVersion >= 24) {
            // remove older duplicate rows until the unique index can be created
            while (!execSafely(db, "create UNIQUE index IF NOT EXISTS unique_uuid_jiffy_times on jiffy_times (uuidM, uuidL)")) {
                // Descending timeId means the first row met for each uuid pair is the newest. With
                // timeIds 9 and 5 sharing a pair, row 9 deletes row 5, and any later visit to row
                // 5 deletes nothing more.
                Cursor cursor = db.rawQuery("select timeId, uuidL, uuidM, rowState from jiffy_times order by timeId desc", null);
                while (cursor.moveToNext()) {
                    // The select lists uuidL before uuidM so the three values line up with the
                    // placeholders "timeId<? and uuidL=? and uuidM=?". For each row, every row
                    // with the same uuid pair and a smaller timeId is deleted.
                    String[] timeId = new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)};
                    db.delete("jiffy_times", "timeId<? and uuidL=? and uuidM=? ", timeId);
                }
                // Closing the cursor before retrying the index lets the next pass, if one is
                // needed, start from fresh query results.
                cursor.close();
            }
            // Once duplicates are gone, start and stop zone names are filled for rows that still
            // lack them.
            long userId = preferenceRepository.loadUserId();
            DatabaseHolder holder = new DatabaseHolder(v2queries, userId);
            ZoneLookup collector = new ZoneLookup();
            // The statement is compiled once and shared by every batch, through the DbTask built
            // below.
            NamedParamStatement statement = holder.helper.statement("Update jiffy_times set startzone = :startZone, stopzone = :stopZone where uuidM = :uuidM and uuidL = :uuidL");
            while (true) {
                // The loop ends only when no row has a null startzone, so each batch must set
                // startzone on the rows it receives.
                Long count = holder.helper.queryLong("select count(*) from jiffy_times where startzone is null", null);
                if (count.intValue() == 0) {
                    break;
                }
                // At most 1000 rows are handled per batch, and the count is checked again before
                // the next one.
                holder.helper.queryEach("select userid, projectid, timeid, uuidM, uuidL, starttime, stoptime, zoneoffsetstart, zoneoffsetstop, startzone, stopzone, longitude, latitude, accuracy, note, rowState, lastChangedUTC " +
                        "from jiffy_times where startzone is null limit 1000", new DbTask(0, holder, collector, statement), null);
            }
        }

        if (oldVersion <= 25 && newVersion >= 25) {
            // IF NOT EXISTS lets this step pass quietly on databases that already have the index.
            execSafely(db, "create index IF NOT EXISTS active_jiffy_time_tree on jiffy_time_tree (rowState, archived)");
        }

        if (oldVersion <= 26 && newVersion >= 26) {
            execSafely(db, "ALTER TABLE jiffy_time_tree add column expanded BOOLEAN");
        }

        if (oldVersion <= 27 && newVersion >= 27) {
            // Only for upgrades that reach this step, the static DataQueries.database is set to
            // this upgrade's repository, which wraps the db handle passed to onUpgrade.
            DataQueries.database = preferenceRepository;
        }

        if (oldVersion <= 28 && newVersion >= 28) {
            // purchaseToken was already added in the version 23 step. Where it exists, this ALTER
            // fails inside execSafely.
            execSafely(db, "alter table jiffy_purchases add column purchaseToken TEXT");
            execSafely(db, "ALTER TABLE jiffy_base_worktimes add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_compensation_reset add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_link add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_nfc_badge add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_preferences add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_purchases add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_times add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_time_tree add column serverTimeStamp BIGINT");
            execSafely(db, "ALTER TABLE jiffy_users add column serverTimeStamp BIGINT");

            execSafely(db, "ALTER TABLE jiffy_compensation_reset add column lastChanged BIGINT");
            // Each lastChanged is copied from lastChangedUTC only where still null. This must
            // happen before the serverTimeStamp copies below, which read lastChanged.
            execSafely(db, "UPDATE jiffy_compensation_reset set lastChanged=lastChangedUTC where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_compensation add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_compensation set lastChanged=lastChangedUTC where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_compensation_cache add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_compensation_cache set lastChanged=lastChangedUTC  where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_override_worktimes add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_override_worktimes set lastChanged=lastChangedUTC  where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_preferences add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_preferences set lastChanged=lastChangedUTC  where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_times add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_times set lastChanged=lastChangedUTC  where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_time_tree add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_time_tree set lastChanged=lastChangedUTC  where lastChanged is null");

            execSafely(db, "ALTER TABLE jiffy_users add column lastChanged BIGINT");
            execSafely(db, "UPDATE jiffy_users set lastChanged=lastChangedUTC  where lastChanged is null");

            // Every row's serverTimeStamp is set to its lastChanged, with no null filter.
            execSafely(db, "UPDATE jiffy_base_worktimes set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_compensation_reset set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_nfc_link set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_nfc_badge set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_override_worktimes set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_preferences set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_purchases set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_times set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_time_tree set serverTimeStamp=lastChanged");
            execSafely(db, "UPDATE jiffy_users set serverTimeStamp=lastChanged");

            // jiffy_surroundings is rebuilt empty, then gets one row per jiffy_times row that
            // holds that entry's start location.
            execSafely(db, "drop TABLE jiffy_surroundings;");
            execSafely(db, "CREATE TABLE jiffy_surroundings (uuidM BIGINT, uuidL BIGINT, rowState INT, local INT, lastChanged BIGINT, serverTimeStamp BIGINT, entryUuidM BIGINT, entryUuidL BIGINT, type INT, longitude DOUBLE, latitude DOUBLE, accuracy FLOAT, primary key(uuidM, uuidL));");

            Cursor cursor = db.rawQuery("select uuidM, uuidL, longitude, latitude, accuracy, rowState, local, lastChanged, serverTimeStamp from jiffy_times", null);
            // This nested transaction is committed only as part of the transaction the framework
            // holds around onUpgrade.
            db.beginTransaction();
            while (cursor.moveToNext()) {
                // Each surroundings row gets a new random UUID. The entry's own uuid halves go
                // into entryUuidM and entryUuidL.
                UUID newUuid = UUID.randomUUID();
                ContentValues values = new ContentValues();
                values.put("uuidM", newUuid.getMostSignificantBits());
                values.put("uuidL", newUuid.getLeastSignificantBits());
                values.put("rowState", cursor.getInt(5));
                values.put("local", cursor.getInt(6));
                values.put("lastChanged", cursor.getLong(7));
                values.put("serverTimeStamp", cursor.getLong(8));
                values.put("entryUuidM", cursor.getLong(0));
                values.put("entryUuidL", cursor.getLong(1));
                values.put("longitude", cursor.getDouble(2));
                values.put("latitude", cursor.getDouble(3));
                values.put("accuracy", cursor.getFloat(4));
                db.insert("jiffy_surroundings", null, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            cursor.close();
            // Existing log rows are dropped. The version 29 step drops the table again and
            // recreates it with the _id shape that onCreate uses.
            execSafely(db, "DROP TABLE log");
            execSafely(db, "CREATE TABLE log(id BIGINT primary key, timeStamp BIGINT, type TEXT, note TEXT);");
        }

        if (oldVersion <= 29 && newVersion >= 29) {
            execSafely(db, "DROP TABLE log");
            execSafely(db, "CREATE TABLE log(_id INTEGER PRIMARY KEY, timeStamp BIGINT, type TEXT, note TEXT);");
        }

        if (oldVersion <= 30 && newVersion >= 30) {
            // Every time-tree node gets worktime 1, whatever value it had.
            execSafely(db, "update jiffy_time_tree set worktime = 1");
        }

        if (oldVersion <= 31 && newVersion >= 31) {
            execSafely(db, "ALTER TABLE jiffy_times add column locked BIGINT");
            // Existing rows read the default 0 for the new sharedFrom columns, matching the
            // onCreate definition.
            execSafely(db, "ALTER TABLE jiffy_time_tree add column sharedFromUuidM BIGINT default 0");
            execSafely(db, "ALTER TABLE jiffy_time_tree add column sharedFromUuidL BIGINT default 0");

        }

        if (oldVersion <= 32 && newVersion >= 32) {
            // This adds the column that the two-value counter insert at the end of onUpgrade
            // depends on.
            execSafely(db, "ALTER TABLE jiffy_commit_counter add column lastChanged BIGINT");
        }

        if (oldVersion <= 33 && newVersion >= 33) {
            // The index is only attempted. If the name already exists, execSafely skips it.
            execSafely(db, "CREATE INDEX last_start_time_per_owner on jiffy_times (ownerUuidM, ownerUuIdL, startTime)");
        }

        if (oldVersion <= 34 && newVersion >= 34) {
            execSafely(db, "CREATE INDEX id_active_jiffy_time_tree on jiffy_time_tree (rowState, archived, uuidL, uuidM)");
        }
        if (oldVersion <= 35 && newVersion >= 35) {
            // Existing rows read 0 for lastStartTime through the column default.
            execSafely(db, "ALTER TABLE jiffy_time_tree add column lastStartTime BIGINT default 0");
        }

        // This runs after every upgrade, whichever blocks ran. A count of zero, from a missing
        // row, triggers the insert of a (0,0) row.
        Long counter = preferenceRepository.queries.queryLong("select count(*) from jiffy_commit_counter", null);
        // A null result counts as zero, so a missing count also triggers the insert.
        if ((counter != null ? counter : 0L) == 0) {
            // The insert supplies two values, which needs both counter and lastChanged. Tables
            // upgraded from the version 17 shape get lastChanged in the version 32 step.
            preferenceRepository.database.execSQL("insert into Jiffy_commit_counter values (0,0)");
        }
    }
}
