package com.sybemex.jiffy;

import android.graphics.Color;
import android.os.Looper;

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
import app.timegrid.WeekView;
import app.util.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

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

    @Test
    public void theHistoryTabShowsTheSavedEntriesWeekByWeek() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(ZoneId.systemDefault());
        RoomTimeEntry thisWeek = saved(projectId, now.minusHours(2), "this week");
        RoomTimeEntry lastWeek = saved(projectId, now.minusHours(2).minusWeeks(1), "last week");

        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        navigation.setSelectedItemId(R.id.history);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        HistoryFragment history = (HistoryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        HistoryPagerFragment pager = (HistoryPagerFragment) history.historyContent;
        int current = pager.viewPager.getCurrentItem();
        assertEquals(pager.pageAdapter.centerPosition - 1, current);
        WeekView week = (WeekView) pager.pageAdapter.weekViewsByPosition.get(current);
        assertTrue(shows(week, thisWeek));

        pager.viewPager.setCurrentItem(current - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        WeekView previous = (WeekView) pager.pageAdapter.weekViewsByPosition.get(current - 1);
        assertTrue(shows(previous, lastWeek));
    }
}
