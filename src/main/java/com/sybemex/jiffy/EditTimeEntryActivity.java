/*
 * An Android screen for creating or editing one time entry, made up of a note, an owning project,
 * and start and stop times. onCreate builds the entry either from saved state or from intent
 * arguments. For a new entry it also sets a stop time, moves the entry away from overlaps on the
 * same day and picks a project, then draws every view through the update methods. updateStartTime
 * and updateEndTime each clamp the other's time and call each other, and both refresh the duration
 * bar and the overlap warnings. Every edit assigns a new value from copy or a with method back to
 * timeEntry, and onSave writes it through saveAndTrack.
 */
package com.sybemex.jiffy;

import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.utils.Overlaps;

import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

import unnamed.Analytics;
import app.model2.BaseEntity;
import unnamed.BaseTimeTreeView;
import app.model3.Destination;
import app.data.query.ClockFlows;
import app.util2.DayOffset;
import unnamed.DurationWidget;
import unnamed.EditEntryDialogListener;
import app.args.TimeEntryArgs;
import app.di.EntryRegistry;
import unnamed.EntryEditBinding;
import unnamed.IndexLogger;
import kotlin.collections.CollectionsKt;
import unnamed.NameMatcher;
import unnamed.NoteHistoryTask;
import app.ui2.AutoCompleteAdapter;
import unnamed.OverlapDetector;
import unnamed.OverlapWarningMapper;
import unnamed.OverlapWarnings;
import unnamed.OverlapWarningsModel;
import app.ui2.BaseActivity;
import app.ui2.TimeEntryClickListener;
import unnamed.PageActionListener;
import unnamed.PageActionsBinding;
import app.calendar2.RangeUnit;
import app.model2.Project;
import unnamed.ProjectOption;
import format.DurationFormatter;
import app.data.query.TimerOwnerRepo;
import unnamed.SaveButtonController;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import app.model3.RoomTimeEntry;
import app.calendar2.TimeRange;
import androidx.databinding.DataBindingUtil;
import app.model3.RoomJiffyTime;

public class EditTimeEntryActivity extends BaseActivity implements PageActionListener {
    private static final String TAG = "EditTimeEntryActivity";
    private static final String PROJECT_KEY = "project";
    private static final String RUNNING_ALLOWED = "runningAllowed";

    public DurationWidget timeBar;
    public EntryEditBinding binding;
    public DateFormat timeFormat;

    /**
     * Tested with StringUtils.isMode against 1, 2 and 3: modes 1 and 3 count as creating, and mode
     * 3 also hides the project section and skips the overlap warnings.
     */
    public int mode;
    public RoomTimeEntry timeEntry;
    /**
     * True for running entries and for entries that start within the last 8 hours; it is kept
     * across recreation under RUNNING_ALLOWED.
     */
    public boolean runningAllowed;
    public String source;

    public Project project;

    public SaveButtonController saveButtonHelper;
    /**
     * Set only by NoteHistoryTask callbacks and only with a non-empty list, which is also when the
     * history button is made visible; showNoteHistory reads it.
     */
    public List noteHistory;

    public static final int MODE_NONE = 0;

    /**
     * In mode 3 the whole project section is hidden; otherwise it shows either the selected
     * project with its parent path or the empty toggle level.
     */
    public final void updateProjectView() {
        if (StringUtils.isMode(mode, 3)) {
            binding.projectSwitch.setLevel(1);
            binding.projectLayout.setVisibility(View.GONE);
        } else {
            binding.projectSwitch.setLevel(0);
            binding.projectHint.setVisibility(View.GONE);
            if (project != null) {
                binding.projectToggle.setLevel(0);
                ProjectOption option = new ProjectOption();
                option.name = project.name;
                option.color = project.getColor();

                // Collect the parent projects, nearest first
                TimerOwnerRepo projects = ServiceLocator.getProjectRepository();
                // Waits for the repository to be ready before the parent chain is walked.
                projects.awaitReady();
                ArrayList<Project> ancestors = new ArrayList<>(3);
                Project parent = project;
                // Climbs one parent at a time until getParent returns null, so ancestors runs from
                // the direct parent up to the root.
                while ((parent = projects.getParent(parent)) != null) {
                    ancestors.add(parent);
                }
                ArrayList<String> ancestorNames = new ArrayList<>();
                for (Project ancestor : ancestors) {
                    if (ancestor.name != null) {
                        ancestorNames.add(ancestor.name);
                    }
                }
                // Null and empty names are dropped, so a nameless level does not leave an empty
                // slot between the separators.
                ArrayList<String> pathNames = new ArrayList<>();
                for (String ancestorName : ancestorNames) {
                    if (ancestorName.length() != 0) {
                        pathNames.add(ancestorName);
                    }
                }
                // Reversed so the path reads from the root down, e.g. root "Work" and parent
                // "Client" give "Work, Client"; a limit of -1 means the list is never truncated.
                option.path = CollectionsKt.joinToString((Iterable) CollectionsKt.reversed(pathNames), ", ", "", "", -1, "...", null);
                binding.setProjectOption(option);
            } else {
                binding.projectToggle.setLevel(1);
            }
        }
    }

