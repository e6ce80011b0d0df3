package unnamed;

import com.sybemex.jiffy.data.AppDatabase_Impl;
import com.sybemex.jiffy.data.DevelopDatabase_Impl;
import com.sybemex.jiffy.logging.LogDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * One delegate per database, chosen by its constructor; every method switches on kind, so a new
 * database needs a constructor plus a branch in each switch.
 */
public final class SchemaDelegate extends np1 {
    /**
     * 0 is the app database, 1 the develop database and 2 the log database; the switches treat
     * every value other than 0 and 1 like 2.
     */
    public final byte kind;
    public final n42 database;

    public SchemaDelegate(LogDatabase_Impl logDatabase) {
        // The first string must equal the identity hash that a() writes into room_master_table for
        // kind 2; change both together.
        super("06734fae3554ea1da4e895a07c9665f2", 1, "c7d1f77fa6d5b96878dbd6f31fadff14");
        this.kind = 2;
        this.database = logDatabase;
    }

    public SchemaDelegate(DevelopDatabase_Impl developDatabase) {
        // The first string must equal the identity hash that a() writes into room_master_table for
        // kind 1.
        super("ee8e9548326f149ff1a201ccc1f1d0c3", 1, "e68e95be089358db3b188588b8f76591");
        this.kind = 1;
        this.database = developDatabase;
    }

    public SchemaDelegate(AppDatabase_Impl appDatabase) {
        // The first string must equal the identity hash that a() writes into room_master_table for
        // kind 0.
        super("fc678f6a0a55a027e7e7db0fefb7a863", 6, "8dcddc6e7d25eaa7d8774ce9c0939821");
        this.kind = 0;
        this.database = appDatabase;
    }

    @Override
    public final void c(dl2 sqlConnection) {
        switch (this.kind) {
            case 0:
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `day_start`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `summary_cache`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `work_time_adjustment`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `balance_adjustment`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `preferences`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `dismissed`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `purchase`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `time_entry`");
                return;
            case 1:
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `absence_types`");
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `absences`");
                return;
            default:
                eh3.b(sqlConnection, "DROP TABLE IF EXISTS `log`");
                return;
        }
    }

    @Override
    public final void t(dl2 sqlConnection) {
        switch (this.kind) {
            case 0:
                int initialVersion = AppDatabase_Impl.initialVersion;
                ((AppDatabase_Impl) this.database).s(sqlConnection);
                return;
            case 1:
                eh3.b(sqlConnection, "PRAGMA foreign_keys = ON");
                ((DevelopDatabase_Impl) this.database).s(sqlConnection);
                return;
            default:
                ((LogDatabase_Impl) this.database).s(sqlConnection);
                return;
        }
    }

