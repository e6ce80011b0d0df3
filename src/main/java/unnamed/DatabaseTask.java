/*
 * Bundles many one-argument operations behind the single next(Object) entry point, with the byte
 * stored at construction choosing which operation runs on each call. Most branches treat the
 * argument as a SqlConnection, prepare one SQL statement, and either clear a table or read rows
 * into model objects: balance adjustments, day starts, preferences, purchases, time entries and
 * counts. The statement is closed in a finally block, so it is released on success, on an empty
 * result and when mapping throws. The other branches do small jobs on the argument: a view type
 * test, a random velocity, a movement test, picking a regex group, logging a stopped job and
 * stepping a statement the caller owns. Any throwable raised inside next leaves through
 * rethrowUnchecked unchanged, so callers see checked exceptions without a throws clause. The only
 * state is the final selector, so an instance can be reused for any number of calls.
 */
package unnamed;

import app.model3.Destination;

import app.timegrid.Point3D;

import app.model3.DayStart;

import app.model3.BalanceAdjustment;

import app.accounts.AccountType;

import app.model3.PurchaseItem;

import app.model2.DayId;

import app.billing.AbsenceRepository;
import app.data.adjustment.AdjustmentStoreImpl;
import app.model3.Preference;

import android.view.View;

import com.sybemex.jiffy.data.AdjustmentType;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.mediate.PurchaseStatus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// Holds several small function bodies; caseId selects which one runs.
public final class DatabaseTask implements NextValueFunction {
    /**
     * Selector fixed for the life of the instance; values 0 through 28 each pick one branch of
     * next, and any other value makes next return UnitValue.INSTANCE without reading the argument.
     */
    public final byte caseId;

    /**
     * Stores the selector only; nothing is validated here, so an out-of-range value shows up later
     * as the default no-op branch rather than as an error.
     */
    public DatabaseTask(byte caseId) {
        this.caseId = caseId;

    }

