/*
 * Each invoke builds a new DAO over the held database and keeps no reference to it. Tags 0 to 6
 * each map to one fixed DAO class.
 */
package unnamed;

import androidx.room.RoomDatabase;

import app.data.adjustment.BalanceAdjustmentDao;
import app.data.adjustment.DayStartDao;
import app.data.adjustment.PurchaseDao;
import app.data.adjustment.SummaryCacheDao;
import app.data.adjustment.WorkTimeAdjustmentDao;
import dao.DaoHolder;

import kotlin.jvm.functions.Function0;

/**
 * Creates one DAO of the main database on first use; the tag, set by AppDatabase_Impl, selects it.
 */
public final class DaoFactory implements Function0<Object> {
    public final RoomDatabase database;
    public final byte tag;

    public DaoFactory(RoomDatabase database, byte tag) {
        this.database = database;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 0:
                return new DayStartDao(database);
            case 1:
                return new PreferencesDao(database);
            case 2:
                return new SummaryCacheDao(database);
            case 3:
                return new WorkTimeAdjustmentDao(database);
            case 4:
                return new DaoHolder(database);
            case 5:
                return new BalanceAdjustmentDao(database);
            case 6:
                return new PurchaseDao(database);
            // Any tag outside 0 to 6, such as 7 or a negative byte, falls through to DismissedDao.
            default:
                return new DismissedDao(database);
        }
    }
}
