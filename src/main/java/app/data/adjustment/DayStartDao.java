/*
 * Stores and reads day_start rows through Room. The two insert methods run a prepared INSERT OR
 * REPLACE adapter inside an explicit transaction. The three finders each acquire a pooled query
 * and run it outside any transaction. Each finder maps at most one row into a DayStart and returns
 * null when nothing matches. Every finder closes its cursor and releases its statement in a
 * finally block, so a mapping error still returns the query to Room's pool.
 */
package app.data.adjustment;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.jiffy.helpers.JiffyHelpers;
import app.model2.DayId;
import app.model3.DayStart;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

public final class DayStartDao implements TaskDao {

  public final RoomDatabase database;

  public final JiffyHelpers converter = new JiffyHelpers();

  /**
   * Variant 0 of the adapter issues INSERT OR REPLACE, so a row that conflicts with a key or
   * unique constraint replaces the stored one. Both insert methods use this adapter.
   */
  public final DayStartInsertAdapter insertOrReplaceAdapter;

  /**
   * Variant 1 issues INSERT OR ABORT, which fails the statement on a conflict instead of replacing
   * the row.
   */
  public final DayStartInsertAdapter insertOrAbortAdapter;

  /**
   * Variant 0 deletes rows whose dayId is lower than the bound argument.
   */
  public final DayStartDeleteQuery deleteBeforeQuery;

  /**
   * Any non-zero variant deletes every row in day_start.
   */
  public final DayStartDeleteQuery deleteAllQuery;

  /**
   * All four statement holders share one database. The insert adapters also receive this DAO.
   */
  public DayStartDao(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceAdapter = new DayStartInsertAdapter(this, database, 0);
    this.insertOrAbortAdapter = new DayStartInsertAdapter(this, database, 1);
    this.deleteBeforeQuery = new DayStartDeleteQuery(database, 0);
    this.deleteAllQuery = new DayStartDeleteQuery(database, 1);
  }

  @Override
  public void insert(DayStart value) {
    // Room rejects this blocking call when the current thread carries a suspending coroutine
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(value);
      // Commit is marked only if the insert returned normally. If it throws, endTransaction in the
      // finally block rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DayStart> values) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element rolls back every row.
      // An empty list just opens and commits an empty transaction.
      insertOrReplaceAdapter.insert(values);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DayStart findByDayId(DayId value) {
    // Ordering by startOfDay with LIMIT 1 picks the earliest start when several rows share the
    // dayId. For example, starts 2000 and 1000 for the same day yield the 1000 row.
    final String sql = "SELECT * FROM day_start WHERE dayId=? ORDER BY startOfDay LIMIT 1";
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    // Reading the field dereferences value, so a null DayId throws before any query runs.
    final long _tmp = value.value;
    statement.bindLong(1, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      // Column indexes are looked up by name, so the mapping does not depend on column order, but
      // it throws if a column is missing.
      final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
      final int _cursorIndexOfStartOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startOfDay");
      final int _cursorIndexOfZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffset");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChanged");
      final DayStart _result;
      // moveToFirst is false on an empty result, which becomes the null return.
      if (_cursor.moveToFirst()) {
        final int dayId;
        dayId = _cursor.getInt(_cursorIndexOfDayId);
        final DayId _tmpDayId = new DayId(dayId);
        final long startOfDay;
        startOfDay = _cursor.getLong(_cursorIndexOfStartOfDay);
        final int zoneOffset;
        zoneOffset = _cursor.getInt(_cursorIndexOfZoneOffset);
        final String zoneId;
        // Only zoneId is checked for SQL NULL before reading.
        if (_cursor.isNull(_cursorIndexOfZoneId)) {
          zoneId = null;
        } else {
          zoneId = _cursor.getString(_cursorIndexOfZoneId);
        }
        final long lastChanged;
        lastChanged = _cursor.getLong(_cursorIndexOfLastChanged);
        // The DayStart constructor takes its arguments in a different order from the columns:
        // zoneOffset, startOfDay, lastChanged, dayId, zoneId.
        _result = new DayStart(zoneOffset, startOfDay, lastChanged, _tmpDayId, zoneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool. The statement must not
      // be used after release.
      _cursor.close();
      statement.release();
    }
  }

  @Override
  public DayStart findFirst() {
    // Sorting by dayId and then startOfDay returns the earliest start of the lowest day. With rows
    // (5,1000), (5,2000) and (7,500) as (dayId, startOfDay), it returns (5,1000).
    final String sql = "SELECT * FROM day_start order by dayId ASC, startOfDay ASC limit 1";
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
      final int _cursorIndexOfStartOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startOfDay");
      final int _cursorIndexOfZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffset");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChanged");
      final DayStart _result;
      if (_cursor.moveToFirst()) {
        final int dayId;
        dayId = _cursor.getInt(_cursorIndexOfDayId);
        final DayId _tmpDayId = new DayId(dayId);
        final long startOfDay;
        startOfDay = _cursor.getLong(_cursorIndexOfStartOfDay);
        final int zoneOffset;
        zoneOffset = _cursor.getInt(_cursorIndexOfZoneOffset);
        final String zoneId;
        if (_cursor.isNull(_cursorIndexOfZoneId)) {
          zoneId = null;
        } else {
          zoneId = _cursor.getString(_cursorIndexOfZoneId);
        }
        final long lastChanged;
        lastChanged = _cursor.getLong(_cursorIndexOfLastChanged);
        _result = new DayStart(zoneOffset, startOfDay, lastChanged, _tmpDayId, zoneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  @Override
  public DayStart findLast() {
    // Both keys descend, so the same rows give (7,500): the highest dayId wins before startOfDay
    // is compared.
    final String sql = "SELECT * FROM day_start order by dayId DESC, startOfDay DESC limit 1";
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
      final int _cursorIndexOfStartOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startOfDay");
      final int _cursorIndexOfZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOffset");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChanged");
      final DayStart _result;
      if (_cursor.moveToFirst()) {
        final int dayId;
        dayId = _cursor.getInt(_cursorIndexOfDayId);
        final DayId _tmpDayId = new DayId(dayId);
        final long startOfDay;
        startOfDay = _cursor.getLong(_cursorIndexOfStartOfDay);
        final int zoneOffset;
        zoneOffset = _cursor.getInt(_cursorIndexOfZoneOffset);
        final String zoneId;
        if (_cursor.isNull(_cursorIndexOfZoneId)) {
          zoneId = null;
        } else {
          zoneId = _cursor.getString(_cursorIndexOfZoneId);
        }
        final long lastChanged;
        lastChanged = _cursor.getLong(_cursorIndexOfLastChanged);
        _result = new DayStart(zoneOffset, startOfDay, lastChanged, _tmpDayId, zoneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

}
