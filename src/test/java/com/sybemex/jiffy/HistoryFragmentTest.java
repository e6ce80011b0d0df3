/*
 * Robolectric tests open MainActivityNew, switch its bottom navigation to history, and reach
 * through the nested fragments to the pager of week views. Entries are saved straight into the
 * repository for a newly saved project. The tests wait until a week's timeline lists them, then
 * draw the timeline into a bitmap so its column and block rectangles exist before they are read.
 * Other tests cover tapping a block to open the editor, the range spinner and its fade during a
 * swipe, a week with a daylight saving change, and the hour axis of the older week grid.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.UUID;

import app.di.AppContainer;
import app.timegrid.TimeGridView;
import app.timegrid.WeekView;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.jiffy.util.JiffyUtils;
import app.util.Clock;
import app.ui2.HistoryAdapter;
import app.ui2.PageChangeObserver;
import com.sybemex.jiffy.views.DurationView;
import unnamed.DayTimelineView;
import unnamed.HistoryPagerFragment;
import unnamed.HistoryWeekView;
import unnamed.TimeEntry;

import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sybemex.jiffy.Host.idle;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Saves an entry lasting one hour in the zone of start, then polls until the repository
     * returns it.
     */
    private static RoomTimeEntry saved(UUID owner, java.time.ZonedDateTime start, String note) {
        RoomTimeEntry entry = new RoomTimeEntry(null, 0, null, new RoomJiffyTime(start.toInstant(), start.getZone()),
                new RoomJiffyTime(start.plusHours(1).toInstant(), start.getZone()), owner, note, 0x1 | 0x2 | 0x8 | 0x10);
        AppContainer.getTimeEntryRepo().saveEntry(entry);
        Host.await(() -> AppContainer.getTimeEntryRepo().getEntry(entry.id) != null);
        return entry;
    }

    /**
     * Waits until the timeline lists the entry, then answers false if it still does not after the
     * wait.
     */
    private static boolean shows(HistoryWeekView week, RoomTimeEntry entry) {
        Host.await(() -> findShown(week.timeline, entry) != null);
        return findShown(week.timeline, entry) != null;
    }

    /**
     * Unlike the editor tests, this does not wait for the project's timer to appear.
     */
    private static UUID savedProject() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        return projectId;
    }

    /**
     * The activity's primary navigation fragment hosts the nav graph. Its own primary child is the
     * HistoryFragment, whose content is cast to the week pager.
     */
    private static HistoryPagerFragment openHistory(MainActivityNew activity) {
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        navigation.setSelectedItemId(R.id.history);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        HistoryFragment history = (HistoryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (HistoryPagerFragment) history.historyContent;
    }

    @Test
    public void theHistoryTabDrawsEachEntryInItsDaysColumnWeekByWeek() {
        UUID projectId = savedProject();
        // Noon today in the default zone, the entry that the current week's page must show.
        ZonedDateTime noon = java.time.LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault());
        RoomTimeEntry thisWeek = saved(projectId, noon, "this week");
        // Last week's Friday and Saturday, the columns a five-day grid left out.
        ZonedDateTime weekStart = JiffyUtils.startOfDefaultWeek(noon.minusWeeks(1));
        // Friday at 9:00 and Saturday at 14:00 of last week, each an hour long.
        ZonedDateTime friday = weekStart.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY)).withHour(9);
        ZonedDateTime saturday = weekStart.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)).withHour(14);
        RoomTimeEntry onFriday = saved(projectId, friday, "friday");
        RoomTimeEntry onSaturday = saved(projectId, saturday, "saturday");

        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        HistoryPagerFragment pager = openHistory(activity);
        int current = pager.mPager.getCurrentItem();
        // The pager opens on the page just before centerPosition, the current week.
        assertEquals(pager.mAdapter.centerPosition - 1, current);
        HistoryWeekView week = (HistoryWeekView) pager.mAdapter.viewsByPosition.get(current);
        assertTrue(shows(week, thisWeek));

        // false skips the smooth scroll, so the previous week's page is current after one idle.
        pager.mPager.setCurrentItem(current - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryWeekView previous = (HistoryWeekView) pager.mAdapter.viewsByPosition.get(current - 1);
        assertTrue(shows(previous, onFriday));
        assertTrue(shows(previous, onSaturday));
        DayTimelineView grid = previous.timeline;
        // Drawing fills columnRects and blocksByEntry, which the checks below read.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(7, grid.columnRects.size());
        for (ZonedDateTime day : new ZonedDateTime[] {friday, saturday}) {
            // The column is the day count from the week's start. With a Monday start, for example,
            // Friday is column 4 and Saturday 5.
            int column = (int) ChronoUnit.DAYS.between(weekStart, day);
            RoomTimeEntry entry = day == friday ? onFriday : onSaturday;
            Rect block = grid.blocksByEntry.get(findShown(grid, entry)).get(0).bounds;
            // The block's horizontal centre must map back to that day's column.
            assertEquals(column, grid.columnAt(block.exactCenterX()));
            TextView label = (TextView) previous.dayLabels.get(column);
            assertEquals(View.VISIBLE, label.getVisibility());
            // The label reads as a short weekday and a two-digit day in the default locale.
            assertEquals(new SimpleDateFormat("EEE dd").format(Date.from(day.toInstant())), label.getText().toString());
            DurationView sum = (DurationView) previous.daySums.get(column);
            assertEquals(View.VISIBLE, sum.getVisibility());
            // An hour-long entry shows "1" in the sum's large text.
            assertEquals("1", sum.largeText.getText().toString());
        }
    }

    @Test
    public void tappingAnEntryOpensItInTheEntryEditor() {
        UUID projectId = savedProject();
        // A fixed date, so the week to scroll to does not depend on today.
        java.time.ZonedDateTime start = java.time.ZonedDateTime.of(2025, 3, 12, 10, 0, 0, 0, ZoneId.systemDefault());
        RoomTimeEntry entry = saved(projectId, start, "tapped");
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // A frame lays the entry's block out; the tap lands in its middle.
        DayTimelineView grid = drawnWeekShowing(openHistory(activity), start, entry);
        Rect label = grid.blocksByEntry.get(findShown(grid, entry)).get(0).bounds;
        // A down and an up 10 ms apart at the same point form a tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, label.exactCenterX(), label.exactCenterY(), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, label.exactCenterX(), label.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The tap should have started the editor. Its intent is then used to build that editor,
        // which must show the tapped entry's id, note and edit title.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTimeEntryActivity.class.getName(), started.getComponent().getClassName());
        EditTimeEntryActivity editor = Robolectric.buildActivity(EditTimeEntryActivity.class, started).setup().get();
        assertEquals(entry.id, editor.timeEntry.id);
        assertEquals("tapped", editor.binding.noteField.getText().toString());
        assertNotNull(findText(editor.getWindow().getDecorView(), editor.getString(R.string.edit_time)));
    }

    @Test
    public void aTappedDayKeepsTheRangeInViewAndTheRangeSpinnerListsTheWeekAndTheDay() {
        savedProject();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        HistoryPagerFragment pager = openHistory(activity);
        HistoryFragment history = (HistoryFragment) pager.getParentFragment();
        HistoryWeekView week = (HistoryWeekView) pager.mAdapter.viewsByPosition.get(pager.mPager.getCurrentItem());
        ((View) week.dayLabels.get(1)).performClick();
        idle();
        View range = history.rangeIndicatorView;
        // The range indicator must lie within the spinner's height.
        assertTrue(range.getTop() >= 0 && range.getBottom() <= history.rangeSpinner.getHeight());

        history.rangeSpinner.performClick();
        idle();
        // The spinner's dropdown opens as a new window, the last root registered.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        View popup = WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]);
        assertNotNull(findText(popup, activity.getString(R.string.week)));
        assertNotNull(findText(popup, activity.getString(R.string.day)));
    }

    @Test
    public void swipingTheHistoryPagerLessThanHalfAPageFadesTheRangeSpinner() {
        savedProject();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        HistoryFragment history = (HistoryFragment) openHistory(activity).getParentFragment();
        // A swipe that reaches page 0 with a 0.25 page offset must leave the spinner at half
        // alpha.
        new PageChangeObserver((HistoryAdapter) history.rangeSpinner.getAdapter()).onPageScrolled(0, 0.25f, 0);
        assertEquals(0.5f, history.rangeSpinner.getAlpha(), 0f);
    }

    @Test
    public void anEntryLateOnTheLastDayOfAWeekWhenTheClocksGoBackShowsInThatDaysColumn() {
        // The default zone is changed for this test only and restored in finally, so later tests
        // in the same JVM run in their own zone.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            UUID projectId = savedProject();
            // New York's clocks go back an hour on 2 November 2025; the entry starts at 23:00 on that week's last day.
            ZonedDateTime weekStart = JiffyUtils.startOfDefaultWeek(ZonedDateTime.of(2025, 11, 2, 12, 0, 0, 0, ZoneId.systemDefault()));
            // Six days after the week's start, at 23:00: the last day of that week.
            ZonedDateTime start = weekStart.plusDays(6).withHour(23);
            RoomTimeEntry late = saved(projectId, start, "late");
            MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            DayTimelineView grid = drawnWeekShowing(openHistory(activity), start, late);
            Rect block = grid.blocksByEntry.get(findShown(grid, late)).get(0).bounds;
            // Column 6 is the week's seventh and last day.
            assertEquals(6, grid.columnAt(block.exactCenterX()));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theWeekGridsHourLabelsOpenNoEntryByLongPressOrTwoTaps() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        TimeGridView grid = shownWeekGrid(activity);
        // Half way through the row of hour 9, measured from the grid's top.
        float row9 = 9.5f * grid.getHourHeightPixels();
        // A one-second press on the hour labels at x = 1.
        touch(grid, 1, row9, 1000);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tap just past the label column marks a cell, and two quick taps on the labels follow.
        touch(grid, grid.getMaxTextWidth() + 10, row9, 10);
        touch(grid, 1, row9, 10);
        touch(grid, 1, row9, 10);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The mark stays on the table's cell, so a second tap there opens the new entry.
        touch(grid, grid.getMaxTextWidth() + 10, row9, 10);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theWeekGridTakesTheHeightOfANewHourHeight() {
        Host.start();
        TimeGridView grid = shownWeekGrid(Robolectric.buildActivity(MainActivityNew.class).setup().get());
        // 24 hours at 100 px each make a grid 2400 px tall.
        grid.setHourHeightPixels(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2400, grid.getHeight());
    }

    /** Shows last week's grid of the older week view, without entries, as the activity's content. */
    private static TimeGridView shownWeekGrid(MainActivityNew activity) {
        WeekView week = new WeekView(activity, null);
        week.day = ZonedDateTime.now().minusWeeks(1);
        // An empty list leaves the grid without entries.
        week.flowObserver.onChanged(java.util.Collections.emptyList());
        activity.setContentView(week);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents started during setup, so the touch tests see only what their touches
        // start.
        shadowOf(activity).clearNextStartedActivities();
        return week.hourAxis;
    }

    /** Presses at x, y for the given milliseconds. */
    private static void touch(View view, float x, float y, long millis) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper's clock by the press time, so timers that depend on how long
        // the press lasts can fire before the up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the pager to the week of start, checks that it shows the entry and draws its grid. */
    private static DayTimelineView drawnWeekShowing(HistoryPagerFragment pager, ZonedDateTime start, RoomTimeEntry entry) {
        pager.scrollToDate(start);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryWeekView week = (HistoryWeekView) pager.mAdapter.viewsByPosition.get(pager.mPager.getCurrentItem());
        assertTrue(shows(week, entry));
        DayTimelineView grid = week.timeline;
        // Draws the grid so its block rectangles are laid out.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        return grid;
    }

    /**
     * A linear search of the grid's entries by id; null if none matches.
     */
    private static TimeEntry findShown(DayTimelineView grid, RoomTimeEntry entry) {
        for (TimeEntry shown : grid.entries) {
            if (shown.id.equals(entry.id)) {
                return shown;
            }
        }
        return null;
    }
}
