package app.data.adjustment;

import a9.h1_2;
import a9.j0_2;
import a9.l1_2;
import a9.m0_2;
import a9.u1;

import android.accounts.Account;
import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.q1_2;

import app.work2.AppHelper;
import app.work2.CacheWriter;
import app.jiffy.helpers.JiffyHelpers;
import app.model2.DayId;
import app.model3.SumCache;
import h8.g_2;
import h8.o_2;
import h8.p_2;
import j.d_2;
import u2.h_2;
import q2.f0_2;
import q2.k0_2;

/**
 * What the five Object fields hold depends on which constructor ran. Each build method casts them
 * to its own types, so calling the wrong one fails with ClassCastException.
 */
public final class SummaryCacheDao {
    // Selects which variant this instance represents.
    public int kind;
    public Object database;
    public Object cacheWriter;
    public Object converter;
    public Object deleteStatement;
    public Object clearStatement;

    public SummaryCacheDao(int kind) {
        this.kind = kind;
        // Only kind 3 fills a field here. For any other kind every field stays null.
        if (this.kind != 3) return;
        clearStatement = i6.a_2.q;
    }

    public SummaryCacheDao(j0_2 config) {
        this(config, 0);
        kind = 4;
    }

    /**
     * The kind argument is ignored. After this constructor kind is always 4.
     */
    public SummaryCacheDao(j0_2 config, int kind) {
        this.kind = 4;
        this.database = config.a;
        this.cacheWriter = config.b;
        this.converter = config.c;
        this.deleteStatement = config.d;
        this.clearStatement = config.e;
    }

    public SummaryCacheDao(Application application, o_2 serviceLocator, AppHelper appHelper, p_2 defaultFactory, g_2 viewModelFactories) {
        this.kind = 7;
        this.database = application;
        this.cacheWriter = serviceLocator;
        this.converter = appHelper;
        this.deleteStatement = pickDefaultFactory(defaultFactory);
        this.clearStatement = pickDefaultFactory(viewModelFactories);
    }

    /**
     * An empty set gives null. More than one element, or a single null element, throws
     * IllegalStateException.
     */
    public static q1_2 pickDefaultFactory(g_2 defaultFactory) {
        if (defaultFactory.isEmpty()) return null;
        if (defaultFactory.size() > 1) throw new IllegalStateException("At most one default view model factory is expected. Found " + defaultFactory);
        q1_2 factory = (q1_2) defaultFactory.iterator().next();
        if (factory == null) throw new IllegalStateException("Default view model factory must not be null.");
        return factory;
    }

    /**
     * Both delete queries are created once and reused: deleteStatement deletes by day range, and
     * clearStatement clears the whole table.
     */
    public SummaryCacheDao(f0_2 __db) {
        this.kind = 0;
        this.converter = new JiffyHelpers();
        this.database = __db;
        this.cacheWriter = new CacheWriter(this, __db, 12);
        this.deleteStatement = new SummaryCacheDeleteQuery(__db, 0);
        this.clearStatement = new SummaryCacheDeleteQuery(__db, 1);
    }

    /**
     * Only database and clearStatement are required. Every missing name goes into one message, for
     * example "Missing required properties: execution uiOrientation".
     */
    public final j0_2 buildConfig() {
        String missingProperty = "";
        if (((l1_2) database) == null) {
            missingProperty += " execution";
        }

        if (((Integer) clearStatement) == null) {
            missingProperty += " uiOrientation";
        }
        if (!missingProperty.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingProperty);
        }

