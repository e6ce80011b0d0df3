/*
 * Exercises the project list widget under Robolectric. A widget is created through the shadow
 * AppWidgetManager, its row factory is built from UnifiedListViewWidgetService, and one row is
 * tapped twice: the first tap starts a timer on the saved project and the second stops it. tap()
 * follows the launcher's click path. It merges the list's pending-intent template with the row's
 * fill-in intent and broadcasts the result. The taps must run in this order, since the second
 * stops the entry the first started.
 */
package com.sybemex.jiffy.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;

import static com.sybemex.jiffy.reminders.SmartReminderTest.saveProject;
import static com.sybemex.jiffy.reminders.SmartReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiffyProjectListWidgetProviderTest {

    /** Taps a list row the way the launcher does: the list's template filled in with the row's intent. */
    static void tap(Application app, View list, RemoteViews row) throws Exception {
        // The host marks the factory's rows as children of its list.
        ReflectionHelpers.callInstanceMethod(row, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
        View rowView = row.apply(app, new FrameLayout(app));
        View top = rowView.findViewById(R.id.projectTop);
        // The framework's own fillInIntent tag id, looked up by name in the android package;
        // applying the row stored the row's fill-in under it.
        int fillInTag = Resources.getSystem().getIdentifier("fillInIntent", "id", "android");
        // The host sends a copy of the template with the row's extras filled in.
        Intent sent = new Intent(shadowOf((PendingIntent) list.getTag()).getSavedIntent());
        // mFillIntent is read by reflection from that tag's object. fillIn with flags 0 merges the
        // row's extras and fills only the fields the template leaves empty.
        sent.fillIn((Intent) ReflectionHelpers.getField(top.getTag(fillInTag), "mFillIntent"), 0);
        app.sendBroadcast(sent);
    }

    @Test
    public void listsTheOwnersAndATapStartsThenStopsOne() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        Project project = saveProject("Widget project");
        UUID id = project.getUuid();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update for the given layout and returns the new
        // widget's id.
        int widgetId = widgets.createWidget(JiffyProjectListWidgetProvider.class, R.layout.widget_project_list);
        // The list view's tag holds the PendingIntent template that tap() reads.
        View list = widgets.getViewFor(widgetId).findViewById(R.id.widgetDashboardList);
        // With nothing running, the header's words take the Normal style's black on its light card.
        assertEquals(android.graphics.Color.BLACK, ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.primaryName)).getCurrentTextColor());

        // The appWidgetId extra ties the factory to this widget.
        Intent serviceIntent = new Intent(app, UnifiedListViewWidgetService.class).putExtra("appWidgetId", widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(UnifiedListViewWidgetService.class, serviceIntent)
                .create().get().onGetViewFactory(serviceIntent);
        // onCreate and then onDataSetChanged, in that order, load the rows before getCount is
        // read.
        rows.onCreate();
        rows.onDataSetChanged();
        // Only the project is a row; its customer's name is shown inside that row, as the text
        // below shows.
        assertEquals(1, rows.getCount());
        View rowView = rows.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Widget project", ((TextView) rowView.findViewById(R.id.primaryName)).getText().toString());
        // With no timer on the project, the row shows no duration symbols.
        assertEquals("Widget projectCustomer", Host.shown(rowView));

        tap(app, list, rows.getViewAt(0));
        // waitFor polls, idling the looper, until the earliest active entry belongs to the tapped
        // project.
        waitFor(() -> {
            RoomTimeEntry running = AppContainer.getTimeEntryRepo().getEarliestActive();
            return running != null && running.ownerId.equals(id);
        });

        // The started entry's id is kept so the second tap can be checked to have stopped this
        // very entry.
        UUID started = AppContainer.getTimeEntryRepo().getEarliestActive().id;

        tap(app, list, rows.getViewAt(0));
        waitFor(() -> AppContainer.getTimeEntryRepo().getEarliestActive() == null);
        // A non-null stopTime shows that the entry was stopped and kept, not deleted.
        assertTrue(AppContainer.getTimeEntryRepo().getEntry(started).stopTime != null);
    }
}
