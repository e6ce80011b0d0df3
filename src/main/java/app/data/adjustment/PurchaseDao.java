package app.data.adjustment;

import android.os.CancellationSignal;

import app.jiffy.helpers.JiffyHelpers;
import app.work2.CacheWriter;
import app.receiver.m0_2;
import od.e_2;
import q2.f0_2;
import q2.h0_2;
import q2.k0_2;
import q2.o0_2;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class PurchaseDao {

  public final f0_2 database;

  public final JiffyHelpers converter = new JiffyHelpers();

  public final CacheWriter insertAdapter;

  public final PurchaseQuery markUnknownQuery;

  public PurchaseDao(f0_2 database) {
    this.database = database;
    this.insertAdapter = new CacheWriter(this, database, 11);
    new PurchaseQuery(database, 0);
    new PurchaseQuery(database, 1);
    new PurchaseQuery(database, 2);
    this.markUnknownQuery = new PurchaseQuery(database, 3);
  }

  /**
   * Runs mergePurchases as one transaction block and returns its result through the continuation.
   */
  public Object runInTransaction(final List purchases, final Collection skus, e_2 $completion) {
    PurchaseTransactionBlock _statementRunner = new PurchaseTransactionBlock(this, purchases, skus);
    h0_2 transactionBlock = new h0_2(database, _statementRunner, null);
    // A transaction element in the caller's context means a transaction is already open, and its
    // dispatcher is reused.
    o0_2 transactionElement = (o0_2) $completion.g().n(o0_2.s);
    od.g_2 transactionDispatcher;
    if (transactionElement != null) {
      transactionDispatcher = transactionElement.q;
    } else {
      transactionDispatcher = null;
    }
    Object result;
    if (transactionDispatcher != null) {
      // Already inside a transaction: run on its dispatcher
      result = l6.j_2.d0($completion, transactionDispatcher, transactionBlock);
    } else {
      // Otherwise start the transaction on the database's transaction executor
      od.j_2 context = $completion.g();
      ee.i_2 continuation = new ee.i_2(1, ld.j_2.y($completion));
      continuation.r();
      try {
        m0_2 executor = database.c;
        executor.execute(new j.g_2(context, continuation, database, transactionBlock));
      } catch (RejectedExecutionException e) {
        continuation.m(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
      }
      result = continuation.q();
    }
    return result;
  }

  public Object findBySku(String sku, e_2 $completion) {
    k0_2 statement = k0_2.a("SELECT * FROM purchase where sku=?", 1);
    // A null sku binds SQL NULL, and `sku = NULL` never matches in SQL, so the result is null.
    if (sku == null) {
      statement.J(1);
    } else {
      statement.K(sku, 1);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Variant 2 selects the single-row path, which releases the statement after the query.
    PurchaseQueryCallable _execute = new PurchaseQueryCallable(this, statement, 2);
    return s3.a_2.d(database, _cancellationSignal, _execute, $completion);
  }

}
