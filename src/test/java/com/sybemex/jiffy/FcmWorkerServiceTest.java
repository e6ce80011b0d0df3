/*
 * Tests the messaging service against a local SyncServer, which is started on port 8001 before
 * each test and stopped after it. A new token is stored in preferences and posted to the device
 * registration path together with the device id. A sequence message newer than the stored
 * transaction sequence posts a catchup, while one equal to it posts nothing. awaitPosts polls the
 * bodies the server has recorded for a path.
 */
package com.sybemex.jiffy;

import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.client.SettingsHelper;
import async.AsyncRunner;
import backend.SyncServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FcmWorkerServiceTest {
    private SyncServer server;

    @Before
    public void startBackend() throws Exception {
        server = new SyncServer(8001).start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), and then returns whatever has
     * arrived, which may be fewer than count.
     */
    private List<String> awaitPosts(String path, int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.received(path).size() < count; i++) {
            Thread.sleep(100);
        }
        return server.received(path);
    }

    /**
     * Builds a message of type "new_transaction_seq" whose "transaction_seq" data is the given
     * value.
     */
    private static RemoteMessage seqMessage(String seq) {
        return new RemoteMessage.Builder("sender@fcm").setMessageType("new_transaction_seq").addData("transaction_seq", seq).build();
    }

    @Test
    public void newTokenRegistersTheDeviceAndANewerSequenceRunsTheCatchup() throws Exception {
        Host.start();
        FcmWorkerService service = Robolectric.buildService(FcmWorkerService.class).create().get();

        service.onNewToken("token-1");
        assertEquals("token-1", SettingsHelper.preferences.getString("messageId", null));
        List<String> devices = awaitPosts("/registration/device/add", 1);
        assertEquals(1, devices.size());
        assertTrue(devices.get(0), devices.get(0).contains("token-1") && devices.get(0).contains(SettingsHelper.getDeviceId()));

        SharedPreferences sync = AsyncRunner.runningSyncPrefs;
        // commit() writes synchronously, so the stored value 40 is in place before the message
        // arrives.
        sync.edit().putLong("transactionSeq", 40).commit();
        service.onMessageReceived(seqMessage("42"));
        List<String> catchups = awaitPosts("/catchup", 1);
        assertEquals(1, catchups.size());
        // The catchup carries the stored sequence 40, not the 42 from the message.
        assertTrue(catchups.get(0), catchups.get(0).contains("\"transactionSeq\":40"));

        // a sequence the device already has fetches nothing
        service.onMessageReceived(seqMessage("40"));
        // No post is expected, so there is nothing to poll for; a fixed pause gives a wrong
        // catchup time to arrive.
        Thread.sleep(500);
        assertEquals(1, server.received("/catchup").size());
    }
}
