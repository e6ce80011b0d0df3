/*
 * Runs a prepared purchase query and maps its cursor rows into PurchaseItem objects, as the
 * Callable that Room executes. Variants 0 and 1 build a list of every row, and any other variant
 * returns only the first row or null. The variants differ in when the statement is freed: 0 and
 * the single-row path release it as soon as the cursor is done, while 1 releases it only in
 * finalize. Text columns map SQL NULL to null, status goes through PurchaseStatus.fromString and
 * type goes through AccountType.valueOf.
 */
package app.data.adjustment;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.accounts.AccountType;
import app.model3.PurchaseItem;
import com.sybemex.jiffy.mediate.PurchaseStatus;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PurchaseQueryCallable implements Callable {

    /**
     * Chooses both the mapping (whole list or single row) and when the statement is released; see
     * call and finalize.
     */
    public final int variant;
    /**
     * For every variant except 1, the statement is released after one run, so those callables must
     * not be called twice.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies the database that each query opens its cursor on.
     */
    public final PurchaseDao dao;

    public PurchaseQueryCallable(PurchaseDao dao, RoomSQLiteQuery statement, int arg) {
        this.variant = arg;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Reads every row into a list sized from getCount, so an empty result gives an empty list
     * rather than null.
     */
    public ArrayList readAll() {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Indexes are resolved once before the loop and reused for each row. A missing column
            // throws before any row is read.
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final ArrayList _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and stops
            // after the last.
            while (_cursor.moveToNext()) {
                final String _tmpSku = _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku);
                final String _tmpOriginalJson = _cursor.isNull(_cursorIndexOfOriginalJson) ? null : _cursor.getString(_cursorIndexOfOriginalJson);
                final String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                // A NULL status stays null. Only a present string goes through
                // PurchaseStatus.fromString.
                final PurchaseStatus _tmpStatus = _tmp != null ? PurchaseStatus.fromString(_tmp) : null;
                final String _tmpOrderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpPurchaseToken = _cursor.isNull(_cursorIndexOfPurchaseToken) ? null : _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmp_1 = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                AccountType _tmpType;
                // AccountType.valueOf is case-sensitive and throws for a name that is not a
                // constant, for example a lowercase spelling. That row then gets
                // AccountType.UNKNOWN instead of failing the whole read, while a NULL type stays
                // null.
                try {
                    _tmpType = _tmp_1 != null ? AccountType.valueOf(_tmp_1) : null;
                } catch (java.lang.Exception e) {
                    _tmpType = AccountType.UNKNOWN;
                }
                final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                // purchaseTime is boxed so that a NULL stays distinct from 0.
                final Long _tmpPurchaseTime = _cursor.isNull(_cursorIndexOfPurchaseTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPurchaseTime));
                final String _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                // Each row becomes one PurchaseItem, added in cursor order. Constructor arguments
                // follow the order in which the columns are read above.
                _result.add(new PurchaseItem(_tmpSku, _tmpOriginalJson, _tmpStatus, _tmpOrderId, _tmpPurchaseToken, _tmpType, _tmpTitle, _tmpDescription, _tmpPurchaseTime, _tmpPrice));
            }
            return _result;
        } finally {
            // The cursor is always closed, even if mapping a row throws.
            _cursor.close();
            // The other list variant keeps its query until finalize()
            if (variant == 0) {
                statement.release();
            }
        }
    }

    @Override
    public Object call() {
        // Variants 0 and 1 share readAll, which itself decides whether to release the statement.
        switch (variant) {
            case 0:
                return readAll();
            case 1:
                return readAll();
            default:
                {
                    // Single-row path: it uses the same column mapping as readAll, but only the
                    // first row is used and any further rows are ignored.
                    final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
                    try {
                        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                        final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                        final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
                        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                        final PurchaseItem _result;
                        // An empty result skips mapping and returns null.
                        if (_cursor.moveToFirst()) {
                            final String _tmpSku;
                            if (_cursor.isNull(_cursorIndexOfSku)) {
                                _tmpSku = null;
                            } else {
                                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                            }
                            final String _tmpOriginalJson;
                            if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                                _tmpOriginalJson = null;
                            } else {
                                _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                            }
                            final PurchaseStatus _tmpStatus;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfStatus);
                            }
                            _tmpStatus = _tmp != null ? PurchaseStatus.fromString(_tmp) : null;
                            final String _tmpOrderId;
                            if (_cursor.isNull(_cursorIndexOfOrderId)) {
                                _tmpOrderId = null;
                            } else {
                                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                            }
                            final String _tmpPurchaseToken;
                            if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                                _tmpPurchaseToken = null;
                            } else {
                                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                            }
                            AccountType _tmpType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            }
                            try {
                                // This path uses the same fallback as the list path: an
                                // unrecognised type name becomes UNKNOWN, and NULL stays null.
                                _tmpType = _tmp_1 != null ? AccountType.valueOf(_tmp_1) : null;
                            } catch (java.lang.Exception e) {
                                _tmpType = AccountType.UNKNOWN;
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final Long _tmpPurchaseTime;
                            if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                                _tmpPurchaseTime = null;
                            } else {
                                // getLong is autoboxed into the Long here.
                                _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                            }
                            final String _tmpPrice;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                            }
                            _result = new PurchaseItem(_tmpSku, _tmpOriginalJson, _tmpStatus, _tmpOrderId, _tmpPurchaseToken, _tmpType, _tmpTitle, _tmpDescription, _tmpPurchaseTime, _tmpPrice);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // This path always releases the statement, whether the row mapping
                        // succeeded or threw.
                        statement.release();
                    }
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only variant 1 releases the statement here, matching readAll, which skips the release
        // for it. Other variants already released it after running and fall through to
        // Object.finalize.
        switch (variant) {
            case 1:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