        return new j0_2((l1_2) database, (u1) cacheWriter, (u1) converter, (Boolean) deleteStatement, (Integer) clearStatement);
    }

    /**
     * Requires database, converter and clearStatement. cacheWriter and deleteStatement may be
     * null.
     */
    public final m0_2 buildFrameInfo() {
        String missingProperty = "";
        if (((String) database) == null) {
            missingProperty += " type";
        }

        if (((u1) converter) == null) {
            missingProperty += " frames";
        }
        if (((Integer) clearStatement) == null) {
            missingProperty += " overflowCount";
        }
        if (!missingProperty.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingProperty);
        }

        return new m0_2((String) database, (String) cacheWriter, (u1) converter, (h1_2) deleteStatement, (Integer) clearStatement);
    }

    public final l5.h_2 buildAccountInfo() {
        return new l5.h_2((Account) database, (r.b_2) cacheWriter, null, (String) converter, (String) deleteStatement, (i6.a_2) clearStatement);
    }

    /**
     * Returns only the first matching row, or null if none matches. Columns are looked up by name,
     * so the table's column order does not matter. The cursor and the statement are both released
     * in finally, even when reading throws.
     */
    public final SumCache findSummary(DayId dayId, int schedule) {
        k0_2 _statement = k0_2.a("SELECT * FROM summary_cache where  dayId=? and schedule=?", 2);
        // Bound in SQL order: position 1 is dayId, position 2 is schedule.
        _statement.t(1, dayId.value);
        _statement.t(2, schedule);
        ((f0_2) database).b();
        Cursor _cursor = fd.e_2.J((f0_2) database, _statement);
        try {
            final int _cursorIndexOfDayId = d6.a_2.s(_cursor, "dayId");
            final int _cursorIndexOfDayId_1 = d6.a_2.s(_cursor, "schedule");
            final int _cursorIndexOfTotalWorkTime = d6.a_2.s(_cursor, "totalWorkTime");
            final int _cursorIndexOfExpectedWorkTime = d6.a_2.s(_cursor, "expectedWorkTime");
            final int _cursorIndexOfRunningBalance = d6.a_2.s(_cursor, "runningBalance");
            final int _cursorIndexOfLastChanged = d6.a_2.s(_cursor, "lastChanged");
            if (_cursor.moveToFirst()) {
                final DayId _tmpDayId;
                final int _tmpSchedule;
                final long _tmpTotalWorkTime;
                final long _tmpExpectedWorkTime;
                final long _tmpRunningBalance;
                final long _tmpLastChanged;
                _tmpDayId = new DayId(_cursor.getInt(_cursorIndexOfDayId));

                _tmpSchedule = _cursor.getInt(_cursorIndexOfDayId_1);
                _tmpTotalWorkTime = _cursor.getLong(_cursorIndexOfTotalWorkTime);
                _tmpExpectedWorkTime = _cursor.getLong(_cursorIndexOfExpectedWorkTime);
                _tmpRunningBalance = _cursor.getLong(_cursorIndexOfRunningBalance);
                _tmpLastChanged = _cursor.getLong(_cursorIndexOfLastChanged);
                return new app.model3.SumCache(_tmpDayId, _tmpSchedule, _tmpTotalWorkTime, _tmpExpectedWorkTime, _tmpRunningBalance, _tmpLastChanged);
            } else {
                return null;
            }
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Because the query uses >=, this removes the given day and all later days for that schedule.
     * The statement is taken before the transaction opens and handed back only after it closes,
     * even if execution throws.
     */
    public final void deleteByDay(DayId dayId, int schedule) {
        ((f0_2) database).b();
        final h_2 _stmt = ((d_2) deleteStatement).c();
        _stmt.t(1, dayId.value);
        _stmt.t(2, schedule);
        ((f0_2) database).c();
        try {
            _stmt.C();
            ((f0_2) database).q();
        } finally {
            ((f0_2) database).f();
            ((d_2) deleteStatement).r(_stmt);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Kind 1 returns "[]" only when clearStatement and deleteStatement are the same
            // reference. Otherwise it returns "[".
            case 1: {
                StringBuilder builder = new StringBuilder("[");
                if (clearStatement == deleteStatement) {
                    builder.append("]");
                }
                String string = builder.toString();
                return string;
            }
            default: {
                return super.toString();
            }
        }
    }
}
