package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * The billing client's two listeners (purchase updates and connection state), as
 * app.billing.PurchaseRepository implements them.
 */
public abstract class BaseListener implements PurchasesUpdatedListener, BillingClientStateListener
{
}
