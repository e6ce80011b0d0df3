/*
 * Robolectric test of the Locale plug-in broadcasts. FIRE_SETTING starts, stops or toggles a timer
 * from a bundle naming an owner. QUERY_CONDITION answers with a result code that differs while a
 * timer runs. fire and query send only to the app's package and drain the main looper, so the
 * receivers have run before the test reads the repository or the code. The test also opens the
 * condition editor and checks its result intent.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingLocaleTest {

    private static void fire(Context context, String ownerUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("timeTreeUuid", ownerUuid);
        bundle.putString("clickMode", "onlyStart");
        context.sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(context.getPackageName())
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int query(Context context) {
        AtomicInteger result = new AtomicInteger();
        // The ordered broadcast starts with RESULT_CANCELED; the app's receivers may set another
        // code, and the final receiver passed here reads it after them. The AtomicInteger carries
        // that code out of the anonymous class, which can only capture effectively final locals.
        context.sendOrderedBroadcast(new Intent("com.twofortyfouram.locale.intent.action.QUERY_CONDITION")
                .setPackage(context.getPackageName()), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                result.set(getResultCode());
            }
        }, null, Activity.RESULT_CANCELED, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    @Test
    public void fireSettingStartsAndStopsAndTheConditionAnswersWhetherATimerRuns() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        UUID projectId = TrackingData.saveProject("Locale project");

        Activity condition = Robolectric.buildActivity(LocaleEditCondition.class).setup().get();
        // The boolean is read with a default of true, so only an explicit false extra passes.
        assertFalse(shadowOf(condition).getResultIntent().getBooleanExtra("com.sybemex.jiffy.isrunning.extra.BOOLEAN_STATE", true));
        assertNotNull(shadowOf(condition).getResultIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE"));
        // With no timer running the condition answers 17; once a timer runs, it answers 16.
        assertEquals(17, query(context));

        fire(context, projectId.toString());
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
        assertEquals(16, query(context));

        // The stop bundle names the special owner -2.
        TrackingData.runTenMinutes(running);
        // new UUID(0, -2) prints as 00000000-0000-0000-ffff-fffffffffffe, the string the bundle
        // carries.
        fire(context, new UUID(0, -2).toString());
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);
        assertEquals(17, query(context));

        // With nothing running, the toggle bundle (the special owner -1) restarts the last project.
        fire(context, new UUID(0, -1).toString());
        // The restarted timer belongs to projectId, the owner of the entry stopped above.
        assertEquals(projectId, TrackingData.running().ownerId);
        assertEquals(16, query(context));
    }
}
