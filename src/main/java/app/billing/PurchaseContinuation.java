/*
 * A resumable frame for PurchaseRepository.acknowledgePurchase that re-enters it with this frame
 * and a null argument each time it is resumed.
 */
package app.billing;

import coroutines.Continuation;
import suspending.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final PurchaseRepository repository;

  public PurchaseContinuation(PurchaseRepository $outer, Continuation $completion) {
    super($completion);
    this.repository = $outer;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the frame as resumed for the re-entered method.
      this.label |= Integer.MIN_VALUE;
      return PurchaseRepository.acknowledgePurchase(this.repository, null, this);
  }
}