    @Override
    public final void a(dl2 sqlConnection) {
        switch (this.kind) {
            case 0:
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `day_start` (`dayId` INTEGER NOT NULL, `startOfDay` INTEGER NOT NULL, `zoneOffset` INTEGER NOT NULL, `zoneId` TEXT NOT NULL, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `summary_cache` (`dayId` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `totalWorkTime` INTEGER NOT NULL, `expectedWorkTime` INTEGER NOT NULL, `runningBalance` INTEGER NOT NULL, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`, `schedule`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `work_time_adjustment` (`dayId` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `newExpectedWorkTime` INTEGER NOT NULL, `note` TEXT, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`, `schedule`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `balance_adjustment` (`dayId` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `value` INTEGER NOT NULL, `type` TEXT NOT NULL, `note` TEXT, `lastChanged` INTEGER NOT NULL, PRIMARY KEY(`dayId`, `schedule`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `preferences` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `dismissed` (`name` TEXT NOT NULL, `count` INTEGER NOT NULL, `first` INTEGER NOT NULL, `last` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `purchase` (`sku` TEXT NOT NULL, `originalJson` TEXT, `status` TEXT, `orderId` TEXT, `purchaseToken` TEXT, `type` TEXT, `title` TEXT, `description` TEXT, `purchaseTime` INTEGER, `price` TEXT, PRIMARY KEY(`sku`))");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `time_entry` (`id` TEXT NOT NULL, `rowState` TEXT NOT NULL, `synced` INTEGER NOT NULL, `lastChanged` INTEGER NOT NULL, `lastChangedMethod` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `locked` INTEGER NOT NULL, `note` TEXT, `startEpoch` INTEGER NOT NULL, `startZoneId` TEXT NOT NULL, `stopEpoch` INTEGER, `stopZoneId` TEXT, PRIMARY KEY(`id`))");
                // The hash inserted below must match the first argument of the AppDatabase_Impl
                // constructor.
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                eh3.b(sqlConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc678f6a0a55a027e7e7db0fefb7a863')");
                return;
            case 1:
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `absence_types` (`id` TEXT NOT NULL, `text` TEXT, PRIMARY KEY(`id`))");
                // absences.typeId references absence_types.id, so absence_types has to exist
                // first; the index below on typeId is what w() expects as its single index.
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `absences` (`id` TEXT NOT NULL, `startDayId` INTEGER NOT NULL, `endDayId` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `schedule` INTEGER NOT NULL, `typeId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`typeId`) REFERENCES `absence_types`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                eh3.b(sqlConnection, "CREATE INDEX IF NOT EXISTS `index_absences_typeId` ON `absences` (`typeId`)");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                eh3.b(sqlConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee8e9548326f149ff1a201ccc1f1d0c3')");
                return;
            default:
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` TEXT, `tag` TEXT, `msg` TEXT)");
                eh3.b(sqlConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                eh3.b(sqlConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06734fae3554ea1da4e895a07c9665f2')");
                return;
        }
    }

    @Override
    public final void s(dl2 sqlConnection) {
    }

    @Override
    public final void u(dl2 sqlConnection) {
    }

    @Override
    public final void v(dl2 sqlConnection) {
        switch (this.kind) {
            case 0:
                a50.f(sqlConnection);
                return;
            case 1:
                a50.f(sqlConnection);
                return;
            default:
                a50.f(sqlConnection);
                return;
        }
    }

    @Override
    public final n5 w(dl2 sqlConnection) {
        switch (this.kind) {
            case 0:
                // LinkedHashMap keeps the columns in declaration order, so the Expected text reads
                // like the CREATE statement; map equality does not depend on that order.
                Map hashMap = new LinkedHashMap();
                // The boolean follows NOT NULL and the integer gives the column's place in the
                // PRIMARY KEY, with 0 meaning outside it, as in the CREATE statements in a().
                hashMap.put("dayId", new en2("dayId", "INTEGER", true, 1, null, 1));
                hashMap.put("startOfDay", new en2("startOfDay", "INTEGER", true, 0, null, 1));
                hashMap.put("zoneOffset", new en2("zoneOffset", "INTEGER", true, 0, null, 1));
                hashMap.put("zoneId", new en2("zoneId", "TEXT", true, 0, null, 1));
                hashMap.put("lastChanged", new en2("lastChanged", "INTEGER", true, 0, null, 1));
                hn2 tableInfo = new hn2("day_start", hashMap, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo = nf3.B(sqlConnection, "day_start");
                if (!tableInfo.equals(tableInfoReadTableInfo)) {
                    return new n5(false, "day_start(com.sybemex.jiffy.data.entity.DayStart).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoReadTableInfo, (byte) 1);
                }
                Map hashMap2 = new LinkedHashMap();
                hashMap2.put("dayId", new en2("dayId", "INTEGER", true, 1, null, 1));
                // A composite key numbers its columns in order: PRIMARY KEY(dayId, schedule) gives
                // dayId 1 and schedule 2.
                hashMap2.put("schedule", new en2("schedule", "INTEGER", true, 2, null, 1));
                hashMap2.put("totalWorkTime", new en2("totalWorkTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("expectedWorkTime", new en2("expectedWorkTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("runningBalance", new en2("runningBalance", "INTEGER", true, 0, null, 1));
                hashMap2.put("lastChanged", new en2("lastChanged", "INTEGER", true, 0, null, 1));
                hn2 tableInfo2 = new hn2("summary_cache", hashMap2, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo2 = nf3.B(sqlConnection, "summary_cache");
                if (!tableInfo2.equals(tableInfoReadTableInfo2)) {
                    return new n5(false, "summary_cache(com.sybemex.jiffy.data.entity.SumCache).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoReadTableInfo2, (byte) 1);
                }
                Map hashMap3 = new LinkedHashMap();
                hashMap3.put("dayId", new en2("dayId", "INTEGER", true, 1, null, 1));
                hashMap3.put("schedule", new en2("schedule", "INTEGER", true, 2, null, 1));
                hashMap3.put("newExpectedWorkTime", new en2("newExpectedWorkTime", "INTEGER", true, 0, null, 1));
                // note is nullable in the CREATE statement, so it is expected with false here;
                // adding NOT NULL in one place without the other fails validation.
                hashMap3.put("note", new en2("note", "TEXT", false, 0, null, 1));
                hashMap3.put("lastChanged", new en2("lastChanged", "INTEGER", true, 0, null, 1));
                hn2 tableInfo3 = new hn2("work_time_adjustment", hashMap3, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo3 = nf3.B(sqlConnection, "work_time_adjustment");
                if (!tableInfo3.equals(tableInfoReadTableInfo3)) {
                    return new n5(false, "work_time_adjustment(com.sybemex.jiffy.data.entity.WorkTimeAdjustment).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoReadTableInfo3, (byte) 1);
                }
                Map hashMap4 = new LinkedHashMap();
                hashMap4.put("dayId", new en2("dayId", "INTEGER", true, 1, null, 1));
                hashMap4.put("schedule", new en2("schedule", "INTEGER", true, 2, null, 1));
                hashMap4.put("value", new en2("value", "INTEGER", true, 0, null, 1));
                hashMap4.put("type", new en2("type", "TEXT", true, 0, null, 1));
                hashMap4.put("note", new en2("note", "TEXT", false, 0, null, 1));
                hashMap4.put("lastChanged", new en2("lastChanged", "INTEGER", true, 0, null, 1));
                hn2 tableInfo4 = new hn2("balance_adjustment", hashMap4, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo4 = nf3.B(sqlConnection, "balance_adjustment");
                if (!tableInfo4.equals(tableInfoReadTableInfo4)) {
                    return new n5(false, "balance_adjustment(com.sybemex.jiffy.data.entity.BalanceAdjustment).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoReadTableInfo4, (byte) 1);
                }
                Map hashMap5 = new LinkedHashMap();
                hashMap5.put("name", new en2("name", "TEXT", true, 1, null, 1));
                hashMap5.put("value", new en2("value", "TEXT", false, 0, null, 1));
                hn2 tableInfo5 = new hn2("preferences", hashMap5, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo5 = nf3.B(sqlConnection, "preferences");
                if (!tableInfo5.equals(tableInfoReadTableInfo5)) {
                    return new n5(false, "preferences(com.sybemex.jiffy.data.entity.Prefs).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoReadTableInfo5, (byte) 1);
                }
                Map hashMap6 = new LinkedHashMap();
                hashMap6.put("name", new en2("name", "TEXT", true, 1, null, 1));
                hashMap6.put("count", new en2("count", "INTEGER", true, 0, null, 1));
                hashMap6.put("first", new en2("first", "INTEGER", true, 0, null, 1));
                hashMap6.put("last", new en2("last", "INTEGER", true, 0, null, 1));
                hn2 tableInfo6 = new hn2("dismissed", hashMap6, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo6 = nf3.B(sqlConnection, "dismissed");
                if (!tableInfo6.equals(tableInfoReadTableInfo6)) {
                    return new n5(false, "dismissed(com.sybemex.jiffy.data.entity.Dismissed).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoReadTableInfo6, (byte) 1);
                }
                Map hashMap7 = new LinkedHashMap();
                hashMap7.put("sku", new en2("sku", "TEXT", true, 1, null, 1));
                // Every purchase column except sku is nullable, and only sku has a nonzero key
                // position.
                hashMap7.put("originalJson", new en2("originalJson", "TEXT", false, 0, null, 1));
                hashMap7.put("status", new en2("status", "TEXT", false, 0, null, 1));
                hashMap7.put("orderId", new en2("orderId", "TEXT", false, 0, null, 1));
                hashMap7.put("purchaseToken", new en2("purchaseToken", "TEXT", false, 0, null, 1));
                hashMap7.put("type", new en2("type", "TEXT", false, 0, null, 1));
                hashMap7.put("title", new en2("title", "TEXT", false, 0, null, 1));
                hashMap7.put("description", new en2("description", "TEXT", false, 0, null, 1));
                hashMap7.put("purchaseTime", new en2("purchaseTime", "INTEGER", false, 0, null, 1));
                hashMap7.put("price", new en2("price", "TEXT", false, 0, null, 1));
                hn2 tableInfo7 = new hn2("purchase", hashMap7, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo7 = nf3.B(sqlConnection, "purchase");
                if (!tableInfo7.equals(tableInfoReadTableInfo7)) {
                    return new n5(false, "purchase(com.sybemex.jiffy.data.entity.PurchaseItem).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoReadTableInfo7, (byte) 1);
                }
                Map hashMap8 = new LinkedHashMap();
                hashMap8.put("id", new en2("id", "TEXT", true, 1, null, 1));
                hashMap8.put("rowState", new en2("rowState", "TEXT", true, 0, null, 1));
                hashMap8.put("synced", new en2("synced", "INTEGER", true, 0, null, 1));
                hashMap8.put("lastChanged", new en2("lastChanged", "INTEGER", true, 0, null, 1));
                hashMap8.put("lastChangedMethod", new en2("lastChangedMethod", "TEXT", true, 0, null, 1));
                hashMap8.put("ownerId", new en2("ownerId", "TEXT", true, 0, null, 1));
                hashMap8.put("locked", new en2("locked", "INTEGER", true, 0, null, 1));
                hashMap8.put("note", new en2("note", "TEXT", false, 0, null, 1));
                hashMap8.put("startEpoch", new en2("startEpoch", "INTEGER", true, 0, null, 1));
                hashMap8.put("startZoneId", new en2("startZoneId", "TEXT", true, 0, null, 1));
                // stopEpoch and stopZoneId are the only nullable time columns, so the start values
                // are required while the stop values may be missing.
                hashMap8.put("stopEpoch", new en2("stopEpoch", "INTEGER", false, 0, null, 1));
                hashMap8.put("stopZoneId", new en2("stopZoneId", "TEXT", false, 0, null, 1));
                hn2 tableInfo8 = new hn2("time_entry", hashMap8, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo8 = nf3.B(sqlConnection, "time_entry");
                return !tableInfo8.equals(tableInfoReadTableInfo8) ? new n5(false, "time_entry(com.sybemex.jiffy.data.entity.RoomTimeEntry).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoReadTableInfo8, (byte) 1) : new n5(true, null, (byte) 1);
            case 1:
                Map hashMap9 = new LinkedHashMap();
                hashMap9.put("id", new en2("id", "TEXT", true, 1, null, 1));
                hashMap9.put("text", new en2("text", "TEXT", false, 0, null, 1));
                hn2 tableInfo9 = new hn2("absence_types", hashMap9, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo9 = nf3.B(sqlConnection, "absence_types");
                if (!tableInfo9.equals(tableInfoReadTableInfo9)) {
                    return new n5(false, "absence_types(com.sybemex.jiffy.data.entity.AbsenceType).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoReadTableInfo9, (byte) 1);
                }
                Map hashMap10 = new LinkedHashMap();
                hashMap10.put("id", new en2("id", "TEXT", true, 1, null, 1));
                hashMap10.put("startDayId", new en2("startDayId", "INTEGER", true, 0, null, 1));
                hashMap10.put("endDayId", new en2("endDayId", "INTEGER", true, 0, null, 1));
                hashMap10.put("timeZone", new en2("timeZone", "TEXT", true, 0, null, 1));
                hashMap10.put("schedule", new en2("schedule", "INTEGER", true, 0, null, 1));
                hashMap10.put("typeId", new en2("typeId", "TEXT", true, 0, null, 1));
                hashMap10.put("duration", new en2("duration", "INTEGER", true, 0, null, 1));
                hashMap10.put("note", new en2("note", "TEXT", false, 0, null, 1));
                // absences is the only table with a foreign key or an index, so its sets are
                // filled; every other table compares against empty sets.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                // Must match the FOREIGN KEY clause: parent absence_types, NO ACTION on update and
                // delete, typeId mapped to id.
                linkedHashSet.add(new fn2("absence_types", "NO ACTION", "NO ACTION", i01.z("typeId"), i01.z("id")));
                LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                // false matches the non-unique CREATE INDEX in a(), and typeId is listed with ASC
                // order.
                linkedHashSet2.add(new gn2("index_absences_typeId", false, i01.z("typeId"), i01.z("ASC")));
                hn2 tableInfo10 = new hn2("absences", hashMap10, linkedHashSet, linkedHashSet2);
                hn2 tableInfoReadTableInfo10 = nf3.B(sqlConnection, "absences");
                return !tableInfo10.equals(tableInfoReadTableInfo10) ? new n5(false, "absences(com.sybemex.jiffy.data.entity.Absence).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoReadTableInfo10, (byte) 1) : new n5(true, null, (byte) 1);
            default:
                Map hashMap11 = new LinkedHashMap();
                hashMap11.put("id", new en2("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("time", new en2("time", "INTEGER", true, 0, null, 1));
                hashMap11.put("level", new en2("level", "TEXT", false, 0, null, 1));
                hashMap11.put("tag", new en2("tag", "TEXT", false, 0, null, 1));
                hashMap11.put("msg", new en2("msg", "TEXT", false, 0, null, 1));
                hn2 tableInfo11 = new hn2("log", hashMap11, new LinkedHashSet(), new LinkedHashSet());
                hn2 tableInfoReadTableInfo11 = nf3.B(sqlConnection, "log");
                return !tableInfo11.equals(tableInfoReadTableInfo11) ? new n5(false, "log(com.sybemex.jiffy.logging.LogEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoReadTableInfo11, (byte) 1) : new n5(true, null, (byte) 1);
        }
    }
}
