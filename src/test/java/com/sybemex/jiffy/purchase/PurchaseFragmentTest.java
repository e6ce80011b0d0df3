package com.sybemex.jiffy.purchase;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model3.PurchaseItem;
import app.work2.ResultContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {

    @Test
    public void moreOpensThePurchaseListWithBothProductsUnpaid() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        // what the More screen's purchase entry does (MoreFragmentListener)
        ResultContract.findActivityNavController(activity).navigate(R.id.action_more_to_purchaseFragment, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        PurchaseFragment fragment = (PurchaseFragment) ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        List<String> skus = new ArrayList<>();
        for (PurchaseItem product : (List<PurchaseItem>) fragment.getViewModel().repository.getProducts().getValue()) {
            skus.add(product.sku);
        }
        assertEquals(Arrays.asList("extended_history", "unlimited_nfc"), skus);
        RecyclerView list = fragment.getBinding().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        List<PurchaseItem> purchases = (List<PurchaseItem>) fragment.getViewModel().repository.getMergedPurchases().getValue();
        assertTrue(purchases == null || purchases.isEmpty());
    }
}
