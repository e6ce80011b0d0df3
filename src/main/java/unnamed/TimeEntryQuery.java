/*
 * Reads time_entry rows from a SqlConnection and turns each into a TimeEntry, with queryKind
 * choosing one of three fixed SQL statements inside next. Every branch prepares its statement,
 * resolves column positions by name, decodes each column through converters.typeConverters into
 * UUIDs, Instants, ZoneIds, a state int and a Destination, and closes the statement in a finally
 * block. Kind 0 and the default branch read at most one row and return a TimeEntry or null. Kind 1
 * collects every row into an ArrayList. Both fields are final and set only in the constructor, so
 * an instance keeps no state between calls.
 */
package unnamed;

import app.model3.Destination;

public final class TimeEntryQuery implements NextValueFunction {
  /**
   * Supplies typeConverters, which performs every text-to-UUID, epoch-to-Instant, text-to-ZoneId,
   * state and Destination conversion below, so replacing it changes how each column is decoded.
   */
  public final ConverterHolder converters;

  /** Selects the query: 0 = running entry, 1 = all entries, other = last changed entry. */
  public final byte queryKind;

  /**
   * Stores both values without checks. A queryKind of 2, -1 or anything besides 0 and 1 selects
   * the default branch. A null converters only fails, with NullPointerException, once a row is
   * actually decoded.
   */
  public TimeEntryQuery(ConverterHolder converters, byte queryKind) {
    this.queryKind=queryKind;
    this.converters = converters;
  }