    @Override
    public final void onSave() {
        if (project != null) {
            // The note text from the field is copied in first, then the owner is set from the
            // selected project in a second copy.
            timeEntry = RoomTimeEntry.copy(timeEntry, null, 0, null,
                    null, null, null, null, binding.noteField.getText().toString(), 511);

            UUID juid = project.getUuid();
            timeEntry = RoomTimeEntry.copy(timeEntry, null, 0, null, null, null, null, juid, null, 895);
            // Only entries without an id get a random UUID, so an existing entry keeps its id and
            // is saved over the same row.
            if (JUID.isEmpty(timeEntry.id)) {
                timeEntry = timeEntry.withId(UUID.randomUUID());
            }
        } else if (!JUID.isEmpty(timeEntry.ownerId)) {
            // With no project selected but an owner already set, the entry is copied with 2 as the
            // second argument instead of taking a new owner.
            timeEntry = RoomTimeEntry.copy(timeEntry, null, 2, null,
                    null, null, null, null, null, 1021);
        }

        saveAndTrack();

        // The screen closes straight after the save, with no check on the result.
        ActivityCompat.finishAfterTransition(this);
    }

    public final boolean isCreating() {
        // Modes 1 and 3 both mean a new entry; this decides the title, the save button state and
        // the analytics label.
        return StringUtils.isMode(mode, 1) || StringUtils.isMode(mode, 3);
    }

    /**
     * Every save is stamped with Destination.Edit before it reaches the repository.
     */
    public final void saveAndTrack() {
        timeEntry = RoomTimeEntry.copy(timeEntry, null, 0, null, Destination.Edit,
                null, null, null, null, 1007);

        ServiceLocator.getTimeEntryRepository().saveEntry(timeEntry);

        // Creation is tested first, so a new entry is always logged as Create, even when its
        // rowState matches 2.
        if (isCreating()) {
            Analytics.logEvent("Tracking", "Create", source);
        } else if (StringUtils.isMode(timeEntry.rowState, 2)) {
            Analytics.logEvent("Tracking", "Delete", source);
        } else {
            Analytics.logEvent("Tracking", "Edit", source);
        }
    }

    @Override
    public final void onDelete() {
        // Confirmation only: Cancel does nothing, and the delete itself is carried out by
        // EditEntryDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_timeslot);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.delete, new EditEntryDialogListener(this, (byte) 1));
        builder.create().show();
    }