    /**
     * The runtime type of arg must match the cast in the chosen branch, for example SqlConnection
     * for the SQL branches or Integer for the velocity branch; a mismatch throws
     * ClassCastException, which is passed on unchanged by the catch below.
     */
    @Override
    public final Object next(Object arg) {
        // Wrapping the whole switch lets branches call statement methods that may throw checked
        // exceptions while next itself declares none.
        try {
            switch (caseId) {
                // Clears balance_adjustment with no WHERE clause, so every row goes; on an empty
                // table the delete still succeeds and returns the same unit value.
                case 0: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    final String _sql = "Delete FROM balance_adjustment";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        // One step executes the DELETE; its boolean result is ignored because a
                        // delete yields no rows to read.
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        // Closing in finally releases the prepared statement even when step
                        // throws, which matters because the connection is owned by the caller and
                        // may be reused.
                        _stmt.close();
                    }
                }
                case 1: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Reads every balance adjustment in whatever order the database returns them,
                    // since there is no ORDER BY.
                    final String _sql = "SELECT * FROM balance_adjustment";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        // Column positions are resolved by name once, before the row loop, so the
                        // mapping does not depend on the column order of the table; a missing
                        // column throws before any row is read.
                        final int _columnIndexOfDayId = CheckUtil.getColumnIndexOrThrow(_stmt, "dayId");
                        final int _columnIndexOfSchedule = CheckUtil.getColumnIndexOrThrow(_stmt, "schedule");
                        final int _columnIndexOfValue = CheckUtil.getColumnIndexOrThrow(_stmt, "value");
                        final int _columnIndexOfType = CheckUtil.getColumnIndexOrThrow(_stmt, "type");
                        final int _columnIndexOfNote = CheckUtil.getColumnIndexOrThrow(_stmt, "note");
                        final int _columnIndexOfLastChanged = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChanged");
                        // An empty table yields this empty list rather than null, so callers can
                        // iterate the result without a null check.
                        final List<BalanceAdjustment> _result = new ArrayList<BalanceAdjustment>();
                        // Each successful step moves to the next row; the loop ends when step
                        // returns false after the last row.
                        while (_stmt.step()) {
                            final DayId _tmpDayId;
                            final int _tmp;
                            // The stored integer is narrowed to int before wrapping in DayId, so
                            // only values within the int range survive unchanged.
                            _tmp = (int) (_stmt.getLong(_columnIndexOfDayId));
                            _tmpDayId = new DayId(_tmp);
                            final int _tmpSchedule;
                            _tmpSchedule = (int) (_stmt.getLong(_columnIndexOfSchedule));
                            final long _tmpValue;
                            _tmpValue = _stmt.getLong(_columnIndexOfValue);
                            final AdjustmentType _tmpType;
                            // Enum.valueOf is called with no fallback here, so a stored type name
                            // that matches no AdjustmentType constant throws and aborts the whole
                            // read instead of skipping the row.
                            _tmpType = AdjustmentType.valueOf((_stmt.getText(_columnIndexOfType)));
                            final String _tmpNote;
                            // note is the only nullable column in this row; checking isNull first
                            // keeps SQL NULL as Java null instead of relying on what getText
                            // returns for it.
                            if (_stmt.isNull(_columnIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _stmt.getText(_columnIndexOfNote);
                            }
                            final long _tmpLastChanged;
                            _tmpLastChanged = _stmt.getLong(_columnIndexOfLastChanged);
                            // Constructor arguments follow the column order read above: day,
                            // schedule, value, type, note, last change.
                            _result.add(new BalanceAdjustment(_tmpDayId,_tmpSchedule,_tmpValue,_tmpType,_tmpNote,_tmpLastChanged));
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 2: {
                    // Used as a predicate over views; the result is true only for DayTimelineView2
                    // instances and false for any other view, including null, because instanceof
                    // is false for null.
                    final View it = (View) arg;
                    return it instanceof DayTimelineView2;

                }
                case 3: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Picks the latest day start: highest dayId first, and among equal dayIds the
                    // highest startOfDay, keeping one row.
                    final String _sql = "SELECT * FROM day_start order by dayId DESC, startOfDay DESC limit 1";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfDayId = CheckUtil.getColumnIndexOrThrow(_stmt, "dayId");
                        final int _columnIndexOfStartOfDay = CheckUtil.getColumnIndexOrThrow(_stmt, "startOfDay");
                        final int _columnIndexOfZoneOffset = CheckUtil.getColumnIndexOrThrow(_stmt, "zoneOffset");
                        final int _columnIndexOfZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "zoneId");
                        final int _columnIndexOfLastChanged = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChanged");
                        final DayStart _result;
                        // Only one step is taken because LIMIT 1 allows at most one row; an empty
                        // table makes step return false and the branch returns null.
                        if (_stmt.step()) {
                            final DayId _tmpDayId;
                            final int _tmp;
                            _tmp = (int) (_stmt.getLong(_columnIndexOfDayId));
                            _tmpDayId = new DayId(_tmp);
                            final long _tmpStartOfDay;
                            _tmpStartOfDay = _stmt.getLong(_columnIndexOfStartOfDay);
                            final int _tmpZoneOffset;
                            // zoneOffset is stored as an integer column and narrowed to int before
                            // use.
                            _tmpZoneOffset = (int) (_stmt.getLong(_columnIndexOfZoneOffset));
                            final String _tmpZoneId;
                            _tmpZoneId = _stmt.getText(_columnIndexOfZoneId);
                            final long _tmpLastChanged;
                            _tmpLastChanged = _stmt.getLong(_columnIndexOfLastChanged);
                            // DayStart takes its arguments in a different order from the columns:
                            // offset, start, last change, day, then zone id.
                            _result = new DayStart(_tmpZoneOffset,_tmpStartOfDay,_tmpLastChanged,_tmpDayId,_tmpZoneId);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 4: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Removes all day_start rows; afterwards the latest and earliest day start
                    // queries both return null until new rows are written.
                    final String _sql = "DELETE FROM day_start";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 5: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Mirror of the latest day start query with both sort keys ascending, so it
                    // returns the earliest dayId and, within it, the earliest startOfDay, or null
                    // on an empty table.
                    final String _sql = "SELECT * FROM day_start order by dayId ASC, startOfDay ASC limit 1";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfDayId = CheckUtil.getColumnIndexOrThrow(_stmt, "dayId");
                        final int _columnIndexOfStartOfDay = CheckUtil.getColumnIndexOrThrow(_stmt, "startOfDay");
                        final int _columnIndexOfZoneOffset = CheckUtil.getColumnIndexOrThrow(_stmt, "zoneOffset");
                        final int _columnIndexOfZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "zoneId");
                        final int _columnIndexOfLastChanged = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChanged");
                        final DayStart _result;
                        if (_stmt.step()) {
                            final DayId _tmpDayId;
                            final int _tmp;
                            _tmp = (int) (_stmt.getLong(_columnIndexOfDayId));
                            _tmpDayId = new DayId(_tmp);
                            final long _tmpStartOfDay;
                            _tmpStartOfDay = _stmt.getLong(_columnIndexOfStartOfDay);
                            final int _tmpZoneOffset;
                            _tmpZoneOffset = (int) (_stmt.getLong(_columnIndexOfZoneOffset));
                            final String _tmpZoneId;
                            _tmpZoneId = _stmt.getText(_columnIndexOfZoneId);
                            final long _tmpLastChanged;
                            _tmpLastChanged = _stmt.getLong(_columnIndexOfLastChanged);
                            _result = new DayStart(_tmpZoneOffset,_tmpStartOfDay,_tmpLastChanged,_tmpDayId,_tmpZoneId);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 6: {
                    // The absence supplies only its typeId; the repository comes from the service
                    // locator, so this branch depends on that locator being set up before it runs.
                    final Absence abc = (Absence) arg;
                    AbsenceRepository repo = (AbsenceRepository) ServiceLocator.absenceRepo.getValue();
                    UUID typeId = abc.typeId;
                    // The returned Flow does not query now; Room runs the callable when the flow
                    // is collected and again after each write to the listed table, with false
                    // meaning the query is not wrapped in a transaction.
                    AdjustmentStoreImpl dao = repo.absenceTypesDao;
                    // Re-run the query whenever the absence_types table changes
                    return androidx.room.CoroutinesRoom.createFlow(dao.database, false, new String[]{"absence_types"}, new AbsenceDaoQuery(dao, typeId, (byte) 0));

                }
                case 7: {
                    // The argument is unboxed from Integer, so a null argument throws
                    // NullPointerException; extent scales the speed range below.
                    final int extent = (Integer) arg;
                    // The random factor is multiplied by pi, so a factor of 0.5 gives an angle of
                    // pi/2, which makes x equal 0 and y equal 1; factors in the given range keep y
                    // at or above about 0.707 and positive.
                    double angle = app.util.AppUtils.randomBetween(0.25d, 0.75d) * Math.PI;
                    double x = Math.cos(angle);
                    double y = Math.sin(angle);
                    // Both speed bounds scale with extent; for extent 100 they are 20 and 30.
                    double speed = app.util.AppUtils.randomBetween(0.2d * extent, extent * 0.3d);

                    // Velocity is the unit direction times speed with a zero z component; for
                    // angle pi/2 and speed 25 this gives about (0, 25, 0).
                    final Point3D velocity = new Point3D(
                            x * speed,
                            y * speed,
                            0.0 * speed
                    );
                    return velocity;

                }
                case 8: {
                    // True only while the entity should keep moving: positive speed and a position
                    // that is not the target.
                    final SurroundingEntity it = (SurroundingEntity) arg;

                    // position and target are compared with !=, which tests object identity, so a
                    // distinct object with equal coordinates still counts as not arrived.
                    return (it.speed > 0) && (it.position != it.target);

                }
                case 9: {
                    // The match comes from a Kotlin regex; its group values list holds the whole
                    // match at index 0 and capture groups from index 1, with an empty string for a
                    // group that did not take part.
                    final kotlin.text.MatchResult receiver = (kotlin.text.MatchResult) arg;
                    // Values are created on first access and cached on the holder
                    List<String> values = receiver.getGroupValues();
                    if (values == null) {
                        // Kotlin's MatchResult builds and caches its group values itself.
                        /*
                        values = new LabelValues(receiver, (byte) 0);
                        receiver.values = values;
                        */
                    }
                    // Index 1 is the first capture group; a pattern with no capture group makes
                    // this get throw IndexOutOfBoundsException.
                    return (String) values.get(1);

                }
                case 10: {
                    final app.projects.NamedValue it = (app.projects.NamedValue) arg;
                    // Maps a named value to its value field, for use where a list of NamedValue is
                    // projected to their values.
                    return it.value;

                }
                case 11: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Clears every stored preference regardless of name.
                    final String _sql = "DELETE FROM preferences";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 12: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Reads all preferences, one Preference per row, in database order.
                    final String _sql = "SELECT * FROM preferences";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfName = CheckUtil.getColumnIndexOrThrow(_stmt, "name");
                        final int _columnIndexOfValue = CheckUtil.getColumnIndexOrThrow(_stmt, "value");
                        final List<Preference> _result = new ArrayList<Preference>();
                        while (_stmt.step()) {
                            final Preference _item;
                            final PreferenceName _tmpName;
                            final String name = _stmt.getText(_columnIndexOfName);
                            // Other is the fallback: a stored name that matches no PreferenceName
                            // constant maps to Other instead of aborting the read.
                            PreferenceName result = PreferenceName.Other;
                            try {
                                // The catch takes any Throwable, so an unknown name or a null name
                                // both leave the fallback in place; for example a row named with a
                                // constant that no longer exists becomes Other.
                                result = PreferenceName.valueOf(name);
                            } catch (Throwable ignored) {
                            }
                            _tmpName = result;
                            final String _tmpValue;
                            // The value column may be NULL, which is kept as a null String in the
                            // Preference.
                            if (_stmt.isNull(_columnIndexOfValue)) {
                                _tmpValue = null;
                            } else {
                                _tmpValue = _stmt.getText(_columnIndexOfValue);
                            }
                            _item = new Preference(_tmpName,_tmpValue);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 13: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Deletes by name with a bound parameter rather than clearing the table, so
                    // other preferences stay.
                    final String _sql = "DELETE FROM preferences where name = ?";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // This statement API takes the text first and the position second, the
                        // reverse of the bindLong call in the summary count branch; positions
                        // start at 1 for the first question mark.
                        _stmt.bindText("LongPauseNotificationMinutesOffset", _argIndex);
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 14: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Clears the purchase table; the two purchase reads then return empty lists.
                    final String _sql = "DELETE FROM purchase";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 15: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Reads every stored purchase; sku is read without a null check, while every
                    // other column is treated as nullable.
                    final String _sql = "SELECT * FROM purchase";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfSku = CheckUtil.getColumnIndexOrThrow(_stmt, "sku");
                        final int _columnIndexOfOriginalJson = CheckUtil.getColumnIndexOrThrow(_stmt, "originalJson");
                        final int _columnIndexOfStatus = CheckUtil.getColumnIndexOrThrow(_stmt, "status");
                        final int _columnIndexOfOrderId = CheckUtil.getColumnIndexOrThrow(_stmt, "orderId");
                        final int _columnIndexOfPurchaseToken = CheckUtil.getColumnIndexOrThrow(_stmt, "purchaseToken");
                        final int _columnIndexOfType = CheckUtil.getColumnIndexOrThrow(_stmt, "type");
                        final int _columnIndexOfTitle = CheckUtil.getColumnIndexOrThrow(_stmt, "title");
                        final int _columnIndexOfDescription = CheckUtil.getColumnIndexOrThrow(_stmt, "description");
                        final int _columnIndexOfPurchaseTime = CheckUtil.getColumnIndexOrThrow(_stmt, "purchaseTime");
                        final int _columnIndexOfPrice = CheckUtil.getColumnIndexOrThrow(_stmt, "price");
                        // Stays empty when the table has no rows, so the caller receives an empty
                        // list, not null.
                        final List<PurchaseItem> _result = new ArrayList<PurchaseItem>();
                        while (_stmt.step()) {
                            final PurchaseItem _item;
                            final String _tmpSku;
                            _tmpSku = _stmt.getText(_columnIndexOfSku);
                            final String _tmpOriginalJson;
                            if (_stmt.isNull(_columnIndexOfOriginalJson)) {
                                _tmpOriginalJson = null;
                            } else {
                                _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson);
                            }
                            final PurchaseStatus _tmpStatus;
                            final String _tmp;
                            // Status text is read as nullable first, and fromString is called only
                            // for a non-null value, so a NULL column gives a null status without
                            // calling the parser.
                            if (_stmt.isNull(_columnIndexOfStatus)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getText(_columnIndexOfStatus);
                            }
                            if (_tmp != null) {
                                _tmpStatus = PurchaseStatus.fromString(_tmp);
                            } else {
                                _tmpStatus = null;
                            }
                            final String _tmpOrderId;
                            if (_stmt.isNull(_columnIndexOfOrderId)) {
                                _tmpOrderId = null;
                            } else {
                                _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
                            }
                            final String _tmpPurchaseToken;
                            if (_stmt.isNull(_columnIndexOfPurchaseToken)) {
                                _tmpPurchaseToken = null;
                            } else {
                                _tmpPurchaseToken = _stmt.getText(_columnIndexOfPurchaseToken);
                            }
                            final AccountType _tmpType;
                            final String _tmp_1;
                            // type is also nullable; the conversion below runs only when text is
                            // present.
                            if (_stmt.isNull(_columnIndexOfType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfType);
                            }
                            if (_tmp_1 != null) {
                                AccountType result = null;
                                try {
                                    // An unrecognised type name becomes AccountType.UNKNOWN,
                                    // while a null column stays null, so the two remain
                                    // distinguishable.
                                    result = AccountType.valueOf(_tmp_1);
                                } catch (Exception e) {
                                    // Any exception from valueOf, for example a name with no
                                    // matching constant, lands here and yields UNKNOWN.
                                    result = AccountType.UNKNOWN;
                                }
                                _tmpType = result;
                            } else {
                                _tmpType = null;
                            }
                            final String _tmpTitle;
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                            }
                            // purchaseTime uses a boxed Long so SQL NULL can be kept as null; a
                            // primitive long could not represent it.
                            final Long _tmpPurchaseTime;
                            if (_stmt.isNull(_columnIndexOfPurchaseTime)) {
                                _tmpPurchaseTime = null;
                            } else {
                                _tmpPurchaseTime = (_stmt.getLong(_columnIndexOfPurchaseTime));
                            }
                            final String _tmpPrice;
                            if (_stmt.isNull(_columnIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _stmt.getText(_columnIndexOfPrice);
                            }
                            // PurchaseItem takes the ten values in column order, from sku through
                            // price.
                            _item = new PurchaseItem(_tmpSku,_tmpOriginalJson,_tmpStatus,_tmpOrderId,_tmpPurchaseToken,_tmpType
                                    ,_tmpTitle,_tmpDescription,_tmpPurchaseTime,_tmpPrice);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 16: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Same query and row mapping as the previous branch, so for the same table
                    // contents both return equal lists of PurchaseItem.
                    final String _sql = "SELECT * FROM purchase";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfSku = CheckUtil.getColumnIndexOrThrow(_stmt, "sku");
                        final int _columnIndexOfOriginalJson = CheckUtil.getColumnIndexOrThrow(_stmt, "originalJson");
                        final int _columnIndexOfStatus = CheckUtil.getColumnIndexOrThrow(_stmt, "status");
                        final int _columnIndexOfOrderId = CheckUtil.getColumnIndexOrThrow(_stmt, "orderId");
                        final int _columnIndexOfPurchaseToken = CheckUtil.getColumnIndexOrThrow(_stmt, "purchaseToken");
                        final int _columnIndexOfType = CheckUtil.getColumnIndexOrThrow(_stmt, "type");
                        final int _columnIndexOfTitle = CheckUtil.getColumnIndexOrThrow(_stmt, "title");
                        final int _columnIndexOfDescription = CheckUtil.getColumnIndexOrThrow(_stmt, "description");
                        final int _columnIndexOfPurchaseTime = CheckUtil.getColumnIndexOrThrow(_stmt, "purchaseTime");
                        final int _columnIndexOfPrice = CheckUtil.getColumnIndexOrThrow(_stmt, "price");
                        // Empty table gives an empty list here too.
                        final List<PurchaseItem> _result = new ArrayList<PurchaseItem>();
                        while (_stmt.step()) {
                            final PurchaseItem _item;
                            final String _tmpSku;
                            _tmpSku = _stmt.getText(_columnIndexOfSku);
                            final String _tmpOriginalJson;
                            if (_stmt.isNull(_columnIndexOfOriginalJson)) {
                                _tmpOriginalJson = null;
                            } else {
                                _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson);
                            }
                            final PurchaseStatus _tmpStatus;
                            final String _tmp;
                            if (_stmt.isNull(_columnIndexOfStatus)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getText(_columnIndexOfStatus);
                            }
                            if (_tmp != null) {
                                // Same nullable status handling: fromString sees only non-null
                                // text.
                                _tmpStatus = PurchaseStatus.fromString(_tmp);
                            } else {
                                _tmpStatus = null;
                            }
                            final String _tmpOrderId;
                            if (_stmt.isNull(_columnIndexOfOrderId)) {
                                _tmpOrderId = null;
                            } else {
                                _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
                            }
                            final String _tmpPurchaseToken;
                            if (_stmt.isNull(_columnIndexOfPurchaseToken)) {
                                _tmpPurchaseToken = null;
                            } else {
                                _tmpPurchaseToken = _stmt.getText(_columnIndexOfPurchaseToken);
                            }
                            final AccountType _tmpType;
                            final String _tmp_1;
                            if (_stmt.isNull(_columnIndexOfType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfType);
                            }
                            if (_tmp_1 != null) {
                                AccountType result = null;
                                try {
                                    // As in the previous branch, an unknown account type name
                                    // becomes UNKNOWN and a NULL column stays null.
                                    result = AccountType.valueOf(_tmp_1);
                                } catch (Exception e) {
                                    result = AccountType.UNKNOWN;
                                }
                                _tmpType = result;
                            } else {
                                _tmpType = null;
                            }
                            final String _tmpTitle;
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                            }
                            final Long _tmpPurchaseTime;
                            if (_stmt.isNull(_columnIndexOfPurchaseTime)) {
                                // Boxed so a missing purchase time stays null.
                                _tmpPurchaseTime = null;
                            } else {
                                _tmpPurchaseTime = (_stmt.getLong(_columnIndexOfPurchaseTime));
                            }
                            final String _tmpPrice;
                            if (_stmt.isNull(_columnIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _stmt.getText(_columnIndexOfPrice);
                            }
                            _item = new PurchaseItem(_tmpSku,_tmpOriginalJson,_tmpStatus,_tmpOrderId,_tmpPurchaseToken,_tmpType
                                    ,_tmpTitle,_tmpDescription,_tmpPurchaseTime,_tmpPrice);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 17: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Returns the active time entry with the greatest startEpoch, or null when no
                    // row has rowState 'active'.
                    final String _sql = "Select * from time_entry where rowState = 'active' order by startEpoch desc limit 1";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        // All twelve columns are resolved before stepping, so a schema missing any
                        // of them fails even when the table is empty.
                        final int _columnIndexOfId = CheckUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _columnIndexOfRowState = CheckUtil.getColumnIndexOrThrow(_stmt, "rowState");
                        final int _columnIndexOfSynced = CheckUtil.getColumnIndexOrThrow(_stmt, "synced");
                        final int _columnIndexOfLastChanged = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChanged");
                        final int _columnIndexOfLastChangedMethod = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChangedMethod");
                        final int _columnIndexOfOwnerId = CheckUtil.getColumnIndexOrThrow(_stmt, "ownerId");
                        final int _columnIndexOfLocked = CheckUtil.getColumnIndexOrThrow(_stmt, "locked");
                        final int _columnIndexOfNote = CheckUtil.getColumnIndexOrThrow(_stmt, "note");
                        final int _columnIndexOfStartEpoch = CheckUtil.getColumnIndexOrThrow(_stmt, "startEpoch");
                        final int _columnIndexOfStartZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "startZoneId");
                        final int _columnIndexOfStopEpoch = CheckUtil.getColumnIndexOrThrow(_stmt, "stopEpoch");
                        final int _columnIndexOfStopZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "stopZoneId");
                        final TimeEntry _result;
                        if (_stmt.step()) {
                            final UUID _tmpId;
                            final String _tmp;
                            // The id column is read as text and turned into a UUID by the helper;
                            // it is read without a null check.
                            _tmp = _stmt.getText(_columnIndexOfId);
                            _tmpId = TrackingHelper.parseUuid(_tmp);
                            final int _tmpRowState;
                            final String _tmp_1;
                            if (_stmt.isNull(_columnIndexOfRowState)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfRowState);
                            }
                            // rowState text, possibly null, is turned into an int flag by the
                            // helper.
                            _tmpRowState = TrackingHelper.stateFlag(_tmp_1);
                            final boolean _tmpSynced;
                            final int _tmp_2;
                            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
                            // synced is stored as an integer; any nonzero value reads as true, so
                            // 1 gives true and 0 gives false.
                            _tmpSynced = (_tmp_2 != 0);
                            final Instant _tmpLastChanged;
                            final Long _tmp_3;
                            if (_stmt.isNull(_columnIndexOfLastChanged)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = (_stmt.getLong(_columnIndexOfLastChanged));
                            }
                            // lastChanged passes through a nullable Long, and the check below
                            // turns a null result into IllegalStateException, making a missing
                            // timestamp fail the whole read rather than produce a partial entry.
                            _tmpLastChanged = TrackingHelper.toInstant(_tmp_3);
                            if (_tmpLastChanged == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            final Destination _tmpLastChangedMethod;
                            final String _tmp_4;
                            if (_stmt.isNull(_columnIndexOfLastChangedMethod)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _stmt.getText(_columnIndexOfLastChangedMethod);
                            }
                            // lastChangedMethod is passed to the helper even when null, and its
                            // result is not checked, so whatever fromName returns for null is
                            // stored as is.
                            _tmpLastChangedMethod = TrackingHelper.fromName(_tmp_4);
                            final UUID _tmpOwnerId;
                            final String _tmp_5;
                            _tmp_5 = _stmt.getText(_columnIndexOfOwnerId);
                            _tmpOwnerId = TrackingHelper.parseUuid(_tmp_5);
                            final boolean _tmpLocked;
                            final int _tmp_6;
                            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfLocked));
                            // locked follows the same rule as synced: nonzero means true.
                            _tmpLocked = (_tmp_6 != 0);
                            final String _tmpNote;
                            if (_stmt.isNull(_columnIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _stmt.getText(_columnIndexOfNote);
                            }
                            final ZonedTimestamp _tmpStart;
                            final Instant _tmpStartEpoch;
                            final Long _tmp_7;
                            if (_stmt.isNull(_columnIndexOfStartEpoch)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = (_stmt.getLong(_columnIndexOfStartEpoch));
                            }
                            // The start instant is required; a null conversion result throws
                            // before the zone is read.
                            _tmpStartEpoch = TrackingHelper.toInstant(_tmp_7);
                            if (_tmpStartEpoch == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            final ZoneId _tmpStartZoneId;
                            final String _tmp_8;
                            if (_stmt.isNull(_columnIndexOfStartZoneId)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _stmt.getText(_columnIndexOfStartZoneId);
                            }
                            // The start zone is required too; a null result from parseZone throws
                            // IllegalStateException.
                            _tmpStartZoneId = TrackingHelper.parseZone(_tmp_8);
                            if (_tmpStartZoneId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                            }
                            // The start timestamp pairs the instant with its zone; both halves
                            // have passed their null checks here.
                            _tmpStart = new ZonedTimestamp(_tmpStartEpoch,_tmpStartZoneId);
                            final ZonedTimestamp _tmpStop;
                            // Stop is null only when both stop columns are NULL; if exactly one is
                            // set, the missing half reaches its converter as null and a null
                            // result throws below, so a half-written stop is reported as an error
                            // instead of being dropped.
                            if (!(_stmt.isNull(_columnIndexOfStopEpoch) && _stmt.isNull(_columnIndexOfStopZoneId))) {
                                final Instant _tmpStopEpoch;
                                final Long _tmp_9;
                                if (_stmt.isNull(_columnIndexOfStopEpoch)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = (_stmt.getLong(_columnIndexOfStopEpoch));
                                }
                                _tmpStopEpoch = TrackingHelper.toInstant(_tmp_9);
                                // A stop epoch is required once the stop is known to be present.
                                if (_tmpStopEpoch == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                                }

                                final ZoneId _tmpStopZoneId;
                                final String _tmp_10;
                                if (_stmt.isNull(_columnIndexOfStopZoneId)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _stmt.getText(_columnIndexOfStopZoneId);
                                }
                                _tmpStopZoneId = TrackingHelper.parseZone(_tmp_10);
                                // Same rule for the stop zone: present but unconvertible is an
                                // error.
                                if (_tmpStopZoneId == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                                }

                                _tmpStop = new ZonedTimestamp(_tmpStopEpoch,_tmpStopZoneId);
                            } else {
                                _tmpStop = null;
                            }
                            // TimeEntry takes start and stop before ownerId, locked and note,
                            // which differs from the column order read above.
                            _result = new TimeEntry(_tmpId,_tmpRowState,_tmpSynced,_tmpLastChanged,_tmpLastChangedMethod,_tmpStart
                                    ,_tmpStop,_tmpOwnerId,_tmpLocked,_tmpNote);
                        } else {
                            // No active row gives null, not an exception.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 18: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Selects active entries that are still open: either no stopEpoch or a
                    // negative one; there is no ORDER BY, so if several match, which one comes
                    // first is up to the database.
                    final String _sql = "Select * from time_entry where rowState = 'active' and (stopEpoch is null or stopEpoch < 0)";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfId = CheckUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _columnIndexOfRowState = CheckUtil.getColumnIndexOrThrow(_stmt, "rowState");
                        final int _columnIndexOfSynced = CheckUtil.getColumnIndexOrThrow(_stmt, "synced");
                        final int _columnIndexOfLastChanged = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChanged");
                        final int _columnIndexOfLastChangedMethod = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChangedMethod");
                        final int _columnIndexOfOwnerId = CheckUtil.getColumnIndexOrThrow(_stmt, "ownerId");
                        final int _columnIndexOfLocked = CheckUtil.getColumnIndexOrThrow(_stmt, "locked");
                        final int _columnIndexOfNote = CheckUtil.getColumnIndexOrThrow(_stmt, "note");
                        final int _columnIndexOfStartEpoch = CheckUtil.getColumnIndexOrThrow(_stmt, "startEpoch");
                        final int _columnIndexOfStartZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "startZoneId");
                        final int _columnIndexOfStopEpoch = CheckUtil.getColumnIndexOrThrow(_stmt, "stopEpoch");
                        final int _columnIndexOfStopZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "stopZoneId");
                        final TimeEntry _result;
                        // Only the first matching row is read, and the rest are ignored when the
                        // statement closes.
                        if (_stmt.step()) {
                            final UUID _tmpId;
                            final String _tmp;
                            _tmp = _stmt.getText(_columnIndexOfId);
                            _tmpId = TrackingHelper.parseUuid(_tmp);
                            final int _tmpRowState;
                            final String _tmp_1;
                            if (_stmt.isNull(_columnIndexOfRowState)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfRowState);
                            }
                            // Same rowState conversion as in the newest-entry branch.
                            _tmpRowState = TrackingHelper.stateFlag(_tmp_1);
                            final boolean _tmpSynced;
                            final int _tmp_2;
                            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
                            // Integer to boolean: nonzero is true.
                            _tmpSynced = (_tmp_2 != 0);
                            final Instant _tmpLastChanged;
                            final Long _tmp_3;
                            if (_stmt.isNull(_columnIndexOfLastChanged)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = (_stmt.getLong(_columnIndexOfLastChanged));
                            }
                            // Null last change fails the read with IllegalStateException.
                            _tmpLastChanged = TrackingHelper.toInstant(_tmp_3);
                            if (_tmpLastChanged == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            final Destination _tmpLastChangedMethod;
                            final String _tmp_4;
                            if (_stmt.isNull(_columnIndexOfLastChangedMethod)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _stmt.getText(_columnIndexOfLastChangedMethod);
                            }
                            _tmpLastChangedMethod = TrackingHelper.fromName(_tmp_4);
                            final UUID _tmpOwnerId;
                            final String _tmp_5;
                            _tmp_5 = _stmt.getText(_columnIndexOfOwnerId);
                            _tmpOwnerId = TrackingHelper.parseUuid(_tmp_5);
                            final boolean _tmpLocked;
                            final int _tmp_6;
                            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfLocked));
                            _tmpLocked = (_tmp_6 != 0);
                            final String _tmpNote;
                            if (_stmt.isNull(_columnIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _stmt.getText(_columnIndexOfNote);
                            }
                            final ZonedTimestamp _tmpStart;
                            final Instant _tmpStartEpoch;
                            final Long _tmp_7;
                            if (_stmt.isNull(_columnIndexOfStartEpoch)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = (_stmt.getLong(_columnIndexOfStartEpoch));
                            }
                            // Start instant is required; null throws.
                            _tmpStartEpoch = TrackingHelper.toInstant(_tmp_7);
                            if (_tmpStartEpoch == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            final ZoneId _tmpStartZoneId;
                            final String _tmp_8;
                            if (_stmt.isNull(_columnIndexOfStartZoneId)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _stmt.getText(_columnIndexOfStartZoneId);
                            }
                            // Start zone is required; null throws.
                            _tmpStartZoneId = TrackingHelper.parseZone(_tmp_8);
                            if (_tmpStartZoneId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                            }
                            _tmpStart = new ZonedTimestamp(_tmpStartEpoch,_tmpStartZoneId);
                            final ZonedTimestamp _tmpStop;
                            // A row matched by a negative stopEpoch has a non-NULL stop column, so
                            // unless both stop columns are NULL it gets a stop timestamp built
                            // from that negative epoch instead of a null stop.
                            if (!(_stmt.isNull(_columnIndexOfStopEpoch) && _stmt.isNull(_columnIndexOfStopZoneId))) {
                                final Instant _tmpStopEpoch;
                                final Long _tmp_9;
                                if (_stmt.isNull(_columnIndexOfStopEpoch)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = (_stmt.getLong(_columnIndexOfStopEpoch));
                                }
                                _tmpStopEpoch = TrackingHelper.toInstant(_tmp_9);
                                // Present stop epoch must convert to a non-null instant.
                                if (_tmpStopEpoch == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                                }

                                final ZoneId _tmpStopZoneId;
                                final String _tmp_10;
                                if (_stmt.isNull(_columnIndexOfStopZoneId)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _stmt.getText(_columnIndexOfStopZoneId);
                                }
                                _tmpStopZoneId = TrackingHelper.parseZone(_tmp_10);
                                // Present stop zone must convert to a non-null zone.
                                if (_tmpStopZoneId == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                                }

                                _tmpStop = new ZonedTimestamp(_tmpStopEpoch,_tmpStopZoneId);
                            } else {
                                _tmpStop = null;
                            }
                            // Same TimeEntry argument order as in the newest-entry branch.
                            _result = new TimeEntry(_tmpId,_tmpRowState,_tmpSynced,_tmpLastChanged,_tmpLastChangedMethod,_tmpStart
                                    ,_tmpStop,_tmpOwnerId,_tmpLocked,_tmpNote);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 19:{
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Returns the active time entry with the smallest startEpoch, or null when
                    // none is active; mapping matches the newest-entry branch.
                    final String _sql = "Select * from time_entry where rowState = 'active' order by startEpoch asc limit 1";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _columnIndexOfId = CheckUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _columnIndexOfRowState = CheckUtil.getColumnIndexOrThrow(_stmt, "rowState");
                        final int _columnIndexOfSynced = CheckUtil.getColumnIndexOrThrow(_stmt, "synced");
                        final int _columnIndexOfLastChanged = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChanged");
                        final int _columnIndexOfLastChangedMethod = CheckUtil.getColumnIndexOrThrow(_stmt, "lastChangedMethod");
                        final int _columnIndexOfOwnerId = CheckUtil.getColumnIndexOrThrow(_stmt, "ownerId");
                        final int _columnIndexOfLocked = CheckUtil.getColumnIndexOrThrow(_stmt, "locked");
                        final int _columnIndexOfNote = CheckUtil.getColumnIndexOrThrow(_stmt, "note");
                        final int _columnIndexOfStartEpoch = CheckUtil.getColumnIndexOrThrow(_stmt, "startEpoch");
                        final int _columnIndexOfStartZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "startZoneId");
                        final int _columnIndexOfStopEpoch = CheckUtil.getColumnIndexOrThrow(_stmt, "stopEpoch");
                        final int _columnIndexOfStopZoneId = CheckUtil.getColumnIndexOrThrow(_stmt, "stopZoneId");
                        final TimeEntry _result;
                        // One step at most because of LIMIT 1.
                        if (_stmt.step()) {
                            final UUID _tmpId;
                            final String _tmp;
                            _tmp = _stmt.getText(_columnIndexOfId);
                            _tmpId = TrackingHelper.parseUuid(_tmp);
                            final int _tmpRowState;
                            final String _tmp_1;
                            if (_stmt.isNull(_columnIndexOfRowState)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfRowState);
                            }
                            // rowState text to int flag via the helper.
                            _tmpRowState = TrackingHelper.stateFlag(_tmp_1);
                            final boolean _tmpSynced;
                            final int _tmp_2;
                            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
                            _tmpSynced = (_tmp_2 != 0);
                            final Instant _tmpLastChanged;
                            final Long _tmp_3;
                            if (_stmt.isNull(_columnIndexOfLastChanged)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = (_stmt.getLong(_columnIndexOfLastChanged));
                            }
                            // lastChanged is required; a null result throws.
                            _tmpLastChanged = TrackingHelper.toInstant(_tmp_3);
                            if (_tmpLastChanged == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            final Destination _tmpLastChangedMethod;
                            final String _tmp_4;
                            if (_stmt.isNull(_columnIndexOfLastChangedMethod)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _stmt.getText(_columnIndexOfLastChangedMethod);
                            }
                            // Unchecked result from fromName, null input allowed.
                            _tmpLastChangedMethod = TrackingHelper.fromName(_tmp_4);
                            final UUID _tmpOwnerId;
                            final String _tmp_5;
                            _tmp_5 = _stmt.getText(_columnIndexOfOwnerId);
                            _tmpOwnerId = TrackingHelper.parseUuid(_tmp_5);
                            final boolean _tmpLocked;
                            final int _tmp_6;
                            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfLocked));
                            _tmpLocked = (_tmp_6 != 0);
                            final String _tmpNote;
                            if (_stmt.isNull(_columnIndexOfNote)) {
                                _tmpNote = null;
                            } else {
                                _tmpNote = _stmt.getText(_columnIndexOfNote);
                            }
                            final ZonedTimestamp _tmpStart;
                            final Instant _tmpStartEpoch;
                            final Long _tmp_7;
                            if (_stmt.isNull(_columnIndexOfStartEpoch)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = (_stmt.getLong(_columnIndexOfStartEpoch));
                            }
                            // Start instant is required.
                            _tmpStartEpoch = TrackingHelper.toInstant(_tmp_7);
                            if (_tmpStartEpoch == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            final ZoneId _tmpStartZoneId;
                            final String _tmp_8;
                            if (_stmt.isNull(_columnIndexOfStartZoneId)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _stmt.getText(_columnIndexOfStartZoneId);
                            }
                            // Start zone is required.
                            _tmpStartZoneId = TrackingHelper.parseZone(_tmp_8);
                            if (_tmpStartZoneId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                            }
                            _tmpStart = new ZonedTimestamp(_tmpStartEpoch,_tmpStartZoneId);
                            final ZonedTimestamp _tmpStop;
                            // Stop is absent only when both stop columns are NULL.
                            if (!(_stmt.isNull(_columnIndexOfStopEpoch) && _stmt.isNull(_columnIndexOfStopZoneId))) {
                                final Instant _tmpStopEpoch;
                                final Long _tmp_9;
                                if (_stmt.isNull(_columnIndexOfStopEpoch)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = (_stmt.getLong(_columnIndexOfStopEpoch));
                                }
                                // Stop epoch is required once the stop is present.
                                _tmpStopEpoch = TrackingHelper.toInstant(_tmp_9);
                                if (_tmpStopEpoch == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                                }

                                final ZoneId _tmpStopZoneId;
                                final String _tmp_10;
                                if (_stmt.isNull(_columnIndexOfStopZoneId)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _stmt.getText(_columnIndexOfStopZoneId);
                                }
                                // Stop zone is required once the stop is present.
                                _tmpStopZoneId = TrackingHelper.parseZone(_tmp_10);
                                if (_tmpStopZoneId == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                                }

                                _tmpStop = new ZonedTimestamp(_tmpStopEpoch,_tmpStopZoneId);
                            } else {
                                _tmpStop = null;
                            }
                            // Builds the entry with the same argument order as the other two time
                            // entry reads.
                            _result = new TimeEntry(_tmpId,_tmpRowState,_tmpSynced,_tmpLastChanged,_tmpLastChangedMethod,_tmpStart
                                    ,_tmpStop,_tmpOwnerId,_tmpLocked,_tmpNote);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 20: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Counts all time_entry rows, including those whose rowState is not active.
                    final String _sql = "Select count(*) from time_entry";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        final int _result;
                        // COUNT(*) yields one row even for an empty table, giving 0; the else
                        // branch only covers a statement that yields no row at all.
                        if (_stmt.step()) {
                            // Column 0 is the only column of the count; the long is narrowed to
                            // int before being returned as Integer.
                            _result = (int) (_stmt.getLong(0));
                        } else {
                            _result = 0;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 21: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Removes every time entry, whatever its rowState; the count branch then
                    // returns 0 and all three entry reads return null.
                    final String _sql = "Delete from time_entry";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 22: {
                    // The throwable may be null; both cases log a line.
                    final Throwable t = (Throwable) arg;
                    String stackTrace;
                    if (t != null) {
                        // The stack trace is printed into an in-memory writer so it can be
                        // appended to one log message.
                        StringWriter writer = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(writer);
                        t.printStackTrace(printWriter);
                        // Flushing makes sure all printed text has reached the StringWriter before
                        // its contents are read.
                        printWriter.flush();
                        stackTrace = writer.toString();
                        stackTrace.getClass();
                    } else {
                        stackTrace = null;
                    }
                    // String concatenation turns a null trace into the text null, so a null
                    // throwable logs "Stopped, null" under the tag timerJob.
                    IndexLogger.log("timerJob", "Stopped, " + stackTrace);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    // Returns Boolean true only for a null argument, usable as a null test
                    // predicate.
                    return arg == null;
                }
                case 24: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Counts summary_cache rows for one schedule value bound below, not the whole
                    // table.
                    final String _sql =
                            "SELECT COUNT(*) FROM summary_cache where schedule=?";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // Binds the constant 1 to the first placeholder, so only rows with
                        // schedule = 1 are counted; this API takes the position first and the
                        // value second.
                        _stmt.bindLong(_argIndex, (long) (1));
                        final int _result;
                        // As with the time entry count, COUNT yields one row, so the 0 fallback is
                        // reached only if no row comes back.
                        if (_stmt.step()) {
                            _result = (int) (_stmt.getLong(0));
                        } else {
                            _result = 0;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }

                }
                case 25: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Clears every summary_cache row regardless of schedule.
                    final String _sql = "DELETE FROM summary_cache";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 26: {
                    // The statement belongs to the caller, who prepared it and must close it; this
                    // branch only advances it.
                    final SqlStatement it = (SqlStatement) arg;
                    // Returns true when the step produced a row and false once no more rows remain
                    // or the statement produced none.
                    return it.step();
                }
                case 27: {
                    final SqlStatement it = (SqlStatement) arg;
                    // Collects column 0 of each remaining row, narrowed to int; an empty result
                    // gives an empty list.
                    List<Integer> buffer = new ArrayList<Integer>();
                    while (it.step()) {
                        buffer.add((int) it.getLong(0));
                    }
                    // Wrapped as unmodifiable, so callers cannot add or remove elements; the
                    // statement is left open for its owner to close.
                    return java.util.Collections.unmodifiableList(buffer);
                }
                case 28: {
                    final SqlConnection _connection = (SqlConnection) arg;
                    // Clears every work_time_adjustment row.
                    final String _sql = "DELETE FROM work_time_adjustment";
                    final SqlStatement _stmt = _connection.prepare(_sql);
                    try {
                        _stmt.step();
                        return UnitValue.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                default:
                    // Reached for any selector outside 0 to 28; the argument is not read or cast,
                    // so any value, including null, is accepted.
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns normally, so the outer throw never runs; it is there
            // only so the Java compiler sees this path ending without a return value.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The owner argument is not stored; an instance built this way behaves the same as one built
     * with the single-argument constructor and the same selector.
     */
    public DatabaseTask(Object owner, byte caseId) {
        this.caseId = caseId;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T {
        // The cast to T is erased at runtime, so no conversion happens and the original throwable,
        // checked or not, propagates with its own type and stack trace; at the call site T is
        // inferred as an unchecked type, which is why next needs no throws clause.
        throw (T) throwable;
    }
}