  @Override
  public final Object next(Object object) {
    // Declared once outside the switch and loaded from the field only when a row is decoded.
    ConverterHolder converters;
    switch (this.queryKind) {
      case 0: {
        SqlConnection _connection = (SqlConnection) object;
        // Only active rows whose stopEpoch is missing or negative qualify. The ORDER BY decides
        // which one comes first, and LIMIT 1 keeps at most one, so any further matches are
        // ignored.
        String _sql = "Select * from time_entry where rowState = 'active' and (stopEpoch is null or stopEpoch < 0) order by stopEpoch desc limit 1";
        // Prepared before the try, so a failing prepare has no statement to close. Everything
        // after it runs inside the try, so the finally closes the statement even when a decode
        // check throws.
        final SqlStatement _stmt = _connection.prepare(_sql);
        try {
          // Positions are resolved by column name rather than assumed from Select *, so the
          // table's column order does not matter to the reads below. Each index is looked up once
          // and reused for the getter calls.
          final int _columnIndexOfId = CheckUtil.columnIndex(_stmt, "id");
          final int _columnIndexOfRowState = CheckUtil.columnIndex(_stmt, "rowState");
          final int _columnIndexOfSynced = CheckUtil.columnIndex(_stmt, "synced");
          final int _columnIndexOfLastChanged = CheckUtil.columnIndex(_stmt, "lastChanged");
          final int _columnIndexOfLastChangedMethod = CheckUtil.columnIndex(_stmt, "lastChangedMethod");
          final int _columnIndexOfOwnerId = CheckUtil.columnIndex(_stmt, "ownerId");
          final int _columnIndexOfLocked = CheckUtil.columnIndex(_stmt, "locked");
          final int _columnIndexOfNote = CheckUtil.columnIndex(_stmt, "note");
          final int _columnIndexOfStartEpoch = CheckUtil.columnIndex(_stmt, "startEpoch");
          final int _columnIndexOfStartZoneId = CheckUtil.columnIndex(_stmt, "startZoneId");
          final int _columnIndexOfStopEpoch = CheckUtil.columnIndex(_stmt, "stopEpoch");
          final int _columnIndexOfStopZoneId = CheckUtil.columnIndex(_stmt, "stopZoneId");
          final TimeEntry _result;
          // step moves to the first result row and reports whether one exists. If it returns
          // false, there is no qualifying entry and the branch returns null rather than throwing.
          if (_stmt.step()) {
            final String _tmpId;
            // id and ownerId are read without an isNull check, so parseUuid receives whatever
            // getText yields for that column.
            _tmpId = _stmt.getText(_columnIndexOfId);
            final java.util.UUID _tmpId_1;
            converters = this.converters;
            _tmpId_1=converters.typeConverters.parseUuid(_tmpId);String _tmpRowState;
            if (_stmt.isNull(_columnIndexOfRowState)) {
              _tmpRowState = null;
            } else {
              _tmpRowState = _stmt.getText(_columnIndexOfRowState);
            }
            final int _tmpRowState_1;
            // stateFlag turns the rowState text, possibly null, into the int that TimeEntry
            // stores. The SQL filters on the text 'active', while the entry keeps only the
            // converted number.
            _tmpRowState_1=converters.typeConverters.stateFlag(_tmpRowState);final boolean _tmpSynced;
            final int _tmp;
            // Flags are stored as integers and read as long. Any nonzero value counts as true, so
            // 1 gives true and 0 gives false.
            _tmp = (int) (_stmt.getLong(_columnIndexOfSynced));
            _tmpSynced = _tmp != 0;
            final java.time.Instant _tmpLastChanged;
            final Long _tmp_1;
            // A NULL column becomes a null Long, so toInstant sees the absence rather than a
            // default number.
            if (_stmt.isNull(_columnIndexOfLastChanged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfLastChanged);
            }
            _tmpLastChanged=converters.typeConverters.toInstant(_tmp_1);
            // lastChanged is mandatory: a null Instant aborts the whole call with
            // IllegalStateException, and the finally still closes the statement.
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final Destination _tmpLastChangedMethod;
            String _tmp_2;
            if (_stmt.isNull(_columnIndexOfLastChangedMethod)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastChangedMethod);
            }
            // Unlike the time columns, a null Destination from fromName is accepted and passed to
            // TimeEntry unchanged.
            _tmpLastChangedMethod=converters.typeConverters.fromName(_tmp_2);
            final java.util.UUID _tmpOwnerId;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfOwnerId);
            _tmpOwnerId=converters.typeConverters.parseUuid(_tmp_3);final boolean _tmpLocked;
            final int _tmp_4;
            // Same nonzero-means-true rule as synced.
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_4 != 0;
            final String _tmpNote;
            // note is optional and stays null when the column is NULL.
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote);
            }
            final java.time.Instant _tmpStart;
            final Long _tmp_5;
            if (_stmt.isNull(_columnIndexOfStartEpoch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfStartEpoch);
            }
            _tmpStart=converters.typeConverters.toInstant(_tmp_5);
            // The start time needs both an Instant and a ZoneId, and a null from either converter
            // throws. So no entry is built without a complete start.
            if (_tmpStart == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final java.time.ZoneId _tmpStart_zone;
            final String _tmp_6;
            if (_stmt.isNull(_columnIndexOfStartZoneId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfStartZoneId);
            }
            _tmpStart_zone=converters.typeConverters.parseZone(_tmp_6);
            if (_tmpStart_zone == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
            }
            final ZonedTimestamp _tmpStart_1;
            // Combines the two checked parts into the single start value that TimeEntry takes.
            _tmpStart_1=new ZonedTimestamp(_tmpStart,_tmpStart_zone);final ZonedTimestamp _tmpStop;
            // Stop may be absent only as a pair: when both columns are NULL, stop stays null. If
            // just one is NULL, the pair is still decoded, the null half goes to its converter,
            // and a null result throws. For example, a row with stopEpoch -5 and a zone set yields
            // a stop built from toInstant(-5).
            if (_stmt.isNull(_columnIndexOfStopEpoch) && _stmt.isNull(_columnIndexOfStopZoneId)) {
              _tmpStop = null;
            } else {
              final java.time.Instant _tmpStop_inst;
              final Long _tmp_7;
              if (_stmt.isNull(_columnIndexOfStopEpoch)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getLong(_columnIndexOfStopEpoch);
              }
              _tmpStop_inst=converters.typeConverters.toInstant(_tmp_7);
              if (_tmpStop_inst == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final java.time.ZoneId _tmpStop_zone;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfStopZoneId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfStopZoneId);
              }
              _tmpStop_zone=converters.typeConverters.parseZone(_tmp_8);
              if (_tmpStop_zone == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
              }
              _tmpStop=new ZonedTimestamp(_tmpStop_inst,_tmpStop_zone);
            }
            // The argument order differs from the read order: start and stop come before ownerId,
            // locked and note, matching the TimeEntry constructor. Swapping the two UUIDs or the
            // two booleans would still compile but would mix up fields.
            _result=new TimeEntry(_tmpId_1,_tmpRowState_1,_tmpSynced,_tmpLastChanged,_tmpLastChangedMethod,_tmpStart_1,_tmpStop,_tmpOwnerId,_tmpLocked,_tmpNote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on return and on any exception thrown after prepare, so the statement is released
          // on every way out of the branch.
          _stmt.close();
        }
      }
      case 1: {
        SqlConnection _connection = (SqlConnection) object;
        // There is no WHERE or ORDER BY, so every row is read regardless of rowState, in whatever
        // order the database returns.
        String _sql = "Select * from time_entry";
        // Same prepare-then-try pattern as kind 0, so the finally covers every decode failure.
        final SqlStatement _stmt = _connection.prepare(_sql);
        try {
          final int _columnIndexOfId = CheckUtil.columnIndex(_stmt, "id");
          final int _columnIndexOfRowState = CheckUtil.columnIndex(_stmt, "rowState");
          final int _columnIndexOfSynced = CheckUtil.columnIndex(_stmt, "synced");
          final int _columnIndexOfLastChanged = CheckUtil.columnIndex(_stmt, "lastChanged");
          final int _columnIndexOfLastChangedMethod = CheckUtil.columnIndex(_stmt, "lastChangedMethod");
          final int _columnIndexOfOwnerId = CheckUtil.columnIndex(_stmt, "ownerId");
          final int _columnIndexOfLocked = CheckUtil.columnIndex(_stmt, "locked");
          final int _columnIndexOfNote = CheckUtil.columnIndex(_stmt, "note");
          final int _columnIndexOfStartEpoch = CheckUtil.columnIndex(_stmt, "startEpoch");
          final int _columnIndexOfStartZoneId = CheckUtil.columnIndex(_stmt, "startZoneId");
          final int _columnIndexOfStopEpoch = CheckUtil.columnIndex(_stmt, "stopEpoch");
          final int _columnIndexOfStopZoneId = CheckUtil.columnIndex(_stmt, "stopZoneId");
          // Starts empty, so an empty table yields an empty list rather than null.
          final java.util.ArrayList<TimeEntry> _result = new java.util.ArrayList<TimeEntry>();
          // Each step decodes one row by the same rules as kind 0. A row that fails a non-null
          // check throws, and the rows gathered so far are lost along with the list.
          while (_stmt.step()) {
            final TimeEntry _item;
            final String _tmpId;
            _tmpId = _stmt.getText(_columnIndexOfId);
            final java.util.UUID _tmpId_1;
            // Reloaded from the field on every row, though the value is the same each time.
            converters = this.converters;
            _tmpId_1=converters.typeConverters.parseUuid(_tmpId);String _tmpRowState;
            if (_stmt.isNull(_columnIndexOfRowState)) {
              _tmpRowState = null;
            } else {
              _tmpRowState = _stmt.getText(_columnIndexOfRowState);
            }
            final int _tmpRowState_1;
            _tmpRowState_1=converters.typeConverters.stateFlag(_tmpRowState);final boolean _tmpSynced;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfSynced));
            _tmpSynced = _tmp != 0;
            final java.time.Instant _tmpLastChanged;
            final Long _tmp_1;
            if (_stmt.isNull(_columnIndexOfLastChanged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfLastChanged);
            }
            _tmpLastChanged=converters.typeConverters.toInstant(_tmp_1);
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final Destination _tmpLastChangedMethod;
            String _tmp_2;
            if (_stmt.isNull(_columnIndexOfLastChangedMethod)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastChangedMethod);
            }
            _tmpLastChangedMethod=converters.typeConverters.fromName(_tmp_2);
            final java.util.UUID _tmpOwnerId;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfOwnerId);
            _tmpOwnerId=converters.typeConverters.parseUuid(_tmp_3);final boolean _tmpLocked;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_4 != 0;
            final String _tmpNote;
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote);
            }
            final java.time.Instant _tmpStart;
            final Long _tmp_5;
            if (_stmt.isNull(_columnIndexOfStartEpoch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfStartEpoch);
            }
            _tmpStart=converters.typeConverters.toInstant(_tmp_5);
            if (_tmpStart == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final java.time.ZoneId _tmpStart_zone;
            final String _tmp_6;
            if (_stmt.isNull(_columnIndexOfStartZoneId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfStartZoneId);
            }
            _tmpStart_zone=converters.typeConverters.parseZone(_tmp_6);
            if (_tmpStart_zone == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
            }
            final ZonedTimestamp _tmpStart_1;
            _tmpStart_1=new ZonedTimestamp(_tmpStart,_tmpStart_zone);final ZonedTimestamp _tmpStop;
            if (_stmt.isNull(_columnIndexOfStopEpoch) && _stmt.isNull(_columnIndexOfStopZoneId)) {
              _tmpStop = null;
            } else {
              final java.time.Instant _tmpStop_inst;
              final Long _tmp_7;
              if (_stmt.isNull(_columnIndexOfStopEpoch)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getLong(_columnIndexOfStopEpoch);
              }
              _tmpStop_inst=converters.typeConverters.toInstant(_tmp_7);
              if (_tmpStop_inst == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final java.time.ZoneId _tmpStop_zone;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfStopZoneId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfStopZoneId);
              }
              _tmpStop_zone=converters.typeConverters.parseZone(_tmp_8);
              if (_tmpStop_zone == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
              }
              _tmpStop=new ZonedTimestamp(_tmpStop_inst,_tmpStop_zone);
            }
            _item=new TimeEntry(_tmpId_1,_tmpRowState_1,_tmpSynced,_tmpLastChanged,_tmpLastChangedMethod,_tmpStart_1,_tmpStop,_tmpOwnerId,_tmpLocked,_tmpNote);
            // Rows are appended in step order, so the list follows the order the database returned
            // them.
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      default: {
        // Any queryKind other than 0 and 1 lands here, including negative bytes.
        SqlConnection _connection = (SqlConnection) object;
        // Picks the active row with the largest lastChanged; ties leave the choice to the
        // database. With no active rows, step returns false and the result is null.
        String _sql = "Select * from time_entry where rowState = 'active' order by lastChanged desc limit 1";
        final SqlStatement _stmt = _connection.prepare(_sql);
        try {
          final int _columnIndexOfId = CheckUtil.columnIndex(_stmt, "id");
          final int _columnIndexOfRowState = CheckUtil.columnIndex(_stmt, "rowState");
          final int _columnIndexOfSynced = CheckUtil.columnIndex(_stmt, "synced");
          final int _columnIndexOfLastChanged = CheckUtil.columnIndex(_stmt, "lastChanged");
          final int _columnIndexOfLastChangedMethod = CheckUtil.columnIndex(_stmt, "lastChangedMethod");
          final int _columnIndexOfOwnerId = CheckUtil.columnIndex(_stmt, "ownerId");
          final int _columnIndexOfLocked = CheckUtil.columnIndex(_stmt, "locked");
          final int _columnIndexOfNote = CheckUtil.columnIndex(_stmt, "note");
          final int _columnIndexOfStartEpoch = CheckUtil.columnIndex(_stmt, "startEpoch");
          final int _columnIndexOfStartZoneId = CheckUtil.columnIndex(_stmt, "startZoneId");
          final int _columnIndexOfStopEpoch = CheckUtil.columnIndex(_stmt, "stopEpoch");
          final int _columnIndexOfStopZoneId = CheckUtil.columnIndex(_stmt, "stopZoneId");
          final TimeEntry _result;
          // LIMIT 1 allows at most one row. The decoding below matches kind 0, including the
          // required lastChanged, start instant and start zone.
          if (_stmt.step()) {
            final String _tmpId;
            _tmpId = _stmt.getText(_columnIndexOfId);
            final java.util.UUID _tmpId_1;
            converters = this.converters;
            _tmpId_1=converters.typeConverters.parseUuid(_tmpId);String _tmpRowState;
            if (_stmt.isNull(_columnIndexOfRowState)) {
              _tmpRowState = null;
            } else {
              _tmpRowState = _stmt.getText(_columnIndexOfRowState);
            }
            final int _tmpRowState_1;
            _tmpRowState_1=converters.typeConverters.stateFlag(_tmpRowState);final boolean _tmpSynced;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfSynced));
            _tmpSynced = _tmp != 0;
            final java.time.Instant _tmpLastChanged;
            final Long _tmp_1;
            if (_stmt.isNull(_columnIndexOfLastChanged)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfLastChanged);
            }
            _tmpLastChanged=converters.typeConverters.toInstant(_tmp_1);
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final Destination _tmpLastChangedMethod;
            String _tmp_2;
            if (_stmt.isNull(_columnIndexOfLastChangedMethod)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastChangedMethod);
            }
            _tmpLastChangedMethod=converters.typeConverters.fromName(_tmp_2);
            final java.util.UUID _tmpOwnerId;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfOwnerId);
            _tmpOwnerId=converters.typeConverters.parseUuid(_tmp_3);final boolean _tmpLocked;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_4 != 0;
            final String _tmpNote;
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote);
            }
            final java.time.Instant _tmpStart;
            final Long _tmp_5;
            if (_stmt.isNull(_columnIndexOfStartEpoch)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfStartEpoch);
            }
            _tmpStart=converters.typeConverters.toInstant(_tmp_5);
            if (_tmpStart == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final java.time.ZoneId _tmpStart_zone;
            final String _tmp_6;
            if (_stmt.isNull(_columnIndexOfStartZoneId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfStartZoneId);
            }
            _tmpStart_zone=converters.typeConverters.parseZone(_tmp_6);
            if (_tmpStart_zone == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
            }
            final ZonedTimestamp _tmpStart_1;
            _tmpStart_1=new ZonedTimestamp(_tmpStart,_tmpStart_zone);final ZonedTimestamp _tmpStop;
            // Same pair rule as kind 0, but this query does not filter on stopEpoch, so rows with
            // a positive stopEpoch also reach the decoding branch.
            if (_stmt.isNull(_columnIndexOfStopEpoch) && _stmt.isNull(_columnIndexOfStopZoneId)) {
              _tmpStop = null;
            } else {
              final java.time.Instant _tmpStop_inst;
              final Long _tmp_7;
              if (_stmt.isNull(_columnIndexOfStopEpoch)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getLong(_columnIndexOfStopEpoch);
              }
              _tmpStop_inst=converters.typeConverters.toInstant(_tmp_7);
              if (_tmpStop_inst == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final java.time.ZoneId _tmpStop_zone;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfStopZoneId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfStopZoneId);
              }
              _tmpStop_zone=converters.typeConverters.parseZone(_tmp_8);
              if (_tmpStop_zone == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
              }
              _tmpStop=new ZonedTimestamp(_tmpStop_inst,_tmpStop_zone);
            }
            // Same constructor argument order as the other branches.
            _result=new TimeEntry(_tmpId_1,_tmpRowState_1,_tmpSynced,_tmpLastChanged,_tmpLastChangedMethod,_tmpStart_1,_tmpStop,_tmpOwnerId,_tmpLocked,_tmpNote);
          } else {
            // No active row gives null, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }
  }
}
