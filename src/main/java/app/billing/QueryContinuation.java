/*
 * A resumable frame for PurchaseRepository.refreshPurchases; repository and purchaseResult hold
 * values across a suspension, and each resume records the result, sets the label's sign bit and
 * re-enters refreshPurchases with this frame.
 */
package app.billing;

import coroutines.Continuation;
import suspending.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final PurchaseRepository outer;
  public PurchaseRepository repository;
  public PurchaseHistoryResult purchaseResult;

  public QueryContinuation(PurchaseRepository $outer, Continuation $completion) {
    super($completion);
    this.outer = $outer;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return PurchaseRepository.refreshPurchases(this.outer, this);
  }
}
