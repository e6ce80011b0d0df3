package com.sybemex.jiffy.preferences;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.UUID;

import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.ui2.SpecialUuids;
import unnamed.JiffyDao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NfcPreferencesTest {

    /** What the device's NFC service hands over when a Jiffy badge is touched: the tag and its NDEF message. */
    private static Intent touchedBadge(UUID badge) throws Exception {
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{1, 2, 3, 4}, new int[0], new Bundle[0], 0L);
        byte[] payload = ByteBuffer.allocate(16)
                .putLong(badge.getLeastSignificantBits()).putLong(badge.getMostSignificantBits()).array();
        NdefRecord record = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "com.sybemex.jiffy".getBytes("US-ASCII"), new byte[0], payload);
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(record)});
    }

    @Test
    public void touchedBadgeIsNamedAndLinkedToAnOwner() throws Exception {
        Host.start();
        UUID badgeId = UUID.randomUUID();
        NfcPreferences preferences = Robolectric.buildActivity(NfcPreferences.class, touchedBadge(badgeId)).setup().get();
        Intent edit = shadowOf(preferences).getNextStartedActivity();
        assertEquals(NFCEditPreference.class.getName(), edit.getComponent().getClassName());

        NFCEditPreference editor = Robolectric.buildActivity(NFCEditPreference.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.editNfcBadegName)).setText("Desk");
        editor.findViewById(R.id.clickArea).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectOwnerDialog.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ownerId", SpecialUuids.uuidMinus2.toString()));
        editor.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NfcBadge saved = JiffyDao.findBadge(badgeId);
        assertEquals("Desk", saved.name);
        assertEquals(SpecialUuids.uuidMinus2, ((NfcBadgeLink) saved.links.get(0)).ownerUuid);
    }
}
