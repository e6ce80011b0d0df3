/*
 * Robolectric tests drive the time entry editor, opened through an intent that EditTimeEntryRoute
 * builds, and check the results in the time entry repository or in the activity's own fields and
 * views. Before each test, a project is saved and the test waits until its timer can be found,
 * because every entry built here belongs to that project. open starts the activity and drains the
 * main looper. readBack polls the repository until an entry exists in the wanted deleted state.
 * The tests cover saving, editing and deleting an entry with confirmation, the duration display,
 * note suggestions, the overlap warning, and both pickers.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.UUID;

import app.args.EditTimeEntryRoute;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.util.Clock;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditTimeEntryActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test saves and uses its own project id.
     */
    private final UUID projectId = UUID.randomUUID();
    /**
     * Five hours before now, so an entry one hour long that begins here also ends in the past.
     */
    private final long start = System.currentTimeMillis() - Duration.ofHours(5).toMillis();

    @Before
    public void saveOwner() {
        // Runs the startup provider that the app's dependencies need before the settings view
        // model is used.
        Host.start();
        Project project = new Project(projectId, Clock.now(), 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID);
        AppContainer.getSettingsViewModel().save(project);
        // Polls until the saved project's timer is found, so the entries opened below already have
        // an owner.
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(projectId) != null);
    }

    /**
     * Mode 1 opens the create step and mode 2 every other screen; "History" is passed to the route
     * as it stands. setup() takes the activity through create, start and resume, and the idle then
     * runs the work it posted.
     */
    private EditTimeEntryActivity open(RoomTimeEntry entry, int mode) {
        Intent intent = new EditTimeEntryRoute(entry, mode, "History").createIntent(RuntimeEnvironment.getApplication());
        EditTimeEntryActivity activity = Robolectric.buildActivity(EditTimeEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The entry has a start in the system zone and the test project as owner, with null id, stop
     * and note; the last argument is passed as a set of ORed flags.
     */
    private RoomTimeEntry entryAt(long startMillis) {
        return new RoomTimeEntry(null, 0, null, new RoomJiffyTime(Instant.ofEpochMilli(startMillis), ZoneId.systemDefault()),
                null, projectId, null, 0x1 | 0x2 | 0x8 | 0x10 | 0x40 | 0x200);
    }

    /**
     * Host.await gives up without failing, so a timeout turns up as a null entry or a failed
     * assertion in the caller. rowState 2 marks a deleted row, as the delete step below checks.
     */
    private static RoomTimeEntry readBack(UUID id, boolean deleted) {
        Host.await(() -> {
            RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEntry(id);
            return entry != null && (entry.rowState == 2) == deleted;
        });
        return AppContainer.getTimeEntryRepo().getEntry(id);
    }

    @Test
    public void createEditAndDeleteAnEntry() {
        EditTimeEntryActivity create = open(entryAt(start), 1);
        create.binding.noteField.setText("written");
        create.binding.pageActions.saveButton.performClick();
        // entryAt gave no id, so the id is read from the activity's own entry after the save.
        RoomTimeEntry entry = readBack(create.timeEntry.id, false);
        assertEquals(start, entry.startTime.instant.toEpochMilli());
        // entryAt left the stop null, yet the saved entry stops exactly one hour (3,600,000 ms)
        // after its start.
        assertEquals(start + 3_600_000L, entry.stopTime.instant.toEpochMilli());
        assertEquals("written", entry.note);
        assertEquals(1, entry.rowState);

        EditTimeEntryActivity edit = open(entry, 2);
        edit.binding.noteField.setText("changed");
        edit.binding.pageActions.saveButton.performClick();
        // The edit saves in the background, so the test waits for the new note and not just for
        // the row.
        Host.await(() -> "changed".equals(readBack(entry.id, false).note));
        assertEquals("changed", readBack(entry.id, false).note);

        // The editor is reopened with a fresh read, so it holds the changed note and not the stale
        // entry.
        EditTimeEntryActivity delete = open(readBack(entry.id, false), 2);
        delete.binding.pageActions.deleteButton.performClick();
        // Lets the confirmation dialog show before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2, readBack(entry.id, true).rowState);
    }

    @Test
    public void theDurationShowsItsHoursAndMinutesWithTheirSymbols() {
        // 200 minutes is 3 hours (180 minutes) and 20 more minutes, so the visible parts read
        // "3h20m".
        EditTimeEntryActivity activity = open(entryAt(start).withStopMillis(start + Duration.ofMinutes(200).toMillis()), 2);
        android.view.ViewGroup duration = activity.findViewById(R.id.durationContainer);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < duration.getChildCount(); i++) {
            // Only visible children add text, and only they are cast to TextView; a hidden hours
            // part would leave out "3h".
            shown.append(duration.getChildAt(i).isShown() ? ((android.widget.TextView) duration.getChildAt(i)).getText() : "");
        }
        assertEquals("3h20m", shown.toString());
    }

    @Test
    public void typingInTheNoteFieldSuggestsTheNotesOfEarlierEntries() {
        // An hour-long entry in 1970 UTC (1,000,000 to 4,600,000 ms) that carries the note to be
        // suggested.
        RoomTimeEntry earlier = new RoomTimeEntry(UUID.randomUUID(), 1, false, Instant.now(), app.model3.Destination.Edit,
                new RoomJiffyTime(1_000_000L, "UTC"), new RoomJiffyTime(4_600_000L, "UTC"), projectId, false, "Weekly team meeting");
        AppContainer.getTimeEntryRepo().saveEntry(earlier);
        readBack(earlier.id, false);

        EditTimeEntryActivity create = open(entryAt(start), 1);
        create.binding.noteField.requestFocus();
        // "team meet" comes from the middle of the saved note, so the match has to be more than a
        // prefix.
        create.binding.noteField.setText("team meet");
        android.widget.ListAdapter suggestions = create.binding.noteField.getAdapter();
        // Suggestions arrive in the background, so the test polls the adapter until it holds any.
        Host.await(() -> suggestions.getCount() > 0);
        assertEquals("Weekly team meeting", suggestions.getItem(0));
    }

    @Test
    public void anEntryOverlappingASavedOneShowsTheWarning() {
        // Two days before start, far from the other tests' entries.
        long dayBefore = start - Duration.ofDays(2).toMillis();
        // The saved entry runs two hours from dayBefore.
        RoomTimeEntry saved = entryAt(dayBefore).withStopMillis(dayBefore + 7_200_000L);
        AppContainer.getTimeEntryRepo().saveEntry(saved);
        readBack(saved.id, false);
        // The opened entry runs from 30 to 60 minutes after dayBefore, wholly inside the saved
        // one.
        EditTimeEntryActivity activity = open(entryAt(dayBefore + 1_800_000L).withStopMillis(dayBefore + 3_600_000L), 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.warningMessageArea).getVisibility());
        assertEquals(View.VISIBLE, activity.binding.warningSplitText.getVisibility());
        // The warning text is formatted with the owning project's name, "Project".
        assertEquals(activity.getString(R.string.warning_time_slot_split, "Project"), activity.binding.warningSplitText.getText().toString());
    }

    @Test
    public void aStopPickedBeforeTheStartMovesTheStartBackToIt() {
        EditTimeEntryActivity activity = open(entryAt(start).withStopMillis(start + 3_600_000L), 2);
        // A time ten minutes before the start, with "start" false, marks a result from the stop
        // picker.
        Intent picked = new Intent().putExtra("selectedTime", start - 600_000L).putExtra("start", false);
        // Request code 2 is fed straight to the activity, as the picker's result would be.
        activity.onActivityResult(2, android.app.Activity.RESULT_OK, picked);
        assertEquals(start - 600_000L, activity.timeEntry.startTime.instant.toEpochMilli());
        // Both ends land on the picked time, so the entry is left with zero length and not with a
        // negative one.
        assertEquals(start - 600_000L, activity.timeEntry.stopTime.instant.toEpochMilli());
    }

    @Test
    public void aPickedStartDateMovesStartAndStopKeepingTheDaysBetween() {
        ZoneId zone = ZoneId.systemDefault();
        // From 22:00 on 6 January to 02:00 on 7 January: four hours across midnight.
        long from = ZonedDateTime.of(2020, 1, 6, 22, 0, 0, 0, zone).toInstant().toEpochMilli();
        long to = ZonedDateTime.of(2020, 1, 7, 2, 0, 0, 0, zone).toInstant().toEpochMilli();
        EditTimeEntryActivity activity = open(entryAt(from).withStopMillis(to), 2);
        activity.binding.startDateButton.performClick();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 0 is January and the new start date is 10 January.
        dialog.updateDate(2020, 0, 10);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both ends move four days: the start to 10 January 22:00, and the stop to 11 January
        // 02:00, still a day later.
        assertEquals(ZonedDateTime.of(2020, 1, 10, 22, 0, 0, 0, zone), activity.timeEntry.startTime.toZonedDateTime());
        assertEquals(ZonedDateTime.of(2020, 1, 11, 2, 0, 0, 0, zone), activity.timeEntry.stopTime.toZonedDateTime());
    }
}
