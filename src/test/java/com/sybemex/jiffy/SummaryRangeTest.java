/*
 * Drives the summary tab under Robolectric through its custom range dialog, then checks what the
 * summary shows for entries saved on fixed March 2024 dates. Each test starts the host, creates
 * owners and saves entries, opens the summary and picks a range. It then reads the binding objects
 * found by walking the first page of the summary's cards, so assertions check the bound data and
 * not only the drawn views. The database persists across tests in one JVM, so tests tell their own
 * rows apart by id or pick days this class leaves empty.
 */
package com.sybemex.jiffy;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.projects.UsageEntry;
import app.util.Clock;
import unnamed.CustomRangeDialog;
import unnamed.ItemDateRangeBinding;
import unnamed.ListItemBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sybemex.jiffy.Host.idle;
import static com.sybemex.jiffy.SummaryFragmentTest.saved;
import static org.robolectric.Shadows.shadowOf;

/** The summary's custom range and the drill-down into one owner, on entries of fixed dates. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class SummaryRangeTest {
    /**
     * March 5, 2024 at 09:00 in the JVM's default zone; every saved entry is placed relative to
     * this instant.
     */
    private static final ZonedDateTime DAY = ZonedDateTime.of(2024, 3, 5, 9, 0, 0, 0, ZoneId.systemDefault());

    /**
     * Runs twenty idle passes in a row, so that work queued during one pass also gets run before
     * the test reads the screen.
     */
    private static void idleAWhile() {
        for (int i = 0; i < 20; i++) {
            idle();
        }
    }

    /**
     * Saves a new project with a random id under the given parent and waits until it can be found,
     * so calls can nest: owner("Site", owner("Acme", ...)) makes Site a child of Acme.
     */
    private static UUID owner(String name, UUID parent) {
        UUID id = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(id, Clock.now(), 1, parent, name, Color.BLUE, false, 1, JUID.nullUUID));
        EditOwnerActivityTest.awaitOwner(id);
        return id;
    }

    /**
     * The summary is the primary navigation child of the activity's primary navigation fragment;
     * the cast fails if another fragment is shown there.
     */
    private static SummaryFragment shownSummary(MainActivityNew activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return (SummaryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the summary tab and picks March 4 to March 6, 2024 in the custom range dialog. */
    private static MainActivityNew summaryOfTheCustomRange() {
        return summaryOfTheCustomRange(4, 6);
    }

    /** Opens the summary tab and picks these days of March 2024 in the custom range dialog. */
    private static MainActivityNew summaryOfTheCustomRange(int first, int last) {
        SummaryFragment summary = SummaryFragmentTest.openSummaryTab();
        MainActivityNew activity = (MainActivityNew) summary.requireActivity();
        summary.getView().findViewById(R.id.rangeCustom).performClick();
        idle();
        CustomRangeDialog dialog = (CustomRangeDialog) summary.getParentFragmentManager().findFragmentByTag("select_range");
        ItemDateRangeBinding calendar = dialog.binding;
        // The dialog lays its calendar out across most of the screen's width and each end's label on one line.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calendar.mCalendarView.getWidth() * 4 > summary.getResources().getDisplayMetrics().widthPixels * 3);
        assertEquals(1, calendar.mStartLabelText.getLineCount());
        calendar.mStartLayout.performClick();
        // Calendar months are zero-based, so 2 is March; clicking an end's layout first makes this
        // day go to that end.
        calendar.mDateChangeListener.onSelectedDayChange(calendar.mCalendarView, 2024, 2, first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        calendar.mStopLayout.performClick();
        calendar.mDateChangeListener.onSelectedDayChange(calendar.mCalendarView, 2024, 2, last);
        calendar.mButton.performClick();
        idleAWhile();
        return activity;
    }

    /**
     * The outer list holds pages; its first child is itself a list whose rows are the cards.
     */
    private static RecyclerView cards(SummaryFragment summary) {
        RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        return (RecyclerView) pages.getChildAt(0);
    }

    /**
     * Depth-first walk that keeps every binding stored as a tag under R.id.dataBinding of the
     * wanted type, so results follow the order of the views on screen.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        Object tag = view.getTag(R.id.dataBinding);
        if (type.isInstance(tag)) {
            found.add(type.cast(tag));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static <T> List<T> bindings(SummaryFragment summary, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(cards(summary), type, found);
        return found;
    }

    /** The rows of the project card. */
    private static List<ListItemBinding> projectRows(SummaryFragment summary) {
        List<ListItemBinding> rows = new ArrayList<>();
        for (ListItemBinding row : bindings(summary, ListItemBinding.class)) {
            // Only project rows carry a UsageEntry as their item; other rows are dropped.
            if (row.item instanceof UsageEntry) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void theCustomRangeFromTheDialogTotalsOnlyItsEntries() {
        Host.start();
        UUID site = owner("Site", owner("Acme", JUID.nullUUID));
        saved(site, DAY, 45);
        // The picked last day, March 6, counts in full; March 7 doesn't.
        saved(site, DAY.plusDays(1).plusHours(14), 20);
        // March 7 and March 20 lie outside March 4 to 6, so these 40 minutes are left out.
        saved(site, DAY.plusDays(2), 10);
        saved(site, DAY.plusDays(15), 30);

        SummaryFragment summary = shownSummary(summaryOfTheCustomRange());

        unnamed.SummaryBinding overview = bindings(summary, unnamed.SummaryBinding.class).get(0);
        assertEquals(DAY.toLocalDate().minusDays(1), overview.viewModel.report.range.start.toLocalDate());
        // The stop is the start of March 7, one day past the last picked day, so the range ends
        // exclusively there.
        assertEquals(DAY.toLocalDate().plusDays(2).atStartOfDay(DAY.getZone()), overview.viewModel.report.range.stop);
        // 45 minutes on March 5 plus 20 minutes on March 6 give 65 minutes.
        assertEquals(Duration.ofMinutes(65).toMillis(), overview.viewModel.total);
    }

    @Test
    public void aRangeWithoutTimeShowsWhichRangeItCovers() {
        Host.start();
        // No test in this class saves entries on March 1 or 2, so this range has nothing to total.
        SummaryFragment summary = shownSummary(summaryOfTheCustomRange(1, 2));

        String range = app.util2.DateRanges.formatDateRange(summary.getSummaryViewModel().summary);
        assertEquals(range, bindings(summary, unnamed.InfoSummaryEmptyBinding.class).get(0).textView.getText().toString());
        // An empty range shows only the info card, and no summary card.
        assertEquals(0, bindings(summary, unnamed.SummaryBinding.class).size());
    }

    @Test
    public void tappingAProjectRowShowsTheSummaryOfThatProject() {
        Host.start();
        UUID acme = owner("Acme", JUID.nullUUID);
        UUID site = owner("Site", acme);
        UUID paint = owner("Paint", site);
        UUID shop = owner("Shop", acme);
        saved(site, DAY, 45);
        saved(paint, DAY.plusHours(2), 30);
        saved(shop, DAY.plusHours(4), 20);
        MainActivityNew activity = summaryOfTheCustomRange();

        ListItemBinding siteRow = null;
        for (ListItemBinding row : projectRows(shownSummary(activity))) {
            // This test's Site: the database outlives each test in this JVM.
            if ("Site".equals(row.nameText.getText().toString()) && site.equals(((app.ui2.EntryIdEvent) ((UsageEntry) row.item).link).entryId)) {
                siteRow = row;
            }
        }
        // Site's usage is its own 45 minutes plus 30 from its child Paint; Shop's 20 minutes
        // belong to Acme's other branch.
        assertEquals(Duration.ofMinutes(75).toMillis(), ((UsageEntry) siteRow.item).usage);
        // The row's link carries Site's id, so the click opens the summary of that project.
        siteRow.getRoot().performClick();
        idleAWhile();

        SummaryFragment drilled = shownSummary(activity);
        assertEquals("Site", drilled.getViewState().title);
        assertEquals(Duration.ofMinutes(75).toMillis(), bindings(drilled, unnamed.SummaryBinding.class).get(0).viewModel.total);
        List<ListItemBinding> rows = projectRows(drilled);
        assertEquals(2, rows.size());
        assertEquals("Site", rows.get(0).nameText.getText().toString());
        assertEquals(Duration.ofMinutes(45).toMillis(), ((UsageEntry) rows.get(0).item).usage);
        // The row for Site's own time has no link, so it offers no further drill-down.
        assertNull(((UsageEntry) rows.get(0).item).link);
        assertEquals("Paint", rows.get(1).nameText.getText().toString());
        assertEquals(Duration.ofMinutes(30).toMillis(), ((UsageEntry) rows.get(1).item).usage);
    }
}
