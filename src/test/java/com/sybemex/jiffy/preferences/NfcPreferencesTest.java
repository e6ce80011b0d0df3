/*
 * Tests pairing NFC badges with owners and tracking time by touching them. touchedBadge builds the
 * intent the NFC service would deliver, and touch hands it to NfcActivity. In the main flow
 * NfcActivity starts NfcPreferences, which starts the NFCEditPreference editor. pair then names
 * the badge, picks an owner through SelectOwnerDialog and saves. Later tests reach the editor by
 * delivering a tag to an already open NfcPreferences, or check that the editor keeps the badge's
 * id when it is recreated. The final test touches a paired badge twice: the first touch starts a
 * time entry for its owner and the second stops it.
 */
package com.sybemex.jiffy.preferences;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.TrackingData;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.util.UUID;

import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import unnamed.JiffyDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NfcPreferencesTest {

    /** What the device's NFC service hands over when a Jiffy badge is touched: the tag and its NDEF message. */
    private static Intent touchedBadge(UUID badge) throws Exception {
        // Tag has no public constructor, so its hidden createMockTag factory is called by
        // reflection. The tag gets a four-byte id and no technologies.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{1, 2, 3, 4}, new int[0], new Bundle[0], 0L);
        // The UUID is packed into 16 bytes with the least significant long first, then the most
        // significant one.
        byte[] payload = ByteBuffer.allocate(16)
                .putLong(badge.getLeastSignificantBits()).putLong(badge.getMostSignificantBits()).array();
        // The record is an external type named after the package, with an empty id and the packed
        // UUID as payload.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "com.sybemex.jiffy".getBytes("US-ASCII"), new byte[0], payload);
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(record)});
    }

    /** The device hands a touched tag to NfcActivity, as the manifest asks. */
    private static NfcActivity touch(UUID badge) throws Exception {
        // setClass turns the action intent into an explicit one, and only create runs, because the
        // activity handles the tag when it is created.
        return Robolectric.buildActivity(NfcActivity.class, touchedBadge(badge).setClass(RuntimeEnvironment.getApplication(), NfcActivity.class)).create().get();
    }

    /** In the badge editor that the intent opens: names the badge, picks the owner, sees its row and saves. */
    private static void pair(Intent edit, UUID ownerId, String ownerName) {
        pair(Robolectric.buildActivity(NFCEditPreference.class, edit).setup(), ownerId, ownerName);
    }

    /**
     * The editor is idled first so that its content is loaded before the name field is typed into.
     */
    private static void pair(ActivityController<NFCEditPreference> screen, UUID ownerId, String ownerName) {
        NFCEditPreference editor = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.editNfcBadegName)).setText("Desk");
        editor.findViewById(R.id.clickArea).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // Tapping the owner area must start SelectOwnerDialog, whose result is faked with an
        // "ownerId" extra as a string.
        assertEquals(SelectOwnerDialog.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ownerId", ownerId.toString()));
        // The owner row shows the picked name before saving, which proves that the result reached
        // the editor.
        assertEquals(ownerName, ((TextView) editor.findViewById(R.id.primaryName)).getText().toString());
        editor.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTagTouchedWhileNfcSettingsAreOpenIsPairedWithAnOwner() throws Exception {
        Host.start();
        UUID projectId = TrackingData.saveProject("Settings project");
        UUID badgeId = UUID.randomUUID();
        // The notification permission is granted, so that no request comes between the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(main), 2);
        ActivityController<NfcPreferences> settings = Robolectric.buildActivity(NfcPreferences.class, shadowOf(main).getNextStartedActivity()).setup();
        // newIntent delivers the tag to the settings screen that is already running. The screen is
        // expected to start the editor for it, and the next line reads that intent.
        settings.newIntent(touchedBadge(badgeId));
        pair(shadowOf(settings.get()).getNextStartedActivity(), projectId, "Settings project");
        assertEquals(projectId, ((NfcBadgeLink) JiffyDao.findBadge(badgeId).links.get(0)).ownerUuid);
    }

    @Test
    public void aReadOnlyTagTouchedWhileNfcSettingsAreOpenIsReportedAndOpensNoEditor() throws Exception {
        Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(main), 2);
        ActivityController<NfcPreferences> settings = Robolectric.buildActivity(NfcPreferences.class, shadowOf(main).getNextStartedActivity()).setup();
        // an empty NDEF tag that is locked against writing
        Bundle ndef = new Bundle();
        // The bundle gives the NDEF technology 512 bytes of capacity and a read-only card state.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 512);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{5, 6, 7, 8}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
        // ACTION_TAG_DISCOVERED carries no NDEF messages, so only the tag's read-only NDEF state
        // can decide the outcome.
        settings.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
        // The screen reports the tag with a toast instead of opening an editor.
        assertEquals("Can't write, probably not compatible", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewTagKeepsItsIdWhenItsEditorIsRecreatedBeforeSaving() throws Exception {
        Host.start();
        UUID projectId = TrackingData.saveProject("Turned project");
        UUID badgeId = UUID.randomUUID();
        // A touch of an unknown badge passes through NfcActivity to NfcPreferences and then to the
        // editor; each step's started intent feeds the next.
        Intent pairing = shadowOf(touch(badgeId)).getNextStartedActivity();
        Intent edit = shadowOf(Robolectric.buildActivity(NfcPreferences.class, pairing).setup().get()).getNextStartedActivity();
        // the screen turns before the tag is named and saved
        pair(Robolectric.buildActivity(NFCEditPreference.class, edit).setup().recreate(), projectId, "Turned project");
        assertEquals(projectId, ((NfcBadgeLink) JiffyDao.findBadge(badgeId).links.get(0)).ownerUuid);
    }

    @Test
    public void aNewTagIsNamedAndPairedWithAnOwnerThenTouchingItStartsAndStopsThatOwner() throws Exception {
        Host.start();
        UUID projectId = TrackingData.saveProject("Tagged project");
        UUID badgeId = UUID.randomUUID();
        NfcActivity first = touch(badgeId);
        Intent pairing = shadowOf(first).getNextStartedActivity();
        assertEquals(NfcPreferences.class.getName(), pairing.getComponent().getClassName());
        NfcPreferences preferences = Robolectric.buildActivity(NfcPreferences.class, pairing).setup().get();
        Intent edit = shadowOf(preferences).getNextStartedActivity();
        assertEquals(NFCEditPreference.class.getName(), edit.getComponent().getClassName());

        // pair names the badge "Desk", which the stored badge is checked for below.
        pair(edit, projectId, "Tagged project");

        NfcBadge saved = JiffyDao.findBadge(badgeId);
        assertEquals("Desk", saved.name);
        assertEquals(projectId, ((NfcBadgeLink) saved.links.get(0)).ownerUuid);

        // Touching the paired badge again is expected to start an entry for its owner.
        touch(badgeId);
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
        // Running the entry for ten minutes first means the next touch stops an entry with time on
        // it.
        TrackingData.runTenMinutes(running);
        touch(badgeId);
        // After the second touch no active entry is expected; the helper's second argument is
        // passed as false.
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);
    }
}
