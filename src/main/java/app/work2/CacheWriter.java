/*
 * Builds the insert statements that Room runs, one table for each instance, chosen by kind.
 * createQuery gives the SQL text, and bind fills its placeholders through the static bindRow.
 * EntityUpsertAdapter also calls bindRow to fill the SET part of its updates. Ids are written as
 * text from JiffyHelpers.formatUuid and day ids as longs from JiffyHelpers.dayIdValue. Any kind
 * other than 7, 8, 11, 13 or 14 falls to the summary cache insert in both switches.
 */
package app.work2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.Absence;
import app.model3.AbsenceType;
import app.model3.Dismissed;
import app.model3.Preference;
import app.model3.PurchaseItem;
import app.model3.SumCache;

/**
 * Inserts one kind of row; kind picks the table: 7 absence types, 8 absences, 11 purchases, 12
 * summary cache rows, 13 dismissed counts and 14 preferences. Absences and their types fail on a
 * clashing id, the others replace the clashing row.
 */
public final class CacheWriter extends EntityInsertionAdapter {
    /**
     * createQuery and bindRow must agree for a kind. Any value without its own case, 12 included,
     * gets the summary cache SQL and binding.
     */
    public final int kind;
    public final Object dao;

    public CacheWriter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The cases are not in kind order. The default covers 12 and every unlisted kind.
        switch (kind) {
            case 8:
                return "INSERT OR ABORT INTO `absences` (`id`,`startDayId`,`endDayId`,`timeZone`,`schedule`,`typeId`,`duration`,`note`) VALUES (?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `absence_types` (`id`,`text`) VALUES (?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `preferences` (`name`,`value`) VALUES (?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `dismissed` (`name`,`count`,`first`,`last`) VALUES (?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `purchase` (`sku`,`originalJson`,`status`,`orderId`,`purchaseToken`,`type`,`title`,`description`,`purchaseTime`,`price`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `summary_cache` (`dayId`,`schedule`,`totalWorkTime`,`expectedWorkTime`,`runningBalance`,`lastChanged`) VALUES (?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Kept apart in a static method so that updates can bind the same columns in the same
        // order.
        bindRow(kind, statement, entity);
    }

    /** Binds the columns of the given kind's row in the order of its insert. */
    public static void bindRow(int kind, SupportSQLiteStatement statement, Object entity) {
        // Placeholders are 1-based and follow the column list of the same kind's insert. For
        // example, kind 8 binds id at 1 and note at 8.
        switch (kind) {
            case 8: {
                Absence absence = (Absence) entity;
                // bindString is called without a null check for id, the day ids, timeZone and
                // typeId. Only note goes through bindText.
                statement.bindString(1, JiffyHelpers.formatUuid(absence.id));
                statement.bindLong(2, JiffyHelpers.dayIdValue(absence.startDayId));
                statement.bindLong(3, JiffyHelpers.dayIdValue(absence.endDayId));
                statement.bindString(4, absence.timeZone);
                statement.bindLong(5, absence.schedule);
                statement.bindString(6, JiffyHelpers.formatUuid(absence.typeId));
                statement.bindLong(7, absence.duration);
                // A null note is stored as SQL NULL.
                bindText(statement, 8, absence.note);
                return;
            }
            case 7: {
                AbsenceType type = (AbsenceType) entity;
                statement.bindString(1, JiffyHelpers.formatUuid(type.id));
                bindText(statement, 2, type.text);
                return;
            }
            case 11: {
                PurchaseItem purchase = (PurchaseItem) entity;
                statement.bindString(1, purchase.sku);
                bindText(statement, 2, purchase.originalJson);
                // Enum values are stored by their name, so a status of ACTIVE is stored as the
                // text "ACTIVE". A null status becomes NULL.
                bindText(statement, 3, purchase.status == null ? null : purchase.status.name());
                bindText(statement, 4, purchase.orderId);
                bindText(statement, 5, purchase.purchaseToken);
                bindText(statement, 6, purchase.type == null ? null : purchase.type.name());
                bindText(statement, 7, purchase.title);
                bindText(statement, 8, purchase.description);
                // purchaseTime is a boxed Long. Null binds NULL, and any other value is unboxed
                // into the long column.
                if (purchase.purchaseTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, purchase.purchaseTime);
                }
                bindText(statement, 10, purchase.price);
                return;
            }
            case 14: {
                Preference preference = (Preference) entity;
                // The preference key is stored as the string form of name. A null name throws
                // here.
                statement.bindString(1, preference.name.toString());
                bindText(statement, 2, preference.value);
                return;
            }
            case 13: {
                Dismissed dismissed = (Dismissed) entity;
                statement.bindString(1, dismissed.name);
                statement.bindLong(2, dismissed.count);
                statement.bindLong(3, dismissed.first);
                statement.bindLong(4, dismissed.last);
                return;
            }
            // Covers 12 and every kind not matched above. All six columns are longs.
            default: {
                SumCache cache = (SumCache) entity;
                statement.bindLong(1, JiffyHelpers.dayIdValue(cache.dayId));
                statement.bindLong(2, cache.schedule);
                statement.bindLong(3, cache.totalWorkTime);
                statement.bindLong(4, cache.expectedWorkTime);
                statement.bindLong(5, cache.runningBalance);
                statement.bindLong(6, cache.lastChanged);
            }
        }
    }

    /** Binds SQL NULL for a null text. */
    public static void bindText(SupportSQLiteStatement statement, int index, String text) {
        // Lets nullable text columns hold NULL instead of an empty string.
        if (text == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, text);
        }
    }
}
