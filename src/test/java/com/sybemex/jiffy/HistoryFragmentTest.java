package com.sybemex.jiffy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.ZoneId;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.projectpage.HistoryPagerFragment;
import app.timegrid.TimeGridView;
import app.timegrid.WeekView;
import app.util.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sybemex.jiffy.Host.idle;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    private static RoomTimeEntry saved(UUID owner, java.time.ZonedDateTime start, String note) {
        RoomTimeEntry entry = new RoomTimeEntry(null, 0, null, new RoomJiffyTime(start.toInstant(), start.getZone()),
                new RoomJiffyTime(start.plusHours(1).toInstant(), start.getZone()), owner, note, 0x1 | 0x2 | 0x8 | 0x10);
        AppContainer.getTimeEntryRepo().saveEntry(entry);
        for (int i = 0; i < 100 && AppContainer.getTimeEntryRepo().getEntry(entry.id) == null; i++) {
            idle();
        }
        return entry;
    }

    private static boolean shows(WeekView week, RoomTimeEntry entry) {
        for (int i = 0; i < 100 && !week.hourAxis.entries.contains(entry); i++) {
            idle();
        }
        for (RoomTimeEntry shown : week.hourAxis.entries) {
            if (shown.id.equals(entry.id)) {
                return true;
            }
        }
        return false;
    }

    private static UUID savedProject() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        return projectId;
    }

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
    public void theHistoryTabShowsTheSavedEntriesWeekByWeek() {
        UUID projectId = savedProject();
        java.time.ZonedDateTime noon = java.time.LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault());
        RoomTimeEntry thisWeek = saved(projectId, noon, "this week");
        RoomTimeEntry lastWeek = saved(projectId, noon.minusWeeks(1), "last week");

        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        HistoryPagerFragment pager = openHistory(activity);
        int current = pager.viewPager.getCurrentItem();
        assertEquals(pager.pageAdapter.centerPosition - 1, current);
        WeekView week = (WeekView) pager.pageAdapter.weekViewsByPosition.get(current);
        assertTrue(shows(week, thisWeek));

        pager.viewPager.setCurrentItem(current - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        WeekView previous = (WeekView) pager.pageAdapter.weekViewsByPosition.get(current - 1);
        assertTrue(shows(previous, lastWeek));
    }

    @Test
    public void tappingAnEntryOpensItInTheEntryEditor() {
        UUID projectId = savedProject();
        java.time.ZonedDateTime start = java.time.ZonedDateTime.of(2025, 3, 12, 10, 0, 0, 0, ZoneId.systemDefault());
        RoomTimeEntry entry = saved(projectId, start, "tapped");
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        HistoryPagerFragment pager = openHistory(activity);
        pager.scrollToDate(start);
        shadowOf(Looper.getMainLooper()).idle();
        WeekView week = (WeekView) pager.pageAdapter.weekViewsByPosition.get(pager.viewPager.getCurrentItem());
        assertTrue(shows(week, entry));
        TimeGridView grid = week.hourAxis;

        // A frame lays the entry's label out; the tap lands in its middle.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect label = grid.labelsByEntry.get(findShown(grid, entry)).get(0).bounds;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, label.exactCenterX(), label.exactCenterY(), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, label.exactCenterX(), label.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTimeEntryActivity.class.getName(), started.getComponent().getClassName());
        EditTimeEntryActivity editor = Robolectric.buildActivity(EditTimeEntryActivity.class, started).setup().get();
        assertEquals(entry.id, editor.timeEntry.id);
        assertEquals("tapped", editor.binding.noteField.getText().toString());
    }

    private static RoomTimeEntry findShown(TimeGridView grid, RoomTimeEntry entry) {
        for (RoomTimeEntry shown : grid.entries) {
            if (shown.id.equals(entry.id)) {
                return shown;
            }
        }
        throw new AssertionError("not shown");
    }
}
