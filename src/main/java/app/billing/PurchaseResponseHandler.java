/*
 * Turns billing callbacks into the resumption of one suspended continuation: a product-details
 * response resumes with the list on success, or logs to the crash reporter and resumes with a
 * PurchaseException failure, while a purchases response always resumes with both values wrapped in
 * a PurchaseHistoryResult.
 */
package app.billing;

import com.sybemex.jiffy.data.repositories.PurchaseException;

import java.util.ArrayList;
import java.util.List;

import app.store.BillingResult;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import crash.CrashReporter;
import checks.Preconditions;

public final class PurchaseResponseHandler {
  public final Continuation listener;

  public PurchaseResponseHandler(SafeContinuation listener) {
    this.listener = listener;
  }

  public void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList) {
    Preconditions.checkParameter(billingResult, "billingResult");
    // Response code 0 is success; any other code takes the failure path.
    if (billingResult.responseCode == 0) {
      this.listener.resumeWith(productDetailsList);
    } else {
      CrashReporter.getInstance().log(String.valueOf(billingResult.debugMessage));
      CrashReporter.getInstance().recordException(new Exception("issue with query product details"));
      this.listener.resumeWith(ResultKt.createFailure(new PurchaseException()));
    }
  }

  public void onPurchasesResponse(BillingResult billingResult, List purchasesList) {
    Preconditions.checkParameter(billingResult, "billingResult");
    Preconditions.checkParameter(purchasesList, "purchasesList");
    PurchaseHistoryResult result = new PurchaseHistoryResult(billingResult, purchasesList);
    // No response-code check happens here; the wrapped result carries the code along with the
    // list.
    listener.resumeWith(result);
  }
}
