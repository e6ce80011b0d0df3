/*
 * Supplies SQL for shared statements on the purchase table by variant. Variant 0 clears the table,
 * 1 deletes by sku, 2 deletes by type, and any other value marks every purchase of a bound type as
 * UNKNOWN.
 */
package app.data.adjustment;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PurchaseQuery extends SharedSQLiteStatement {
    public final int variant;

    public PurchaseQuery(RoomDatabase database, int arg) {
        super(database);
        this.variant = arg;
    }

    @Override
    public String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM purchase";
            case 1:
                return "DELETE FROM purchase where sku=?";
            case 2:
                return "DELETE FROM purchase where type=?";
            default:
                return "UPDATE purchase set status = 'UNKNOWN' where type=?";
        }
    }
}
