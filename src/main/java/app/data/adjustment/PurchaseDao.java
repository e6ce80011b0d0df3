/*
 * Gives coroutine access to the purchase table. runInTransaction merges purchases and SKUs inside
 * a Room suspending transaction. findBySku looks up a single purchase by SKU through
 * CoroutinesRoom. Both return whatever suspend-style result object Room produces for the given
 * continuation.
 */
package app.data.adjustment;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import kotlin.coroutines.Continuation;

import app.jiffy.helpers.JiffyHelpers;
import app.work2.CacheWriter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collection;
import java.util.List;

public final class PurchaseDao {

  public final RoomDatabase database;

  public final JiffyHelpers converter = new JiffyHelpers();

  public final CacheWriter insertAdapter;

  /**
   * Built with variant 3, the statement that sets status to UNKNOWN for a bound type.
   */
  public final PurchaseQuery markUnknownQuery;

  public PurchaseDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new CacheWriter(this, database, 11);
    new PurchaseQuery(database, 0);
    new PurchaseQuery(database, 1);
    new PurchaseQuery(database, 2);
    this.markUnknownQuery = new PurchaseQuery(database, 3);
  }

  public Object runInTransaction(final List purchases, final Collection skus, Continuation $completion) {
    // The block calls SettingsHelper.mergePurchases with this DAO, so the merge runs inside a
    // transaction that withTransaction commits only when the block completes normally.
    return RoomDatabaseKt.withTransaction(database, new PurchaseTransactionBlock(this, purchases, skus), $completion);
  }

  public Object findBySku(String sku, Continuation $completion) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase where sku=?", 1);
    // A null sku binds SQL NULL. Since sku=NULL is never true in SQL, the query then finds no row
    // and the result is null.
    if (sku == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, sku);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Variant 2 makes the callable map only the first row and release the statement afterwards.
    PurchaseQueryCallable _execute = new PurchaseQueryCallable(this, statement, 2);
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _execute, $completion);
  }

}
