package com.sybemex.jiffy.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.binding.BadgeCardBinding;
import app.model2.NfcBadge;
import unnamed.JiffyDao;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NfcBadgeListTest {

    @Test
    public void storedBadgeIsShownAsACardWithItsName() {
        Host.start();
        String name = "Badge " + UUID.randomUUID();
        NfcBadge badge = new NfcBadge(UUID.randomUUID());
        badge.name = name;
        JiffyDao.saveBadge(badge);

        NfcPreferences screen = Robolectric.buildActivity(NfcPreferences.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BadgeCardBinding card = null;
        for (int i = 0; i < 100 && card == null; i++) {
            Host.idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int c = 0; c < list.getChildCount(); c++) {
                BadgeCardBinding row = (BadgeCardBinding) list.getChildViewHolder(list.getChildAt(c)).itemView
                        .getTag(R.id.dataBinding);
                if (name.contentEquals(((TextView) row.emptyMessage).getText())) {
                    card = row;
                }
            }
        }
        assertTrue("the badge's card is in the list", card != null);
        assertTrue("the card takes taps", card.cardFrame.hasOnClickListeners());
    }
}
