/*
 * Sets an eight-hour work time for now, switches the balance setting on and saves one two-hour
 * entry for a new project. It then lays out a sums widget through Robolectric's widget manager and
 * checks the day, week and balance text. The widget is built only after the entry can be read
 * back, so the totals include it.
 */
package com.sybemex.jiffy.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.ZoneId;
import java.util.UUID;

import api.client.SettingsHelper;
import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.model2.DataQueries;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.time.Clock;
import app.ui2.TimerActionReceiver;
import app.ui2.PreferenceRepository;
import app.model2.Surroundings;

import static com.sybemex.jiffy.reminders.SmartReminderTest.saveProject;
import static com.sybemex.jiffy.reminders.SmartReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiffySumWidgetProviderTest {

    /**
     * Finds the view with the given id in the laid-out widget and returns its text as a String; a
     * view that is not a TextView fails here with a ClassCastException.
     */
    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDayWeekAndBalanceTotalsOfTheSavedEntries() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        // 8 * 3600_000 ms is eight hours: the expected work time that the balance assertion below
        // counts against.
        AppContainer.getSettings().setWorkTime(Clock.getZonedDateTime(), 8 * 3600_000L);
        // The balance setting, switched on as the hourly balance page saves it.
        Surroundings balance = DataQueries.getOrCreateSurroundings("useCompensationHours", "false");
        balance.active = "true";
        balance.syncState = 2;
        ((PreferenceRepository) DataQueries.database).savePreferences(DataQueries.cache);

        Project project = saveProject("Sums");
        // The entry ends one minute before the clock's now and starts 2 * 3600_000 = 7 200 000 ms
        // earlier, so it lasts exactly two hours.
        long stop = Clock.getMillis() - 60_000L;
        UUID owner = project.getUuid();
        AppContainer.getTimeEntryRepo().saveEntry(TimerActionReceiver.createEntry(owner,
                new RoomJiffyTime(stop - 2 * 3600_000L, ZoneId.systemDefault().getId()),
                new RoomJiffyTime(stop, ZoneId.systemDefault().getId())));
        // Polls until the current range returns exactly this one entry, so the widget is not built
        // before the saved entry can be read.
        waitFor(() -> AppContainer.getTimeEntryRepo().getEntriesInRange(TimeRange.Companion.current()).size() == 1);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The returned id keys both the flags written below and the view looked up for the
        // assertions.
        int widgetId = widgets.createWidget(JiffySumWidgetProvider.class, R.layout.widget_sums);
        // The widget's setup is saved, then the host lays the widget out anew.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // The flags are stored under a key that ends in this widget's id, and they are written
        // before the update is run.
        SettingsHelper.prefs.edit().putInt("widget_card_flags_" + widgetId, 7).apply();
        JiffySumWidgetProvider.updateSumWidgets(app, AppWidgetManager.getInstance(app), new int[]{widgetId});

        View widget = widgets.getViewFor(widgetId);
        // The single entry of two hours is the only time saved, so the day and week totals both
        // read "2".
        assertEquals("2", text(widget, R.id.hoursForDay));
        assertEquals("2", text(widget, R.id.hoursForWeek));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.balanceArea).getVisibility());
        // Two of the eight expected hours are worked.
        assertEquals("-6", text(widget, R.id.hoursForBalance));
    }
}
