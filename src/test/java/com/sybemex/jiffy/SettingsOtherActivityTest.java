/*
 * Checks the settings screen reached from More. Each choice picked in its list dialogs must be
 * stored and then read back by SettingsHelper and AppContainer, and the chosen duration format
 * must change the Summary tab's total. Navigation runs inside MainActivityNew's NavHostFragment.
 * shown reads the current destination, clickRow lays out a fragment's list and clicks a row, and
 * choose clicks a row and then an item in the dialog it opens. shown, clickRow and
 * openSettingsPage are reused by other test classes.
 */
package com.sybemex.jiffy;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;
import com.sybemex.jiffy.enums.ProjectSortOrder;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.views.DurationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

import api.client.SettingsHelper;
import app.di.AppContainer;
import app.model2.DataQueries;
import app.model2.Project;
import app.util.Clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsOtherActivityTest {

    public static Fragment shown(MainActivityNew activity) {
        // Idles first so that a navigation just requested has finished, and the fragment returned
        // is the new destination, not the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Depth-first: returns the view itself if it is a RecyclerView, otherwise the first one found
     * among its children in child order, or null when there is none.
     */
    public static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clickRow(Fragment fragment, int position) {
        RecyclerView list = findList(fragment.requireView());
        // The list is measured and laid out at a fixed 1080 by 4000 px so that row holders exist.
        // findViewHolderForAdapterPosition returns null for a position without a laid-out row, and
        // the click would then throw a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the settings page, the destination of the More screen's settings row. */
    public static Fragment openSettingsPage(MainActivityNew activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the More screen is the settings row.
        MoreFragmentTest.openMoreRow(activity, 2);
        return shown(activity);
    }

    /**
     * AppCompat keeps every activity's delegate in a static set, which outlives a test under
     * Robolectric; a dark mode change would recreate earlier tests' dead activities too.
     */
    @SuppressWarnings("unchecked")
    private static void forgetEarlierTestsActivities(MainActivityNew activity) {
        try {
            java.lang.reflect.Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            field.setAccessible(true);
            java.util.Collection<java.lang.ref.WeakReference<AppCompatDelegate>> delegates = (java.util.Collection<java.lang.ref.WeakReference<AppCompatDelegate>>) field.get(null);
            // Keeps only the reference to this activity's delegate. References that were already
            // cleared are removed too, since their get() returns null.
            delegates.removeIf(reference -> reference.get() != activity.getDelegate());
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails the test instead of letting the dark-mode step run
            // against the old set.
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the settings row, then clicks item choice of the list in the latest dialog, passing
     * choice as both position and id. The dialog must be an AppCompat AlertDialog with a list.
     */
    private static void choose(Fragment settings, int row, int choice) {
        clickRow(settings, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachChoiceIsSavedAndReadWhereTheAppUsesIt() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Row 3 of the settings page opens SettingsOtherActivity, which is a fragment here.
        clickRow(openSettingsPage(activity), 3);
        Fragment settings = shown(activity);
        assertEquals(SettingsOtherActivity.class, settings.getClass());

        // Row 1, item 2: stored as the string "2" and read back as MONDAY.
        choose(settings, 1, 2);
        assertEquals("2", AppContainer.getExport().getPreference(PreferenceName.FirstDayOfWeek).value);
        assertEquals(DayOfWeek.MONDAY, SettingsHelper.getFirstDayOfWeek());

        // Row 3 stores the chosen ProjectSortOrder's name under the "projectListSortOrder" key,
        // and SettingsHelper returns the same constant.
        choose(settings, 3, 1);
        assertEquals(ProjectSortOrder.values()[1].name(), DataQueries.getOrCreateSurroundings("projectListSortOrder", "").active);
        assertEquals(ProjectSortOrder.values()[1], SettingsHelper.getProjectSortOrder());

        choose(settings, 4, 1);
        assertEquals(SummaryOnOwnersType.values()[1], AppContainer.getExport().getSummaryOnOwners());

        // Must run just before the dark-mode choice, because changing the default night mode
        // recreates every activity AppCompat tracks.
        forgetEarlierTestsActivities(activity);
        choose(settings, 5, 1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppContainer.getExport().darkMode.getValue());
    }

    private static Fragment openOtherSettings(MainActivityNew activity) {
        clickRow(openSettingsPage(activity), 3);
        return shown(activity);
    }

    /** The visible texts of the first duration in the view, as a user reads them. */
    private static String durationText(android.view.View view) {
        // For a DurationView, concatenates the texts of its VISIBLE children and skips hidden
        // ones; every child is cast to TextView. Otherwise it searches the children depth-first,
        // returning null when no DurationView is found.
        if (view instanceof DurationView) {
            StringBuilder text = new StringBuilder();
            DurationView duration = (DurationView) view;
            for (int i = 0; i < duration.getChildCount(); i++) {
                android.widget.TextView child = (android.widget.TextView) duration.getChildAt(i);
                text.append(child.getVisibility() == android.view.View.VISIBLE ? child.getText() : "");
            }
            return text.toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = durationText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the Summary tab and reads its total. */
    /** The summary's total once it shows the expected text, or what it shows after the wait. */
    private static String summaryTotal(MainActivityNew activity, String expected) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        navigation.findViewById(R.id.summary).performClick();
        // The summary loads after the tab switch, so this polls until the first duration reads the
        // expected text.
        Host.await(() -> expected.equals(durationText(shown(activity).requireView())));
        return durationText(shown(activity).requireView());
    }

    @Test
    public void theChosenDurationFormatShowsInTheDurations() {
        Host.start();
        UUID projectId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", android.graphics.Color.BLUE, false, 1, JUID.nullUUID));
        // Saves 90 minutes starting at 01:00 on the first of this month, inside the summary's
        // month.
        SummaryFragmentTest.saved(projectId, ZonedDateTime.now().withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).plusHours(1), 90);
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();

        // The default format shows 90 minutes as "1h30m".
        assertEquals("1h30m", summaryTotal(activity, "1h30m"));

        choose(openOtherSettings(activity), 2, 1);
        assertEquals(DurationPresentation.getValues()[1], SettingsHelper.getDurationPresentation());
        // After the second format is chosen, the same 90 minutes read as 90 / 60 = 1.50 hours,
        // "1.50h".
        assertEquals("1.50h", summaryTotal(activity, "1.50h"));
    }
}
