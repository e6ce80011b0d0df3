/*
 * Supplies Room's open helper with the schema for three databases, choosing the tables by kind: 0
 * for the app database with eight tables at schema version 6, 1 for the develop database with two
 * absence tables at version 1, and any other value, 2 in use, for the log database at version 1.
 * openHelper must run first: it stores the configuration's callbacks and wraps this delegate in a
 * RoomOpenHelper. That helper then calls createAllTables and onCreate for a new file, onPreMigrate
 * before migrations, dropAllTables for a destructive one, onValidateSchema to check the tables and
 * onOpen on each open. Of these, dropAllTables, onCreate and onOpen also forward to the stored
 * callbacks, while the static clearTables empties tables on its own.
 */
package unnamed;

import com.sybemex.jiffy.data.AppDatabase_Impl;
import com.sybemex.jiffy.data.DevelopDatabase_Impl;
import com.sybemex.jiffy.logging.LogDatabase_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Set once by the constructor; each switch below handles 0 and 1 itself and sends every other
     * value to the log-database branch. Because the constructor narrows an int, passing 258 gives
     * (byte) 2, while 256 gives 0.
     */
    public final byte kind;
    public final RoomDatabase database;
    /**
     * Handed to RoomOpenHelper, which compares it with the hash stored in room_master_table on
     * open; legacyHash is the other value it accepts.
     */
    public final String identityHash;
    public final String legacyHash;
    /** The callbacks of the database's configuration, set by openHelper. */
    public List<RoomDatabase.Callback> callbacks = Collections.emptyList();

    public SchemaDelegate(String identityHash, int version, String legacyHash, int kind, RoomDatabase database) {
        // The schema version the open helper compares with the file's stored version, 6 for the
        // app database, so an older file is migrated before use.
        super(version);
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
        this.kind = (byte) kind;
        this.database = database;
    }

    /** Builds the open helper that runs this delegate for the given configuration. */
    public SupportSQLiteOpenHelper openHelper(DatabaseConfiguration config) {
        // A null callback list becomes the empty list, so the loops in dropAllTables, onCreate and
        // onOpen never see null; calling this again replaces the list with the newer
        // configuration's.
        callbacks = config.callbacks == null ? Collections.emptyList() : config.callbacks;
        // This delegate does nothing until this RoomOpenHelper, passed as the open callback below,
        // receives the framework's create, upgrade and open events.
        RoomOpenHelper callback = new RoomOpenHelper(config, this, identityHash, legacyHash);
        // The helper gets the configuration's context and name; the file itself opens only when a
        // readable or writable database is first requested.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    /** Empties the given tables in one transaction, children before parents, for clearAllTables. */
    public static void clearTables(RoomDatabase database, String... tables) {
        // Throws when called on the main thread unless the database allows main-thread queries, so
        // callers must run this on a background thread.
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back, so no table is left half cleared.
            database.beginTransaction();
            for (String table : tables) {
                // Each name is back-quoted and pasted into the SQL as is; an empty tables array
                // runs no DELETE but still commits, checkpoints and vacuums.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction so the committed deletes are copied out of the write-ahead
            // log; the returned cursor is only closed, its rows unread.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction still holds the connection; otherwise VACUUM rebuilds the file without
            // the freed pages.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Log database: schema version 1 and kind 2, which every switch handles in its default branch.
     */
    public SchemaDelegate(LogDatabase_Impl logDatabase) {
        // The first string must equal the identity hash that createAllTables() writes into room_master_table for
        // kind 2; change both together.
        this("06734fae3554ea1da4e895a07c9665f2", 1, "c7d1f77fa6d5b96878dbd6f31fadff14", 2, logDatabase);
    }

    /**
     * Develop database: schema version 1 and kind 1.
     */
    public SchemaDelegate(DevelopDatabase_Impl developDatabase) {
        // The first string must equal the identity hash that createAllTables() writes into room_master_table for
        // kind 1.
        this("ee8e9548326f149ff1a201ccc1f1d0c3", 1, "e68e95be089358db3b188588b8f76591", 1, developDatabase);
    }

    /**
     * App database: schema version 6 and kind 0.
     */
    public SchemaDelegate(AppDatabase_Impl appDatabase) {
        // The first string must equal the identity hash that createAllTables() writes into room_master_table for
        // kind 0.
        this("fc678f6a0a55a027e7e7db0fefb7a863", 6, "8dcddc6e7d25eaa7d8774ce9c0939821", 0, appDatabase);
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase sqlConnection) {
        // IF EXISTS lets each drop succeed on a file where that table was never created;
        // room_master_table is not dropped here.
        switch (this.kind) {
            case 0:
                sqlConnection.execSQL("DROP TABLE IF EXISTS `day_start`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `summary_cache`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `work_time_adjustment`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `balance_adjustment`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `preferences`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `dismissed`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `purchase`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `time_entry`");
                break;
            case 1:
                sqlConnection.execSQL("DROP TABLE IF EXISTS `absence_types`");
                sqlConnection.execSQL("DROP TABLE IF EXISTS `absences`");
                break;
            default:
                sqlConnection.execSQL("DROP TABLE IF EXISTS `log`");
                break;
        }
        // Callbacks hear onDestructiveMigration only after this kind's tables are gone.
        for (RoomDatabase.Callback callback : callbacks) {
            callback.onDestructiveMigration(sqlConnection);
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase sqlConnection) {
        // The per-kind step runs before the callbacks' onOpen below.
        switch (this.kind) {
            case 0:
                int initialVersion = AppDatabase_Impl.NO_FLAGS;
                ((AppDatabase_Impl) this.database).s(sqlConnection);
                break;
            case 1:
                // SQLite leaves foreign-key enforcement off on each new connection, so it is
                // turned on at every open; without it the reference from absences.typeId to
                // absence_types.id would go unchecked.
                sqlConnection.execSQL("PRAGMA foreign_keys = ON");
                ((DevelopDatabase_Impl) this.database).s(sqlConnection);
                break;
            default:
                ((LogDatabase_Impl) this.database).s(sqlConnection);
                break;
        }
        for (RoomDatabase.Callback callback : callbacks) {
            callback.onOpen(sqlConnection);
        }
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase sqlConnection) {
        // IF NOT EXISTS turns each statement into a no-op for a table already present; each branch
        // ends by writing its identity hash as the row with id 42, which INSERT OR REPLACE
        // overwrites rather than duplicates.
        switch (this.kind) {
            case 0:
                // One row per dayId, the only key column.
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `day_start` (`dayId` INTEGER NOT NULL, `startOfDay` INTEGER NOT NULL, `zoneOffset` INTEGER NOT NULL, `zoneId` TEXT NOT NULL, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`))");
                // Keyed by the pair (dayId, schedule), so each day holds one row per schedule;
                // work_time_adjustment and balance_adjustment below use the same pair.
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `summary_cache` (`dayId` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `totalWorkTime` INTEGER NOT NULL, `expectedWorkTime` INTEGER NOT NULL, `runningBalance` INTEGER NOT NULL, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`, `schedule`))");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `work_time_adjustment` (`dayId` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `newExpectedWorkTime` INTEGER NOT NULL, `note` TEXT, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`, `schedule`))");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `balance_adjustment` (`dayId` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `value` INTEGER NOT NULL, `type` TEXT NOT NULL, `note` TEXT, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`, `schedule`))");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `dismissed` (`name` TEXT NOT NULL, `count` INTEGER NOT NULL, `first` INTEGER NOT NULL, `last` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // Keyed by sku, so a plain insert of a second row with the same sku fails on the
                // key; every other column may be null.
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`sku` TEXT NOT NULL, `originalJson` TEXT, `status` TEXT, `orderId` TEXT, `purchaseToken` TEXT, `type` TEXT, `title` TEXT, `description` TEXT, `purchaseTime` INTEGER, `price` TEXT, PRIMARY KEY(`sku`))");
                // Besides note, stopEpoch and stopZoneId are the only nullable columns, while
                // startEpoch and startZoneId are NOT NULL.
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `time_entry` (`id` TEXT NOT NULL, `rowState` TEXT NOT NULL, `synced` INTEGER NOT NULL, `lastChanged` INTEGER NOT NULL, `lastChangedMethod` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `locked` INTEGER NOT NULL, `note` TEXT, `startEpoch` INTEGER NOT NULL, `startZoneId` TEXT NOT NULL, `stopEpoch` INTEGER, `stopZoneId` TEXT, PRIMARY KEY(`id`))");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqlConnection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc678f6a0a55a027e7e7db0fefb7a863')");
                return;
            case 1:
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `absence_types` (`id` TEXT NOT NULL, `text` TEXT, PRIMARY KEY(`id`))");
                // absences.typeId references absence_types.id, so absence_types has to exist
                // first; the index below on typeId is what onValidateSchema() expects as its single index.
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `absences` (`id` TEXT NOT NULL, `startDayId` INTEGER NOT NULL, `endDayId` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `schedule` INTEGER NOT NULL, `typeId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`typeId`) REFERENCES `absence_types`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                sqlConnection.execSQL("CREATE INDEX IF NOT EXISTS `index_absences_typeId` ON `absences` (`typeId`)");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqlConnection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee8e9548326f149ff1a201ccc1f1d0c3')");
                return;
            default:
                // AUTOINCREMENT makes SQLite hand out ids that never reuse those of deleted rows.
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` TEXT, `tag` TEXT, `msg` TEXT)");
                sqlConnection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqlConnection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06734fae3554ea1da4e895a07c9665f2')");
                return;
        }
    }

    /**
     * Room calls this after createAllTables on a brand-new file; it only forwards to the
     * callbacks.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase sqlConnection) {
        for (RoomDatabase.Callback callback : callbacks) {
            callback.onCreate(sqlConnection);
        }
    }

    /**
     * No kind runs anything after its migrations.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase sqlConnection) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase sqlConnection) {
        // All three kinds make the same call, dropping FTS sync triggers before migrations run.
        switch (this.kind) {
            case 0:
                DBUtil.dropFtsSyncTriggers(sqlConnection);
                return;
            case 1:
                DBUtil.dropFtsSyncTriggers(sqlConnection);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(sqlConnection);
                return;
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqlConnection) {
        // Each table's expected shape is built in column order and compared with TableInfo.read on
        // the live connection. The first mismatch returns false with a message naming the table
        // and listing the expected and found shapes, and only a pass on every table returns true.
        switch (this.kind) {
            case 0:
                Map hashMap = new LinkedHashMap();
                // The boolean follows NOT NULL and the integer gives the column's place in the
                // PRIMARY KEY, with 0 meaning outside it, as in the CREATE statements in createAllTables().
                hashMap.put("dayId", new TableInfo.Column("dayId", "INTEGER", true, 1, null, 1));
                hashMap.put("startOfDay", new TableInfo.Column("startOfDay", "INTEGER", true, 0, null, 1));
                hashMap.put("zoneOffset", new TableInfo.Column("zoneOffset", "INTEGER", true, 0, null, 1));
                hashMap.put("zoneId", new TableInfo.Column("zoneId", "TEXT", true, 0, null, 1));
                hashMap.put("lastChanged", new TableInfo.Column("lastChanged", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected for
                // day_start.
                TableInfo tableInfo = new TableInfo("day_start", hashMap, new LinkedHashSet(), new LinkedHashSet());
                // TableInfo.read describes the table as it is in the file, so the check catches a
                // file whose tables differ from what createAllTables writes.
                TableInfo tableInfoReadTableInfo = TableInfo.read(sqlConnection, "day_start");
                if (!tableInfo.equals(tableInfoReadTableInfo)) {
                    // Returns at the first mismatch, so later tables go unchecked; the message
                    // gives the table name, an entity class in parentheses, then the expected and
                    // found descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "day_start(com.sybemex.jiffy.data.entity.DayStart).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoReadTableInfo);
                }
                Map hashMap2 = new LinkedHashMap();
                hashMap2.put("dayId", new TableInfo.Column("dayId", "INTEGER", true, 1, null, 1));
                // schedule is key position 2 after dayId at 1, matching PRIMARY KEY(`dayId`,
                // `schedule`); a file keyed as (schedule, dayId) would swap the positions and fail
                // the check.
                hashMap2.put("schedule", new TableInfo.Column("schedule", "INTEGER", true, 2, null, 1));
                hashMap2.put("totalWorkTime", new TableInfo.Column("totalWorkTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("expectedWorkTime", new TableInfo.Column("expectedWorkTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("runningBalance", new TableInfo.Column("runningBalance", "INTEGER", true, 0, null, 1));
                hashMap2.put("lastChanged", new TableInfo.Column("lastChanged", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("summary_cache", hashMap2, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo2 = TableInfo.read(sqlConnection, "summary_cache");
                if (!tableInfo2.equals(tableInfoReadTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "summary_cache(com.sybemex.jiffy.data.entity.SumCache).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoReadTableInfo2);
                }
                Map hashMap3 = new LinkedHashMap();
                hashMap3.put("dayId", new TableInfo.Column("dayId", "INTEGER", true, 1, null, 1));
                hashMap3.put("schedule", new TableInfo.Column("schedule", "INTEGER", true, 2, null, 1));
                hashMap3.put("newExpectedWorkTime", new TableInfo.Column("newExpectedWorkTime", "INTEGER", true, 0, null, 1));
                // note is the only column here with notNull false, matching the nullable note
                // column in work_time_adjustment.
                hashMap3.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                hashMap3.put("lastChanged", new TableInfo.Column("lastChanged", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("work_time_adjustment", hashMap3, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo3 = TableInfo.read(sqlConnection, "work_time_adjustment");
                if (!tableInfo3.equals(tableInfoReadTableInfo3)) {
                    return new RoomOpenHelper.ValidationResult(false, "work_time_adjustment(com.sybemex.jiffy.data.entity.WorkTimeAdjustment).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoReadTableInfo3);
                }
                Map hashMap4 = new LinkedHashMap();
                hashMap4.put("dayId", new TableInfo.Column("dayId", "INTEGER", true, 1, null, 1));
                hashMap4.put("schedule", new TableInfo.Column("schedule", "INTEGER", true, 2, null, 1));
                hashMap4.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                hashMap4.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap4.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                hashMap4.put("lastChanged", new TableInfo.Column("lastChanged", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("balance_adjustment", hashMap4, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo4 = TableInfo.read(sqlConnection, "balance_adjustment");
                if (!tableInfo4.equals(tableInfoReadTableInfo4)) {
                    return new RoomOpenHelper.ValidationResult(false, "balance_adjustment(com.sybemex.jiffy.data.entity.BalanceAdjustment).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoReadTableInfo4);
                }
                Map hashMap5 = new LinkedHashMap();
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap5.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("preferences", hashMap5, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo5 = TableInfo.read(sqlConnection, "preferences");
                if (!tableInfo5.equals(tableInfoReadTableInfo5)) {
                    return new RoomOpenHelper.ValidationResult(false, "preferences(com.sybemex.jiffy.data.entity.Prefs).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoReadTableInfo5);
                }
                Map hashMap6 = new LinkedHashMap();
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap6.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap6.put("first", new TableInfo.Column("first", "INTEGER", true, 0, null, 1));
                hashMap6.put("last", new TableInfo.Column("last", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo6 = new TableInfo("dismissed", hashMap6, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo6 = TableInfo.read(sqlConnection, "dismissed");
                if (!tableInfo6.equals(tableInfoReadTableInfo6)) {
                    return new RoomOpenHelper.ValidationResult(false, "dismissed(com.sybemex.jiffy.data.entity.Dismissed).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoReadTableInfo6);
                }
                Map hashMap7 = new LinkedHashMap();
                // purchase expects only sku to be NOT NULL and key column 1; all nine other
                // columns are nullable.
                hashMap7.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                hashMap7.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, 1));
                hashMap7.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                hashMap7.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
                hashMap7.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, 1));
                hashMap7.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap7.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap7.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap7.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, 1));
                hashMap7.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("purchase", hashMap7, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo7 = TableInfo.read(sqlConnection, "purchase");
                if (!tableInfo7.equals(tableInfoReadTableInfo7)) {
                    return new RoomOpenHelper.ValidationResult(false, "purchase(com.sybemex.jiffy.data.entity.PurchaseItem).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoReadTableInfo7);
                }
                Map hashMap8 = new LinkedHashMap();
                hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap8.put("rowState", new TableInfo.Column("rowState", "TEXT", true, 0, null, 1));
                hashMap8.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
                hashMap8.put("lastChanged", new TableInfo.Column("lastChanged", "INTEGER", true, 0, null, 1));
                hashMap8.put("lastChangedMethod", new TableInfo.Column("lastChangedMethod", "TEXT", true, 0, null, 1));
                hashMap8.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, 1));
                hashMap8.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
                hashMap8.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                hashMap8.put("startEpoch", new TableInfo.Column("startEpoch", "INTEGER", true, 0, null, 1));
                hashMap8.put("startZoneId", new TableInfo.Column("startZoneId", "TEXT", true, 0, null, 1));
                hashMap8.put("stopEpoch", new TableInfo.Column("stopEpoch", "INTEGER", false, 0, null, 1));
                hashMap8.put("stopZoneId", new TableInfo.Column("stopZoneId", "TEXT", false, 0, null, 1));
                TableInfo tableInfo8 = new TableInfo("time_entry", hashMap8, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo8 = TableInfo.read(sqlConnection, "time_entry");
                // The last app table decides the result directly: a mismatch yields false with its
                // message, otherwise ValidationResult(true, null) reports all eight tables as
                // matching.
                return !tableInfo8.equals(tableInfoReadTableInfo8) ? new RoomOpenHelper.ValidationResult(false, "time_entry(com.sybemex.jiffy.data.entity.RoomTimeEntry).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoReadTableInfo8) : new RoomOpenHelper.ValidationResult(true, null);
            case 1:
                Map hashMap9 = new LinkedHashMap();
                hashMap9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap9.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                TableInfo tableInfo9 = new TableInfo("absence_types", hashMap9, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo9 = TableInfo.read(sqlConnection, "absence_types");
                if (!tableInfo9.equals(tableInfoReadTableInfo9)) {
                    return new RoomOpenHelper.ValidationResult(false, "absence_types(com.sybemex.jiffy.data.entity.AbsenceType).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoReadTableInfo9);
                }
                Map hashMap10 = new LinkedHashMap();
                hashMap10.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap10.put("startDayId", new TableInfo.Column("startDayId", "INTEGER", true, 0, null, 1));
                hashMap10.put("endDayId", new TableInfo.Column("endDayId", "INTEGER", true, 0, null, 1));
                hashMap10.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0, null, 1));
                hashMap10.put("schedule", new TableInfo.Column("schedule", "INTEGER", true, 0, null, 1));
                hashMap10.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, 1));
                hashMap10.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap10.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                // Expects one foreign key from typeId to absence_types.id with NO ACTION on update
                // and on delete, as declared in the CREATE TABLE for absences.
                linkedHashSet.add(new TableInfo.ForeignKey("absence_types", "NO ACTION", "NO ACTION", Collections.singletonList("typeId"), Collections.singletonList("id")));
                LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                // false matches the non-unique CREATE INDEX in createAllTables(), and typeId is listed with ASC
                // order.
                linkedHashSet2.add(new TableInfo.Index("index_absences_typeId", false, Collections.singletonList("typeId"), Collections.singletonList("ASC")));
                // Unlike every other table here, absences is compared with non-empty foreign-key
                // and index sets.
                TableInfo tableInfo10 = new TableInfo("absences", hashMap10, linkedHashSet, linkedHashSet2);
                TableInfo tableInfoReadTableInfo10 = TableInfo.read(sqlConnection, "absences");
                return !tableInfo10.equals(tableInfoReadTableInfo10) ? new RoomOpenHelper.ValidationResult(false, "absences(com.sybemex.jiffy.data.entity.Absence).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoReadTableInfo10) : new RoomOpenHelper.ValidationResult(true, null);
            default:
                Map hashMap11 = new LinkedHashMap();
                // log's id is INTEGER, NOT NULL and key column 1; level, tag and msg are the
                // nullable columns.
                hashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap11.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
                hashMap11.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                hashMap11.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, 1));
                TableInfo tableInfo11 = new TableInfo("log", hashMap11, new LinkedHashSet(), new LinkedHashSet());
                TableInfo tableInfoReadTableInfo11 = TableInfo.read(sqlConnection, "log");
                // The log database has a single table, so its comparison alone gives the result.
                return !tableInfo11.equals(tableInfoReadTableInfo11) ? new RoomOpenHelper.ValidationResult(false, "log(com.sybemex.jiffy.logging.LogEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoReadTableInfo11) : new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
