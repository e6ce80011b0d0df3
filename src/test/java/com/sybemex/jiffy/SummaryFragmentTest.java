/*
 * Exercises the Summary tab of MainActivityNew against owners and entries saved through
 * AppContainer. Each test saves its data and opens the tab with openSummaryTab. It then switches
 * range, grouping or show choice by clicking the sheet's controls and idling, and inspects the
 * card list. Views are found by text or through the binding stored in their R.id.dataBinding tag,
 * and figures are compared with sums taken from the repository. saved, findOverview, rowBinding,
 * tap and shownTotal serve several tests, and saved is also used by other test classes.
 */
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
import java.time.ZonedDateTime;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.util.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.sybemex.jiffy.Host.idle;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SummaryFragmentTest {

    /**
     * Saves an entry without a note.
     */
    public static RoomTimeEntry saved(UUID owner, ZonedDateTime start, long minutes) {
        return saved(owner, start, minutes, null);
    }

    static RoomTimeEntry saved(UUID owner, ZonedDateTime start, long minutes, String note) {
        // Start and stop share the start's zone, and the stop lies the given minutes later; for
        // example, 01:00 and 90 give 01:00 to 02:30. The last argument is a fixed flag set, passed
        // as it stands.
        RoomTimeEntry entry = new RoomTimeEntry(null, 0, null, new RoomJiffyTime(start.toInstant(), start.getZone()),
                new RoomJiffyTime(start.plusMinutes(minutes).toInstant(), start.getZone()), owner, note, 0x1 | 0x2 | 0x8 | 0x10);
        AppContainer.getTimeEntryRepo().saveEntry(entry);
        // Saving may finish later, so this polls until the repository returns the entry by its id
        // before the caller reads it.
        Host.await(() -> AppContainer.getTimeEntryRepo().getEntry(entry.id) != null);
        return entry;
    }

    /** 01:00 on the first of this month: inside the summary's default month range at any time of day. */
    private static ZonedDateTime thisMonth() {
        return ZonedDateTime.now(ZoneId.systemDefault()).withDayOfMonth(1).truncatedTo(java.time.temporal.ChronoUnit.DAYS).plusHours(1);
    }

    private static unnamed.SummaryBinding findOverview(android.view.View view) {
        // The search is depth-first and returns the first SummaryBinding found in a view's
        // R.id.dataBinding tag, or null when none is bound at or below the view.
        Object tag = view.getTag(R.id.dataBinding);
        if (tag instanceof unnamed.SummaryBinding) {
            return (unnamed.SummaryBinding) tag;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unnamed.SummaryBinding found = findOverview(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static SummaryFragment openSummaryTab() {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        // Selecting the item navigates to the summary. Twenty rounds of Host.idle let the
        // navigation and the loading settle before the fragment is read.
        navigation.setSelectedItemId(R.id.summary);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // The activity's primary fragment is the NavHostFragment, and that fragment's own primary
        // fragment is the shown destination.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return (SummaryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theSummaryTabTotalsTheSavedEntries() {
        unnamed.SummaryBinding overview = shownOverview();
        assertNotNull(overview);
        app.calendar2.TimeRange range = overview.viewModel.report.range;
        // The expected total is summed from the repository over the card's own range, using each
        // entry's part inside it. Entries left by other tests are therefore counted just as the
        // summary counts them.
        long expected = 0;
        for (RoomTimeEntry entry : (java.util.List<RoomTimeEntry>) AppContainer.getTimeEntryRepo().getEntriesInRange(range)) {
            expected += RoomTimeEntry.millisInRangeNow(entry, range);
        }
        // The total must include at least the 90 minutes that shownOverview saved.
        assertTrue(expected >= Duration.ofMinutes(90).toMillis());
        assertEquals(expected, overview.viewModel.total);
        // The total and the second duration beside it stand apart.
        assertTrue(overview.secondDurationView.getLeft() > overview.durationView.getRight());
    }

    /** The overview card of the summary tab, with 90 minutes saved this month. */
    private static unnamed.SummaryBinding shownOverview() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        // Each call saves another project and another 90-minute entry; nothing removes them
        // afterwards.
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        saved(projectId, thisMonth(), 90);
        // The first child of the pages list is the current page, and that page's first child holds
        // the overview card.
        androidx.recyclerview.widget.RecyclerView pages = openSummaryTab().getView().findViewById(R.id.recyclerView);
        return findOverview(((android.view.ViewGroup) pages.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void theOverviewsPieChartRingIsCentredInItsView() {
        com.sybemex.jiffy.views.SimplePieChart chart = shownOverview().pieChart;
        // The chart is wider than tall, yet the ring's outer bounds must be centred on both axes:
        // at half the width and half the height, within 0.01 px.
        assertTrue(chart.getWidth() > chart.getHeight());
        assertEquals(chart.getWidth() / 2.0f, chart.outerBounds.centerX(), 0.01f);
        assertEquals(chart.getHeight() / 2.0f, chart.outerBounds.centerY(), 0.01f);
    }

    @Test
    public void activatingASliceOfTheShownPieChartRedrawsIt() {
        com.sybemex.jiffy.views.SimplePieChart chart = shownOverview().pieChart;
        // Clears the flag first, so only the setActive call below can set it.
        shadowOf(chart).clearWasInvalidated();
        chart.setActive(0);
        assertTrue(shadowOf(chart).wasInvalidated());
    }

    @Test
    public void theOverviewCardsExportButtonSharesTheRangesEntriesAsCsv() throws Exception {
        Host.start();
        UUID customerId = UUID.randomUUID();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(customerId, Clock.now(), 1, JUID.nullUUID, "Export", Color.RED, false, 1, JUID.nullUUID));
        // The project Row sits under the customer Export, and the exported row names both.
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, customerId, "Row", Color.BLUE, false, 1, JUID.nullUUID));
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(projectId) != null);
        // 03:00 on the first of the month, so the 45 minutes stay inside the default month range.
        ZonedDateTime start = thisMonth().plusHours(2);
        saved(projectId, start, 45);
        SummaryFragment summary = openSummaryTab();

        androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        unnamed.SummaryBinding overview = findOverview(((android.view.ViewGroup) pages.getChildAt(0)).getChildAt(0));
        assertEquals(summary.getString(R.string.summary_export), overview.rangeButton.getText().toString());
        overview.rangeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The export starts a chooser, and the send intent travels inside it as EXTRA_INTENT.
        android.content.Intent chooser = shadowOf(summary.requireActivity()).getNextStartedActivity();
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("text/csv", send.getType());
        android.net.Uri uri = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("com.sybemex.jiffy.fileprovider", uri.getAuthority());
        // The CSV is read from the cache's exports folder, using the first file listed.
        java.io.File[] files = new java.io.File(summary.requireContext().getCacheDir(), "exports").listFiles();
        java.util.List<String> rows = java.nio.file.Files.readAllLines(files[0].toPath());
        java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The row holds, in order: customer, project, an empty field, start and stop as yyyy-MM-dd
        // HH:mm:ss, the minutes, and a trailing empty field. For example, a start at 03:00 gives a
        // stop of 03:45 and 45 minutes.
        assertTrue(rows.contains("\"Export\",\"Row\",," + start.format(time) + "," + start.plusMinutes(45).format(time) + ",45,"));
    }

    /**
     * A screen 2000 dp tall gives the day page room to lay out its rows.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void theDayRangeShowsTheEntrysStartAndStopOnItsTimeline() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Timeline", Color.BLUE, false, 1, JUID.nullUUID));
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(projectId) != null);
        // Two entries today, 00:00 to 00:30 and 01:00 to 01:15, leave a 30-minute gap between
        // them.
        ZonedDateTime start = ZonedDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS);
        saved(projectId, start, 30);
        saved(projectId, start.plusMinutes(60), 15);
        SummaryFragment summary = openSummaryTab();

        summary.getView().findViewById(R.id.rangeDay).performClick();
        // Twenty idles let the day page load after the range switch.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        java.util.List<String> times = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        collectTimes(pages.getChildAt(0), times);
        // Times are formatted in the default locale's short style, to match the texts the timeline
        // shows.
        java.text.DateFormat format = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
        assertTrue(times.toString(), times.contains(format.format(java.util.Date.from(start.toInstant()))));
        assertTrue(times.toString(), times.contains(format.format(java.util.Date.from(start.plusMinutes(30).toInstant()))));
        // Each entry's row names its project; the half hour between them is a break row.
        android.view.View entry = com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(pages, "Timeline");
        assertNotNull(entry);
        // The entry row's binding holds an ItemSummary as its data.
        assertTrue(((app.binding.DurationBinding) rowBinding(entry)).data instanceof app.projects.ItemSummary);
        android.view.View pause = com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(pages, summary.getString(R.string.break_label));
        // The break row's IconItem carries the gap's length as its id: 30 minutes is 1,800,000 ms.
        assertEquals(Duration.ofMinutes(30).toMillis(), ((app.projects.IconItem) ((app.binding.DurationItemBinding2) rowBinding(pause)).data).id);
    }

    /** The binding of the row that holds the view. */
    private static Object rowBinding(android.view.View view) {
        // Climbs from the view to the nearest ancestor that has a binding tag. The view must sit
        // inside a bound row, or the walk runs off the top of the tree and fails.
        while (view.getTag(R.id.dataBinding) == null) {
            view = (android.view.View) view.getParent();
        }
        return view.getTag(R.id.dataBinding);
    }

    private static void collectTimes(android.view.View view, java.util.List<String> times) {
        // Views bound with RunningEntryBinding are cast to TextView and their texts collected. The
        // tree is walked depth-first, so the texts come in view order.
        if (view.getTag(R.id.dataBinding) instanceof unnamed.RunningEntryBinding) {
            times.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTimes(((android.view.ViewGroup) view).getChildAt(i), times);
            }
        }
    }

    @Test
    public void theGroupingAndShowChoicesShowTheirWordsAndTheCustomerChoiceRegroups() {
        Host.start();
        SummaryFragment summary = openSummaryTab();
        android.view.View sheet = summary.getView();
        // The labels and the choices of the grouping and show controls.
        int[] controls = {R.id.groupByLabel, R.id.groupWorkGroup, R.id.groupCustomer, R.id.groupProject, R.id.showLabel, R.id.showAll, R.id.showWorkTime, R.id.showNonWorkTime};
        java.util.Set<String> words = new java.util.HashSet<>();
        for (int id : controls) {
            words.add(((android.widget.TextView) sheet.findViewById(id)).getText().toString());
        }
        // A set as large as the control count means no two controls share a word, and none of them
        // is empty.
        assertEquals(controls.length, words.size());
        assertTrue(!words.contains(""));

        sheet.findViewById(R.id.groupCustomer).performClick();
        idle();
        // Grouping by customer must change the view state's title to the customers title.
        assertEquals(summary.getString(R.string.customers_title), summary.getViewState().title);
    }

    @Test
    public void switchingFromADayLateLastMonthToMonthsOpensLastMonthsPage() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        // 01:00 on the last day of last month.
        ZonedDateTime lastMonthsLastDay = thisMonth().minusDays(1);
        saved(projectId, lastMonthsLastDay, 30);
        SummaryFragment summary = openSummaryTab();
        summary.getView().findViewById(R.id.rangeDay).performClick();
        idle();
        // The day pages are then scrolled to the position equal to today's day of the month, which
        // the test expects to be a day of last month. Switching to months from there must open
        // page 1.
        androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        ((androidx.recyclerview.widget.LinearLayoutManager) pages.getLayoutManager()).scrollToPositionWithOffset(ZonedDateTime.now(ZoneId.systemDefault()).getDayOfMonth(), 0);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        summary.getView().findViewById(R.id.rangeMonth).performClick();
        idle();
        assertEquals(1, summary.getViewState().currentPage);
    }

    /** A finger's tap on the middle of the view, through its window. */
    private static void tap(android.view.View view) {
        // Window coordinates of the view's centre. The events go through the root view, so they
        // reach whatever view lies on top at that point, as a finger's would, rather than going
        // straight to this view as performClick does.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events use time 0 and no meta state; twenty idles afterwards let the tap's effects
        // settle.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 20; i++) {
            idle();
        }
    }

    @Test
    public void theLastCardScrollsIntoViewAboveTheSheetAndTheExpandButtonOpensEveryChoice() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        saved(projectId, thisMonth().plusHours(9), 30, "Read me");
        SummaryFragment summary = openSummaryTab();
        android.view.View sheet = summary.getView().findViewById(R.id.rootLayout);
        androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        androidx.recyclerview.widget.RecyclerView cards = (androidx.recyclerview.widget.RecyclerView) pages.getChildAt(0);
        // Scrolls the cards to the last one, then checks in window coordinates that its bottom
        // lies at or above the sheet's top.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        idle();
        android.view.View last = cards.getLayoutManager().findViewByPosition(cards.getAdapter().getItemCount() - 1);
        int[] card = new int[2];
        int[] sheetAt = new int[2];
        last.getLocationInWindow(card);
        sheet.getLocationInWindow(sheetAt);
        assertTrue(last.isShown() && card[1] + last.getHeight() <= sheetAt[1]);

        android.widget.ImageView expand = summary.getView().findViewById(R.id.expandButton);
        // The expand button must be shown, with a width and a drawable, so that a tap on its
        // centre lands on it.
        assertTrue(expand.isShown() && expand.getWidth() > 0 && expand.getDrawable() != null);
        tap(expand);
        // The open sheet is opaque and shows each choice whole.
        assertEquals(android.graphics.PixelFormat.OPAQUE, sheet.getBackground().getOpacity());
        int[] choices = {R.id.rangeYear, R.id.rangeMonth, R.id.rangeWeek, R.id.rangeDay, R.id.rangeCustom, R.id.groupWorkGroup, R.id.groupCustomer, R.id.groupProject, R.id.showAll, R.id.showWorkTime, R.id.showNonWorkTime};
        for (int id : choices) {
            android.view.View choice = sheet.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            // A choice is whole on screen when its global visible rectangle has the same width and
            // height as the view.
            assertTrue(choice.getGlobalVisibleRect(shown) && shown.height() == choice.getHeight() && shown.width() == choice.getWidth());
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void aProjectsDaySummaryShowsOnlyItsOwnEntriesOnTheTimeline() {
        Host.start();
        UUID kilnId = UUID.randomUUID();
        UUID loomId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(kilnId, Clock.now(), 1, JUID.nullUUID, "Kiln", Color.RED, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(loomId, Clock.now(), 1, JUID.nullUUID, "Loom", Color.BLUE, false, 1, JUID.nullUUID));
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(loomId) != null);
        ZonedDateTime today = ZonedDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS);
        // Kiln gets 20 minutes at 11:00 with the note "Fired", and Loom 25 minutes at 12:00 with
        // the note "Woven".
        saved(kilnId, today.plusHours(11), 20, "Fired");
        saved(loomId, today.plusHours(12), 25, "Woven");
        SummaryFragment summary = openSummaryTab();
        summary.getView().findViewById(R.id.groupCustomer).performClick();
        summary.getView().findViewById(R.id.rangeDay).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }

        // Tapping Kiln's row opens a new destination, read from the host's child fragment manager.
        // Its list must hold Kiln's note and not Loom's.
        tap(com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(summary.getView().findViewById(R.id.recyclerView), "Kiln"));
        Fragment host = summary.requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment();
        android.view.View drilled = host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.recyclerView);
        assertNotNull(com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(drilled, "Fired"));
        assertEquals(null, com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(drilled, "Woven"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void theBalanceCardShowsTheDaysWorkTimeLessItsExpectedWorkTime() {
        Host.start();
        // Turns the balance on by writing the preference object directly. The finally block turns
        // it off again, because this state outlives the test.
        app.model2.DataQueries.getOrCreateSurroundings("useCompensationHours", "false").active = "true";
        try {
            UUID forgeId = UUID.randomUUID();
            AppContainer.getSettingsViewModel().save(new Project(forgeId, Clock.now(), 1, JUID.nullUUID, "Forge", Color.RED, false, 1, JUID.nullUUID));
            Host.await(() -> AppContainer.getSettingsViewModel().findTimer(forgeId) != null);
            ZonedDateTime today = ZonedDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS);
            // Nine hours are expected today, against 50 minutes of work at 13:00.
            AppContainer.getSettings().setWorkTime(today, Duration.ofHours(9).toMillis());
            saved(forgeId, today.plusHours(13), 50);
            SummaryFragment summary = openSummaryTab();
            summary.getView().findViewById(R.id.rangeDay).performClick();
            long workTime = shownTotal(summary, R.id.showWorkTime);

            android.view.View balance = com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(summary.getView().findViewById(R.id.recyclerView), summary.getString(R.string.balance_heading));
            app.projects.ScheduledItem item = (app.projects.ScheduledItem) ((unnamed.ListItemBinding) rowBinding(balance)).item;
            assertTrue(workTime >= Duration.ofMinutes(50).toMillis());
            // The balance is the shown work time minus nine hours. If only the 50 minutes counted,
            // that is 3,000,000 - 32,400,000 = -29,400,000 ms.
            assertEquals(workTime - Duration.ofHours(9).toMillis(), item.range.millis);
        } finally {
            app.model2.DataQueries.getOrCreateSurroundings("useCompensationHours", "false").active = "false";
        }
    }

    /** Taps a show choice and reads the overview's total, 0 when the page holds no overview. */
    private static long shownTotal(SummaryFragment summary, int choice) {
        // The click and twenty idles let the page reload for the choice before the overview is
        // looked up in the current page.
        summary.getView().findViewById(choice).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        unnamed.SummaryBinding overview = findOverview(pages.getChildAt(0));
        return overview == null ? 0 : overview.viewModel.total;
    }

    @Test
    public void theShowChoicesTotalOnlyWorkTimeOrOnlyNonWorkTime() {
        Host.start();
        UUID workId = UUID.randomUUID();
        UUID leisureId = UUID.randomUUID();
        // Position is the owner's work-time group: 1 work time, 0 non-work time.
        AppContainer.getSettingsViewModel().save(new Project(workId, Clock.now(), 1, JUID.nullUUID, "Office", Color.BLUE, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(leisureId, Clock.now(), 1, JUID.nullUUID, "Garden", Color.GREEN, false, 0, JUID.nullUUID));
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(leisureId) != null);
        SummaryFragment summary = openSummaryTab();
        // The database outlives each test in this JVM, so the totals are compared with those before.
        long workBefore = shownTotal(summary, R.id.showWorkTime);
        long nonWorkBefore = shownTotal(summary, R.id.showNonWorkTime);
        // Hours that no other test's entry uses, so none overlaps these.
        saved(workId, thisMonth().plusHours(5), 45);
        saved(leisureId, thisMonth().plusHours(7), 20);

        // The 45 minutes add 2,700,000 ms to the work total, and the 20 minutes add 1,200,000 ms
        // to the non-work total.
        assertEquals(workBefore + Duration.ofMinutes(45).toMillis(), shownTotal(summary, R.id.showWorkTime));
        assertEquals(nonWorkBefore + Duration.ofMinutes(20).toMillis(), shownTotal(summary, R.id.showNonWorkTime));
    }

    private static void collectRows(Object item, java.util.List<app.projects.UsageEntry> rows) {
        // Walks the card's item tree depth-first. Each UsageEntry is collected, and any item that
        // is a BaseItem has its children searched as well.
        if (item instanceof app.projects.UsageEntry) {
            rows.add((app.projects.UsageEntry) item);
        }
        if (item instanceof ui.item.BaseItem) {
            for (Object child : ((ui.item.BaseItem) item).children) {
                collectRows(child, rows);
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void everySummaryCardBindsAndTheProjectRowShowsItsSavedTime() {
        Host.start();
        UUID customerId = UUID.randomUUID();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(customerId, Clock.now(), 1, JUID.nullUUID, "Acme", Color.RED, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, customerId, "Site", Color.BLUE, false, 1, JUID.nullUUID));
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(projectId) != null);
        // 90 minutes from 01:00 on the first of the month, with a note for the notes card to show.
        saved(projectId, thisMonth(), 90, "Door painted");

        SummaryFragment summary = openSummaryTab();
        androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
        androidx.recyclerview.widget.RecyclerView cards = (androidx.recyclerview.widget.RecyclerView) pages.getChildAt(0);
        // Every card is expected to be laid out on the tall screen, so the list must show as many
        // children as its adapter has items.
        assertEquals(cards.getAdapter().getItemCount(), cards.getChildCount());
        java.util.List<app.projects.UsageEntry> rows = new java.util.ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            collectRows(((components.ComponentItem) cards.getChildViewHolder(cards.getChildAt(i))).item, rows);
        }
        app.calendar2.TimeRange range = findOverview(cards.getChildAt(0)).viewModel.report.range;
        long expected = 0;
        // The database outlives each test in this JVM, so only this test's project is counted.
        for (RoomTimeEntry entry : (java.util.List<RoomTimeEntry>) AppContainer.getTimeEntryRepo().getEntriesInRange(range)) {
            expected += projectId.equals(entry.ownerId) ? RoomTimeEntry.millisInRangeNow(entry, range) : 0;
        }
        // Only this test's project is summed, which must give 90 minutes, 5,400,000 ms.
        assertEquals(Duration.ofMinutes(90).toMillis(), expected);
        // Exactly one usage row, Site, whose usage equals that sum.
        assertEquals(1, rows.size());
        assertEquals("Site", rows.get(0).name);
        assertEquals(expected, rows.get(0).usage);
        // The notes card shows its title and the project's note.
        assertNotNull(com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(cards, summary.getString(R.string.notes_title)));
        assertNotNull(com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(cards, "Door painted"));
        // Each day's row names its weekday before its date.
        int days = 0;
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Every card's item is cast to BaseItem, and its direct children are searched for day
            // rows.
            for (Object item : ((ui.item.BaseItem) ((components.ComponentItem) cards.getChildViewHolder(cards.getChildAt(i))).item).children) {
                if (item instanceof app.projects.DayUsageItem) {
                    app.projects.DayUsageItem day = (app.projects.DayUsageItem) item;
                    // Each day row must show its day name, a space and its label together as one
                    // text.
                    assertNotNull(com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(cards, day.dayName + " " + day.label));
                    days++;
                }
            }
        }
        assertTrue(days > 0);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void eachSummaryCardsRowsStandOneUnderAnotherInEveryRangeAndGrouping() {
        Host.start();
        UUID customerId = UUID.randomUUID();
        UUID siteId = UUID.randomUUID();
        UUID gardenId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(customerId, Clock.now(), 1, JUID.nullUUID, "Acme", Color.RED, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(siteId, Clock.now(), 1, customerId, "Site", Color.BLUE, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(gardenId, Clock.now(), 1, customerId, "Garden", Color.GREEN, false, 1, JUID.nullUUID));
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(gardenId) != null);
        ZonedDateTime today = ZonedDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS);
        // Site has 90 minutes from 01:00 and Garden 30 minutes from 03:00, both under Acme today.
        saved(siteId, today.plusHours(1), 90, "Door painted");
        saved(gardenId, today.plusHours(3), 30, "Hedge cut");
        SummaryFragment summary = openSummaryTab();

        // Each pair sets a grouping and then a range, and every pair is checked after the page
        // settles.
        int[][] choices = {{R.id.groupProject, R.id.rangeMonth}, {R.id.groupCustomer, R.id.rangeDay}, {R.id.groupWorkGroup, R.id.rangeYear}, {R.id.groupProject, R.id.rangeWeek}};
        for (int[] choice : choices) {
            for (int id : choice) {
                summary.getView().findViewById(id).performClick();
            }
            for (int i = 0; i < 20; i++) {
                idle();
            }
            androidx.recyclerview.widget.RecyclerView pages = summary.getView().findViewById(R.id.recyclerView);
            androidx.recyclerview.widget.RecyclerView cards = (androidx.recyclerview.widget.RecyclerView) pages.getChildAt(0);
            int stackedCards = 0;
            for (int c = 0; c < cards.getChildCount(); c++) {
                Object holder = cards.getChildViewHolder(cards.getChildAt(c));
                // Only holders that are ChildAreaScreen are checked. Within each one, every row's
                // top must not lie above the previous row's bottom.
                if (holder instanceof app.projects.ChildAreaScreen) {
                    android.view.ViewGroup rows = ((app.projects.ChildAreaScreen) holder).getChildContainer();
                    for (int i = 1; i < rows.getChildCount(); i++) {
                        assertTrue("row " + i + " of card " + c, rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());
                    }
                    // Counts the cards with more than one row, so each combination must check at
                    // least one real stack.
                    stackedCards += rows.getChildCount() > 1 ? 1 : 0;
                }
            }
            assertTrue(stackedCards > 0);
        }
        // The project row shows its name and, beside it, its sum.
        summary.getView().findViewById(R.id.groupProject).performClick();
        idle();
        android.view.View name = com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText(summary.getView().findViewById(R.id.recyclerView), "Site");
        // The sum is taken as the third child of the name's parent. It must be a DurationView with
        // a width, starting at or after the name's right edge.
        android.view.View sum = ((android.view.ViewGroup) name.getParent()).getChildAt(2);
        assertTrue(sum instanceof com.sybemex.jiffy.views.DurationView && sum.getWidth() > 0);
        assertTrue(name.getWidth() > 0 && name.getRight() <= sum.getLeft());
    }
}
