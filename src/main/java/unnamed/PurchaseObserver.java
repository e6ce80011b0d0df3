package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sybemex.jiffy.purchase.PurchaseFragment;

import java.util.ArrayList;
import java.util.List;

import actions.ItemTypeRegistry;
import app.billing.PurchaseRepository;
import app.model.TimeRangeItem;
import app.model3.PurchaseItem;
import components.BadgeIcon;
import purchases.ConnectionState;

/**
 * The purchase screen's observers. kind 1: the connection state shows the action button while
 * billing is not connected; kinds 0 (products) and 2 (purchases) rebuild the list, one row per
 * product, carrying the status and order of its purchase.
 */
public final class PurchaseObserver implements Observer {
    public final PurchaseFragment fragment;
    public final byte kind;

    public PurchaseObserver(PurchaseFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.kind == 1) {
            this.fragment.getBinding().actionButton.setVisibility(value == ConnectionState.CONNECTED ? View.GONE : View.VISIBLE);
            return;
        }
        PurchaseRepository repository = this.fragment.getViewModel().repository;
        List<PurchaseItem> products = repository.getProducts().getValue();
        List<PurchaseItem> purchases = repository.getMergedPurchases().getValue();
        ArrayList items = new ArrayList();
        if (products != null) {
            for (PurchaseItem product : products) {
                PurchaseItem shown = product;
                if (purchases != null) {
                    for (PurchaseItem purchase : purchases) {
                        if (purchase.sku.equals(product.sku)) {
                            // 737 keeps sku, type, title, description and price of the product.
                            shown = PurchaseItem.copy(product, purchase.originalJson, purchase.status, purchase.orderId, purchase.purchaseToken, null, null, null, purchase.purchaseTime, null, 737);
                            break;
                        }
                    }
                }
                items.add(new TimeRangeItem(shown, new NamedTag(product.sku)));
            }
        }
        this.fragment.getBinding().recyclerView.swapAdapter(new BadgeIcon(ItemTypeRegistry.instance, items, this.fragment.adapter, true), false);
    }
}