    /**
     * Update the view for the start date. Must be called when the time entry
     * changes.
     */
    public final void updateStartDateText() {
        // Formats the start instant with weekday, date and year in short form, using the device
        // locale.
        String dateString = DateUtils.formatDateTime(this, timeEntry.startTime.toCalendar().getTimeInMillis(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);

        ((TextView) findViewById(R.id.startDateField)).setText(dateString);
    }

    /**
     * Update the view for the start time. See {@link #updateStartDateText()}.
     */
    public final void updateStartTime() {
        // Push the stop time if it's before the start time
        if (!timeEntry.isRunning() && timeEntry.startTime.instant.isAfter(timeEntry.stopTime.instant)) {
            // Sets the stop equal to the start, giving a zero duration, e.g. start 10:30 with stop
            // 10:00 makes the stop 10:30. Since the two are then equal, updateEndTime does not
            // call back into this method, which ends the mutual recursion.
            timeEntry = timeEntry.withStopMillis(timeEntry.startTime.instant.toEpochMilli());

            updateEndTime();
        }

        String startTimeString = timeFormat.format(timeEntry.startTime.toCalendar().getTimeInMillis());
        binding.startTimeField.setText(startTimeString);

        // The zone is labelled only when it differs from the device default zone.
        if (timeEntry.startTime.zoneId.getId().equals(TimeZone.getDefault().getID())) {
            binding.startZoneField.setText(null);
        } else {
            binding.startZoneField.setText(timeEntry.startTime.zoneId.getId());
        }

        // durationNow measures a running entry up to the current time, so the bar can still grow
        // while it runs.
        timeBar.setMillis(RoomTimeEntry.durationNow(timeEntry).toMillis());

        updateStartDateText();
        // updateEndTime calls updateWarnings too, so the warnings are computed twice on this path.
        updateEndTime();
        updateWarnings();
    }

    /**
     * Update the view for the end time. See {@link #updateStartDateText()}.
     */
    public final void updateEndTime() {
        // Snap the stop time to now instead of tomorrow for example
        if (RoomTimeEntry.stopTimeOrNow(timeEntry).toCalendar().after(app.time.Clock.newCalendar())) {
            // A stop time later than the clock's current time is replaced by -1, the same value
            // onCreate uses for a new entry that stays open.
            timeEntry = timeEntry.withStopMillis(-1L);
        }

        // Push the start date if it's after the end time
        if (!timeEntry.isRunning() &&
                timeEntry.stopTime.instant.toEpochMilli() < timeEntry.startTime.instant.toEpochMilli()) {
            // Pulls the start back to the stop. The two become equal, so the updateStartTime call
            // below does not call this method again.
            timeEntry = timeEntry.withStartMillis(timeEntry.stopTime.instant.toEpochMilli());

            updateStartTime();
        }

        String stopTimeString = timeFormat.format(RoomTimeEntry.stopTimeOrNow(timeEntry).toCalendar().getTimeInMillis());

        // Counts the days from start to stop; a positive count is shown as a prefix, e.g. 1 turns
        // "1:00 AM" into "(+1) 1:00 AM".
        int dayDifference =
                BaseTimeTreeView.daysBetween(timeEntry.startTime.toZonedDateTime(),
                        timeEntry.stopTimeOrUnset().toZonedDateTime());

        if (dayDifference > 0) {
            stopTimeString = "(+" + dayDifference + ") " + stopTimeString;
        }

        // A running entry shows the running label, so the formatted stop string is not used.
        if (timeEntry.isRunning()) {
            binding.endTimeField.setText(R.string.running);
        } else {
            binding.endTimeField.setText(stopTimeString);
        }

        if (timeEntry.stopTimeOrUnset().zoneId.getId().equals(TimeZone.getDefault().getID())) {
            binding.endZoneField.setText(null);
        } else {
            binding.endZoneField.setText(timeEntry.stopTimeOrUnset().zoneId.getId());
        }

        timeBar.setMillis(RoomTimeEntry.durationNow(timeEntry).toMillis());
        updateWarnings();
    }

    public final void updateWarnings() {
        // New entries in mode 3 never show overlap warnings.
        if (StringUtils.isMode(mode, 3)) {
            return;
        }

        final ZonedDateTime now = app.time.Clock.getZonedDateTime();
        final ZonedDateTime start = timeEntry.startTime.toZonedDateTime();
        // A running entry is checked up to the current time.
        final ZonedDateTime end = timeEntry.stopTimeOr(now).toZonedDateTime();

        Collection<RoomTimeEntry> overlapTimeEntries = ServiceLocator.getTimeEntryRepository()
                .getEntriesInRange(new TimeRange(RangeUnit.Custom, start, end, null, 24));
        OverlapWarnings warnings = new OverlapWarnings();
        // Entries in the range are filtered with NameMatcher, and each one left is turned into its
        // own OverlapWarnings by OverlapWarningMapper.
        List warningFcms = (List) overlapTimeEntries.stream()
                .filter(new NameMatcher(this, (byte) 0))
                .map(new OverlapWarningMapper(this, now))
                .collect(Collectors.toList());
        Iterator warningFcm = warningFcms.iterator();

        // Merges the results by joining the three lists and OR-ing blocking, so one blocking
        // overlap marks the whole result as blocking.
        while (warningFcm.hasNext()) {
            OverlapWarnings warning = (OverlapWarnings) warningFcm.next();
            warnings =
                    new OverlapWarnings(CollectionsKt.plus(warnings.overlapping, warning.overlapping),
                            CollectionsKt.plus(warnings.startConflicts, warning.startConflicts),
                            CollectionsKt.plus(warnings.stopConflicts, warning.stopConflicts),
                            warnings.blocking || warning.blocking);
        }

        // The area is shown only when at least one list is non-empty; a blocking flag alone does
        // not show it.
        if (warnings.overlapping.isEmpty() && warnings.startConflicts.isEmpty() && warnings.stopConflicts.isEmpty()) {
            findViewById(R.id.warningMessageArea).setVisibility(View.GONE);
        } else {
            final View v = findViewById(R.id.warningMessageArea);
            binding.setWarnings(new OverlapWarningsModel(this, warnings));
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCancel() {
        // Leaves without saving, so every change made on this screen is discarded.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Shows earlier notes as suggestions in a popup menu.
     *
     * @param v the view the popup is anchored to
     */
    public void showNoteHistory(View v) {
        // Assumes noteHistory is set, which holds whenever the history button is visible.
        PopupMenu popup = new PopupMenu(this, v, 0);
        for (Object aNoteHistory : noteHistory) {
            // Every note uses item id 0, so the click handler tells them apart by title alone.
            popup.getMenu().add(0, 0, 0, (String) aNoteHistory);
        }

        popup.setOnMenuItemClickListener(item -> {
            binding.noteField.setText(item.getTitle());
            // Places the cursor at the end of the chosen note, then closes the autocomplete
            // dropdown the new text may have opened.
            binding.noteField.setSelection(item.getTitle().length());
            binding.noteField.dismissDropDown();
            return true;
        });
        popup.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        // Request 1 returns from the project picker and request 2 from the time picker; any other
        // code goes to the superclass.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    UUID projectId = JUID.fromString(data.getStringExtra("ownerId"));

                    // The null UUID stands for the "no project" choice, which clears the project
                    // but still enables saving.
                    if (JUID.nullUUID.equals(
                            projectId)) {
                        // No project selected, the "no project" item was selected
                        if (projectId.equals(
                                JUID.nullUUID)) {
                            project = null;
                        }

                        updateProjectView();
                        saveButtonHelper.setEnabled(true);
                    } else {
                        // An id that is not in the repository changes nothing and leaves the save
                        // button as it was.
                        Project projectRow = ServiceLocator.getProjectRepository().get(projectId);
                        if (projectRow != null) {
                            UUID rowJuid = projectRow.getUuid();
                            project = projectRow;

                            // The owner is applied at once, so the note history below and the
                            // saved state both use the new project.
                            timeEntry = RoomTimeEntry.copy(timeEntry, null, 0, null,
                                    null, null, null, rowJuid, null, 895);
                            updateProjectView();
                            saveButtonHelper.setEnabled(true);

                            // Hidden until the history for the new owner has loaded and turned out
                            // to be non-empty.
                            binding.noteHistoryButton.setVisibility(View.GONE);

                            new NoteHistoryTask(timeEntry.ownerId, (byte) 1).start(list -> {
            if (((List) list).size() > 0) {
                noteHistory = (List) list;
                binding.noteHistoryButton.setVisibility(View.VISIBLE);
            }
        });
                        }
                    }
                }
                return;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Falls back to -1 when no time was returned.
                    long timeMillis = data.getLongExtra("selectedTime", -1L);

                    TimeZone zone = (TimeZone) data.getSerializableExtra("selectedZone");
                    if (zone == null) {
                        // With no zone returned, the device default zone is used.
                        zone = TimeZone.getDefault();
                    }

                    if (data.getBooleanExtra("start", false)) {
                        // A negative start time means the current clock time.
                        if (timeMillis < 0L) {
                            timeMillis = app.time.Clock.getMillis();
                        }

                        timeEntry = RoomTimeEntry.copy(timeEntry, null, 0, null, null,
                                new RoomJiffyTime(Instant.ofEpochMilli(timeMillis),
                                        ZoneId.of(zone.getID())),
                                null, null, null, 991);

                        // Redraws through updateStartTime, which also clamps the stop time.
                        updateStartTime();
                    } else {
                        // The stop path passes timeMillis on as it is, including -1, and
                        // updateEndTime then clamps it against the start and the clock.
                        timeEntry = timeEntry.withStopTime(Instant.ofEpochMilli(timeMillis),
                                ZoneId.of(zone.getID()));

                        updateEndTime();
                    }
                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fullscreen-layout flag and keeps the flags already set.
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        binding = (EntryEditBinding) DataBindingUtil.setContentView(this, R.layout.entry_edit);
        binding.setActivity(this);
        // Gives the layout an empty warnings model before updateWarnings supplies real data.
        binding.setWarnings(new OverlapWarningsModel(this, new OverlapWarnings()));

        // The time format follows the device's 12 or 24 hour setting.
        timeFormat = android.text.format.DateFormat.getTimeFormat(this);

        if (savedInstanceState != null) {
            // When the screen is recreated, entry, mode and source come back from the saved
            // bundle, and the project is looked up again by its saved id.
            final TimeEntryArgs b = new TimeEntryArgs(savedInstanceState);
            timeEntry = b.entry;
            mode = b.mode;
            source = b.source;
            String projectId = savedInstanceState.getString(PROJECT_KEY);
            if (projectId == null) {
                project = null;
            } else {
                project = ServiceLocator.getProjectRepository().get(JUID.fromString(projectId));
            }
            runningAllowed = savedInstanceState.getBoolean(RUNNING_ALLOWED);

        } else {
            // On a fresh start the same fields come from the intent extras.
            final TimeEntryArgs b = new TimeEntryArgs(getIntent().getExtras());
            timeEntry = b.entry;

            if (timeEntry == null) {
                timeEntry = new RoomTimeEntry();
                timeEntry.withStartMillis(-1L);
            }

            // A start of zero or below becomes the current instant in the system default zone.
            if (timeEntry.startTime.instant.toEpochMilli() <= 0L) {
                timeEntry = RoomTimeEntry.copy(timeEntry, null, 0, null, null,
                        new RoomJiffyTime(Instant.now(), ZoneId.systemDefault()), null, null, null, 991);
            }

            if (timeEntry == null) {
                ActivityCompat.finishAfterTransition(this);
                return;
            }

            // The project comes from the entry's ownerId; it is null when the repository has no
            // match.
            project = ServiceLocator.getProjectRepository().get(timeEntry.ownerId);
            mode = b.mode;
            source = b.source;

            if (isCreating()) {
                // A start more than an hour ago gets a one-hour stop; otherwise the stop is -1 and
                // the entry stays open. E.g. at 11:00 a start of 9:00 stops at 10:00, while a
                // start of 10:30 stays open.
                if (timeEntry.startTime.instant.toEpochMilli() + 3600000L <
                        app.time.Clock.getMillis()) {
                    timeEntry = timeEntry.withStopMillis(
                            timeEntry.startTime.instant.toEpochMilli() + 3600000L);
                } else {
                    timeEntry = timeEntry.withStopMillis(-1L);
                }

                // Move the new entry away from the entries it overlaps on the same day
                ZonedDateTime start = timeEntry.startTime.toZonedDateTime();
                // The day is bounded by startOfDay with the DayOffset from ClockFlows, not simply
                // by midnight.
                DayOffset boundary = ClockFlows.defaultState();
                ZonedDateTime nextDay = start.plusDays(1L);
                TimeRange day = new TimeRange(RangeUnit.Day, BaseTimeTreeView.startOfDay(start, boundary),
                        BaseTimeTreeView.startOfDay(nextDay, boundary), boundary, 8);
                List sameDayEntries = ServiceLocator.getTimeEntryRepository().getEntriesInRange(day);
                ZonedDateTime now = app.time.Clock.getZonedDateTime();
                for (RoomTimeEntry other : (List<RoomTimeEntry>) sameDayEntries) {
                    // Each case changes timeEntry before the next entry is checked, so later
                    // checks use the adjusted times. WITHIN sets the stop to one hour after the
                    // start, COVER_STOP moves the start to the other entry's stop (or now if it
                    // runs), and COVER_START moves the stop to the other entry's start.
                    Overlaps overlap = OverlapDetector.classify(timeEntry, other, now);
                    switch (overlap) {
                        case WITHIN:
                            timeEntry = timeEntry.withStopMillis(timeEntry.startTime.instant.toEpochMilli() + 3600000L);
                            break;
                        case COVER_STOP:
                            timeEntry = timeEntry.withStartMillis(
                                    RoomTimeEntry.stopTimeOrNow(other).instant.toEpochMilli());
                            break;
                        case COVER_START:
                            timeEntry = timeEntry.withStopMillis(other.startTime.instant.toEpochMilli());
                            break;
                        default:
                            break;
                    }
                }

                // Picks a project only in mode 1. If there is exactly one timer and it has no
                // active children, that timer is chosen; otherwise the project of the latest
                // active entry is used, if that project is active.
                if (mode == 1) {
                    ArrayList targetRows =
                            ServiceLocator.getProjectRepository().getAllTimers(true);

                    if (targetRows.size() == 1) {
                        BaseEntity onlyProject = (Project) targetRows.get(0);
                        TimerOwnerRepo projects = ServiceLocator.getProjectRepository();
                        List children;
                        if (onlyProject == null) {
                            children = Collections.EMPTY_LIST;
                        } else {
                            projects.awaitReady();
                            // The timers map is read while holding the repository lock.
                            synchronized (projects.lock) {
                                ArrayList<Project> activeChildren = new ArrayList<>();
                                for (Project candidate : (Collection<Project>) projects.timers.values()) {
                                    if (onlyProject.getUuid().equals(candidate.parentUuid) && candidate.isActive()) {
                                        activeChildren.add(candidate);
                                    }
                                }
                                Collections.sort(activeChildren, DurationFormatter.timerComparator());
                                children = activeChildren;
                            }
                        }
                        if (children.size() == 0) {
                            project = (Project) targetRows.get(0);
                        }
                    } else {
                        RoomTimeEntry lastEntry =
                                ServiceLocator.getTimeEntryRepository().getLatestActive();
                        if (lastEntry != null) {
                            Project proj = ServiceLocator.getProjectRepository().get(lastEntry.ownerId);
                            if (proj != null && proj.isActive()) {
                                project = proj;
                            }
                        }
                    }
                }

                // Running is allowed for entries started within the last 8 hours
                runningAllowed = timeEntry.startTime.instant.toEpochMilli() > app.time.Clock.getMillis() - 28800000L;
            } else {
                if (timeEntry.isRunning()) {
                    // A running entry may always stay running, however long ago it started.
                    runningAllowed = true;
                } else {
                    runningAllowed = timeEntry.startTime.instant.toEpochMilli() > app.time.Clock.getMillis() - 28800000L;
                }
            }
        }

        if (timeEntry == null) {
            IndexLogger.warn(TAG, "time entry is null");

            finish();
            return;
        }

        setTitle(isCreating() ? R.string.create_time : R.string.edit_time);

        updateProjectView();

        binding.noteField.setText(timeEntry.note);
        binding.noteField.setAdapter(new AutoCompleteAdapter(this,
                timeEntry.note));

        // Must be created before the update calls below, because updateStartTime and updateEndTime
        // call timeBar.setMillis.
        timeBar = new DurationWidget(binding.warningsLayout.container);

        updateStartDateText();
        updateStartTime();
        updateEndTime();

        // The index passed to each listener selects start date, start time or end time.
        binding.startDateButton.setOnClickListener(new TimeEntryClickListener(this, 0));
        binding.startTimeButton.setOnClickListener(new TimeEntryClickListener(this, 1));
        binding.endTimeButton.setOnClickListener(new TimeEntryClickListener(this, 2));

        PageActionsBinding pageActions = binding.pageActions;
        saveButtonHelper = new SaveButtonController(pageActions, this);

        // Outside mode 3, a new entry without a project cannot be saved until a project is chosen
        // in onActivityResult.
        if (isCreating()) {
            if (!StringUtils.isMode(mode, 3) && project == null) {
                saveButtonHelper.setEnabled(false);
            } else {
                saveButtonHelper.setEnabled(true);
            }
        }

        binding.noteHistoryButton.setVisibility(View.GONE);

        // Loads the note history in the background; the button appears only if earlier notes
        // exist.
        new NoteHistoryTask(timeEntry.ownerId, (byte) 1).start(list -> {
            if (((List) list).size() > 0) {
                noteHistory = (List) list;
                binding.noteHistoryButton.setVisibility(View.VISIBLE);
            }
        });

        // A null id means the entry has never been saved, so there is nothing to delete.
        if (timeEntry.id.equals(JUID.nullUUID)) {
            binding.pageActions.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        RoomTimeEntry entry = timeEntry;
        int currentMode = mode;
        String currentSource = source;
        if (currentMode == 2) {
            // The entry is registered in EntryRegistry in either branch; only its id string goes
            // into the bundle.
            EntryRegistry.register(entry);
        } else {
            EntryRegistry.register(entry);
        }

        outState.putString("time", entry.id.toString());
        outState.putString("mode", StringUtils.modeName(currentMode));
        outState.putString("source", currentSource);
        // onCreate reads this key back and looks the project up again, or leaves it null.
        outState.putString(PROJECT_KEY, project == null ? null : project.getUuidString());
        outState.putBoolean(RUNNING_ALLOWED, runningAllowed);
    }

}
