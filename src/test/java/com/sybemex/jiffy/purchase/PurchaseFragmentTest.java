/*
 * Tests the purchase screen that row 4 of More opens inside the navigation host. The first test
 * reads the repository's products and merged purchases through the fragment's view model and
 * checks the list adapter. The second checks that the toolbar's up arrow returns to MoreFragment.
 */
package com.sybemex.jiffy.purchase;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.MoreFragment;
import com.sybemex.jiffy.MoreFragmentTest;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.SettingsPageFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model3.PurchaseItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {

    @Test
    public void moreOpensThePurchaseListWithBothProductsUnpaid() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The looper is drained before opening the row, so the main activity's posted work has run
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragmentTest.openMoreRow(activity, 4);

        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The purchase screen is the primary fragment of the NavHostFragment's child manager, not
        // of the activity's own manager.
        PurchaseFragment fragment = (PurchaseFragment) ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        List<String> skus = new ArrayList<>();
        for (PurchaseItem product : (List<PurchaseItem>) fragment.getViewModel().repository.getProducts().getValue()) {
            skus.add(product.sku);
        }
        // The products must be exactly these two SKUs in this order.
        assertEquals(Arrays.asList("extended_history", "unlimited_nfc"), skus);
        RecyclerView list = fragment.getBinding().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        List<PurchaseItem> purchases = (List<PurchaseItem>) fragment.getViewModel().repository.getMergedPurchases().getValue();
        // With nothing bought, merged purchases may be either unset or empty, and both count as
        // unpaid.
        assertTrue(purchases == null || purchases.isEmpty());
    }

    @Test
    public void theUpArrowGoesBackToMore() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        MoreFragmentTest.openMoreRow(activity, 4);
        Fragment purchases = SettingsOtherActivityTest.shown(activity);
        assertTrue(purchases instanceof PurchaseFragment);

        SettingsPageFragmentTest.upArrow((Toolbar) purchases.requireView().findViewById(R.id.toolbar)).performClick();
        // The exact class is compared, so a subclass of MoreFragment would fail.
        assertEquals(MoreFragment.class, SettingsOtherActivityTest.shown(activity).getClass());
    }
}
