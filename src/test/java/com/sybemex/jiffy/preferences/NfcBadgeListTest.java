/*
 * Tests the list of stored NFC badges reached from the settings page. The helper stores a badge
 * and walks from the main activity through settings row 2 to NfcPreferences. It returns the card
 * whose text matches the badge name. The tests then check what the card shows, the editor intent
 * its tap starts, and an owner picked in that editor being saved to the badge.
 */
package com.sybemex.jiffy.preferences;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.ProjectManagementActivityTest;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.binding.BadgeCardBinding;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.model2.Project;
import unnamed.JiffyDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NfcBadgeListTest {

    /** Opens the NFC badges from More's settings page; returns the card of the stored badge. */
    private static BadgeCardBinding storedBadgesCard(NfcBadge badge) {
        // The badge is saved before any screen opens, so the list loads it on its first fill.
        JiffyDao.saveBadge(badge);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(main), 2);
        NfcPreferences screen = Robolectric.buildActivity(NfcPreferences.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BadgeCardBinding card = null;
        // The RecyclerView gets no window layout in the test, so each pass drains pending work,
        // then measures it 1080 wide and at most 4000 tall and lays it out to create child views.
        // It stops at the first pass that finds the card, or after 100 passes.
        for (int i = 0; i < 100 && card == null; i++) {
            Host.idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int c = 0; c < list.getChildCount(); c++) {
                // Each row's binding is read back from the view tag stored under R.id.dataBinding.
                BadgeCardBinding row = (BadgeCardBinding) list.getChildViewHolder(list.getChildAt(c)).itemView
                        .getTag(R.id.dataBinding);
                // The badge name is matched against the text of the view the binding calls
                // emptyMessage; contentEquals compares the characters of that CharSequence.
                if (badge.name.contentEquals(((TextView) row.emptyMessage).getText())) {
                    card = row;
                }
            }
        }
        assertTrue("the badge's card is in the list", card != null);
        return card;
    }

    private static Intent tapStoredBadgesCard(NfcBadge badge) {
        BadgeCardBinding card = storedBadgesCard(badge);
        card.cardFrame.performClick();
        // The click only records the started intent on the card's activity, so the next started
        // activity is read from that context.
        return shadowOf((Activity) card.getRoot().getContext()).getNextStartedActivity();
    }

    @Test
    public void storedBadgeIsShownAsACardWithItsNameAndItsTapOpensItsEditor() {
        Host.start();
        NfcBadge badge = new NfcBadge(UUID.randomUUID());
        badge.name = "Badge " + UUID.randomUUID();
        // A random name keeps the card distinct from any other badge the list may show.
        Intent editor = tapStoredBadgesCard(badge);
        assertEquals(NFCEditPreference.class.getName(), editor.getComponent().getClassName());
        // The editor gets the badge as its UUID string under the extra "badgeId".
        assertEquals(badge.getUuidString(), editor.getStringExtra("badgeId"));
    }

    @Test
    public void theCardShowsTheOwnerThatTheBadgeStarts() {
        Host.start();
        Project owner = ProjectManagementActivityTest.save(JUID.nullUUID, "Reception", false);
        NfcBadge badge = new NfcBadge(UUID.randomUUID());
        badge.name = "Lobby";
        NfcBadgeLink link = new NfcBadgeLink();
        link.badgeUuid = badge.getUuid();
        link.ownerUuid = owner.getUuid();
        // The link joins badge and project by UUID, and the card is expected to show the project's
        // name from that link.
        badge.links.add(link);
        View card = storedBadgesCard(badge).getRoot();
        assertTrue(SelectBackProviderDialogTest.findText(card, "Reception").isShown());
    }

    @Test
    public void theOwnerPickedInTheEditorShowsSaveAndIsSavedToTheBadge() {
        Host.start();
        Project owner = ProjectManagementActivityTest.save(JUID.nullUUID, "Front door", false);
        NfcBadge badge = new NfcBadge(UUID.randomUUID());
        badge.name = "Office";
        NFCEditPreference editor = Robolectric.buildActivity(NFCEditPreference.class, tapStoredBadgesCard(badge)).setup().get();
        editor.findViewById(R.id.clickArea).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The owner picker's result is faked with an "ownerId" extra, as that screen would return
        // it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ownerId", owner.getUuidString()));

        View save = editor.findViewById(R.id.okButton);
        // Save must be both shown and enabled once an owner is picked, so the tap below reaches a
        // live button.
        assertTrue(save.isShown() && save.isEnabled());
        save.performClick();
        // The badge is read back from storage, so the check covers the saved link and not the
        // editor's copy.
        assertEquals(owner.getUuid(), ((NfcBadgeLink) JiffyDao.findBadge(badge.getUuid()).links.get(0)).ownerUuid);
    }
}
