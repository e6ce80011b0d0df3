/*
 * Robolectric test of the running timer's notification. A timer started by broadcast makes
 * startRunningService start RunningTimeService, which the test then builds itself with the entry's
 * id. Notification 133 must carry the owner's name and a stop action. The test inflates its custom
 * view to check the shown text and to tap the pause button. Another start command after the stop
 * must schedule the removal job.
 */
package com.sybemex.jiffy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingNotificationTest {

    @Test
    public void aRunningTimerShowsItsOwnerAndThePauseButtonStopsIt() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        UUID projectId = TrackingData.saveProject("Noted project");
        context.sendBroadcast(new Intent("com.sybemex.jiffy.StartEntry").setPackage(context.getPackageName())
                .putExtra("com.sybemex.jiffy.EXTRA_OWNER_ID", projectId.toString()));
        RoomTimeEntry running = TrackingData.running();

        // What the app's running-entry watcher calls when the entry changes.
        app.ui2.TimerActionReceiver.startRunningService(context);
        // Robolectric only records the started service intent and does not run the service, hence
        // the ServiceController built below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(RunningTimeService.class.getName(), started.getComponent().getClassName());
        ServiceController<RunningTimeService> service = Robolectric.buildService(RunningTimeService.class,
                new Intent(context, RunningTimeService.class).putExtra("id", running.id.toString())).create().startCommand(0, 1);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(133);
        // The title is the owner's name, and the first action is titled with the StopAt string.
        assertEquals("Noted project", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.StopAt), notification.actions[0].title.toString());

        // The pause button on the notification's own view sends StopEntry for the running entry.
        TrackingData.runTenMinutes(running);
        // apply inflates the notification's RemoteViews into a new view; the FrameLayout serves
        // only as parent for layout parameters.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        // The duration reads as hours and minutes, with no seconds symbol left after it.
        assertEquals("Noted projectCustomer0h00m", Host.shown(view));
        view.findViewById(R.id.playPauseButton).performClick();
        // Idling delivers the broadcast sent by the click before the repository is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);

        // A stopped entry leaves the paused notification behind with a job that removes it.
        service.startCommand(0, 2);
        assertNotNull(context.getSystemService(JobScheduler.class).getPendingJob(399925407));
    }
}
