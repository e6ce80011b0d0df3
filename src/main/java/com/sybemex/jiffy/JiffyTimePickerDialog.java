/*
 * Lets the user choose a start or stop time for a time entry, either on the helix selector or on
 * the platform TimePicker, and returns the chosen instant and zone. onCreate reads its arguments
 * from saved state or from the intent extras, wires both selectors, restores the last used one and
 * marks other entries' ranges on the helix. It then calls updateSuggestions, which runs again
 * whenever the standard picker changes. updateSuggestions keeps the hidden selector in step with
 * the visible one and rebuilds the suggestion rows. finishWithSelection reads getSelectedTime and
 * hands the result to the ResultReceiver if one was given, or else to setResult.
 */
package com.sybemex.jiffy;

import app.time.Clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.views.HelixTimeSelector;

import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BaseTimeTreeView;
import unnamed.BottomBarHelper;
import app.args.StartTimerArgs;
import app.model2.Project;
import unnamed.PickerSelectionCallback;
import unnamed.SuggestionClickListener;
import unnamed.Suggestion;
import unnamed.TimeChangedCallback;
import unnamed.TimeTickReceiver;
import unnamed.TimePickerClickListener;
import app.calendar2.TimeRange;
import app.util2.DayOffset;
import app.calendar2.RangeUnit;
import unnamed.ServiceLocator;
import androidx.appcompat.app.AppCompatActivity;
import async.AsyncRunner;
import app.model3.RoomJiffyTime;
import unnamed.CalendarUtils;
import unnamed.TimeEntryList;
import app.data.query.ClockFlows;
import app.jiffy.util.JiffyUtils;
import unnamed.AppPreferences;
import unnamed.FontLoader;
import app.model3.RoomTimeEntry;
import unnamed.StringUtils;
import app.timegrid.SelectionMode;
import app.di.EntryRegistry;
import unnamed.DatabaseHolder;

/**
 * A presentation of time selectors with suggestions to choose from.
 * <p>
 * Supports two different selectors:
 * - {@link HelixTimeSelector}
 * - {@link TimePicker}
 * <p>
 * Output contract:
 * - Returns a selected time through {@link ResultReceiver} or the activity result.
 * <p>
 * Lifecycle/result semantics:
 * - Result code is {@link #DEFAULT_RESULT} on cancel.
 */
public class JiffyTimePickerDialog extends AppCompatActivity implements NumberPicker.OnValueChangeListener,
        AdapterView.OnItemClickListener, PickerSelectionCallback, TimeChangedCallback,
        TimePicker.OnTimeChangedListener {

    /**
     * The default result when the user doesn't pick a time.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;

    /**
     * Supplies the date for TimePicker selections, which take only hour and minute from the
     * picker. It is replaced by the current time when the selection lies in the future.
     */
    public Calendar time;
    public TimePicker timePicker;
    public View helixToggle;
    public View stdPickerToggle;
    public HelixTimeSelector helixSelector;
    public long maxTime;
    /**
     * True when picking a start time. It sets the title, the helix mode, the direction of the day
     * shift in getSelectedTime and the flag given to suggestionBuilder.
     */
    public boolean isStartTime;
    /**
     * Registered in onResume and unregistered in onPause, so the two calls stay paired.
     */
    public final TimeTickReceiver timeTickReceiver = new TimeTickReceiver();
    public View warningArea;
    public ViewGroup suggestionList;
    public TextView suggestionLabel;
    /**
     * Holds the entries that suggestions are drawn from, their count, the edited entry, a context,
     * the start flag and the reusable items list that updateSuggestions fills.
     */
    public TimeEntryList suggestionBuilder;
    public Project timeOwner;
    /**
     * Entry being edited. When it is null, getSelectedTime does no day shifting and the helix gets
     * no mode or active range.
     */
    public RoomTimeEntry entry;
    public boolean runningAllowed = false;
    public Calendar compareTime;
    /**
     * When non-null, the result goes through this receiver instead of setResult.
     */
    public ResultReceiver resultReceiver;
    /**
     * When set, the warning area is shown while the selected time is earlier than this calendar.
     */
    public Calendar collisionTime = null;

    @Override
    public final boolean allowsEmptyTime() {
        return false;
    }

    /**
     * @return the selected time in unix time
     */
    public final long getSelectedTime() {
        // A running helix has no fixed time, so -1 is returned as a marker. updateSuggestions
        // replaces it with the current time.
        if (isHelixVisible()) {
            if (helixSelector.running) {
                return -1;
            }
            return helixSelector.getTimeMs();
        }
        // Works on a copy, so the time field keeps its hour and minute.
        Calendar result = CalendarUtils.copy(time);
        CalendarUtils.setHourAndMinute(result, timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        if (entry == null) {
            return result.getTimeInMillis();
        }
        // Example for a start time: the entry stops at 09:00 today and the picker shows 22:00.
        // 22:00 today is not before 09:00, so one day is taken off and the result is 22:00
        // yesterday. An equal time is also shifted, because the test is !before.
        if (isStartTime) {
            // Make sure the start time is before the 'Stop' time
            while (!result.before(RoomTimeEntry.stopTimeOrNow(entry).toCalendar())) {
                result = CalendarUtils.copy(result);
                result.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else {
            // Make sure the stop time is after the start time
            while (!result.after(entry.startTime.toCalendar())) {
                result = CalendarUtils.copy(result);
                result.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return result.getTimeInMillis();
    }

    public final void clampDates() {
        // onCreate calls this before time is assigned, and the null check makes that call do
        // nothing.
        if (time != null && compareTime != null) {
            // Steps copies of both calendars to the same day; the result is not used
            Calendar compare = (Calendar) compareTime.clone();
            Calendar selected = (Calendar) time.clone();
            if (compare.get(Calendar.YEAR) == selected.get(Calendar.YEAR)) {
                selected.get(Calendar.DAY_OF_YEAR);
                compare.get(Calendar.DAY_OF_YEAR);
                return;
            }
            // Each pass moves the earlier of the two calendars forward by one day until year and
            // day of year match. The loop ends because the gap only shrinks.
            while (compare.get(Calendar.YEAR) != selected.get(Calendar.YEAR)
                    || compare.get(Calendar.DAY_OF_YEAR) != selected.get(Calendar.DAY_OF_YEAR)) {
                if (compare.before(selected)) {
                    compare.add(Calendar.DAY_OF_YEAR, 1);
                    continue;
                }
                selected.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
    }

    /**
     * Decides which selector counts as the source of the selection in getSelectedTime,
     * updateSuggestions and onTimeChanged.
     */
    public final boolean isHelixVisible() {
        return helixSelector.getVisibility() == View.VISIBLE;
    }

    /**
     * The choice is stored in "lastUsedTimePicker" for onCreate to restore. Without a TimePicker
     * in the layout only the helix is shown and nothing is stored.
     */
    public final void showHelixSelector() {
        if (timePicker != null) {
            timePicker.setVisibility(View.INVISIBLE);
            helixSelector.setVisibility(View.VISIBLE);
            helixToggle.setVisibility(View.GONE);
            stdPickerToggle.setVisibility(View.VISIBLE);
            AppPreferences.editor.putString("lastUsedTimePicker", "helix").apply();
        } else {
            helixSelector.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no TimePicker in the layout there is no standard picker to show, so the helix stays
     * visible instead.
     */
    public final void showStdPicker() {
        if (timePicker != null) {
            timePicker.setVisibility(View.VISIBLE);
            helixSelector.setVisibility(View.INVISIBLE);
            helixToggle.setVisibility(View.VISIBLE);
            stdPickerToggle.setVisibility(View.GONE);
            AppPreferences.editor.putString("lastUsedTimePicker", "android").apply();
        } else {
            helixSelector.setVisibility(View.VISIBLE);
        }
    }

    public final void updateSuggestions() {
        final long selectedMs = getSelectedTime();
        // In running mode there is no fixed time, so the current time stands in for it.
        final Instant selectedTime = Instant.ofEpochMilli(selectedMs == -1
                ? Clock.newCalendar().getTimeInMillis() : selectedMs);
        // Copies the selection into the hidden selector, so switching selectors shows the same
        // time.
        if (isHelixVisible()) {
            Calendar cl = Clock.calendarOf(selectedTime.toEpochMilli());
            if (timePicker != null) {
                timePicker.setCurrentHour(cl.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(cl.get(Calendar.MINUTE));
            }
        } else {
            helixSelector.setTimeMs(selectedTime.toEpochMilli());
        }

        final Calendar currentTime = Clock.newCalendar();
        if (selectedTime.toEpochMilli() > currentTime.getTimeInMillis()) {
            // If the selected time is later than the current time, then the current time must be
            // used to validate the selected time.
            time = currentTime;
            clampDates();
        }

        // onCreate starts the warning area as GONE. It changes only when a collision time exists.
        if (collisionTime != null) {
            if (selectedTime.toEpochMilli() < collisionTime.getTimeInMillis()) {
                warningArea.setVisibility(View.VISIBLE);
            } else {
                warningArea.setVisibility(View.INVISIBLE);
            }
        }

        // Rebuild the suggested times around the selected time
        ArrayList<Suggestion> suggestions = (ArrayList<Suggestion>) suggestionBuilder.items;
        // The same items list is reused, so it must be cleared or earlier suggestions would pile
        // up.
        suggestions.clear();
        RoomTimeEntry builderEntry = (RoomTimeEntry) suggestionBuilder.source;
        Context context = (Context) suggestionBuilder.idSource;
        boolean forStart = suggestionBuilder.flag;
        // Latest entry ending at or before the selected time
        RoomTimeEntry previous = null;
        // Scans from the last entry backward. A running entry counts as ending now.
        for (int i = suggestionBuilder.size - 1; i >= 0; i--) {
            RoomTimeEntry candidate = (RoomTimeEntry) ((List) suggestionBuilder.entries).get(i);
            if (RoomTimeEntry.stopTimeOrNow(candidate).instant.toEpochMilli() <= selectedTime.toEpochMilli()) {
                previous = candidate;
                break;
            }
        }
        // The long-running suggestion applies only when choosing a stop time.
        if (!forStart) {
            long runningMillis = RoomTimeEntry.durationNow(builderEntry).toMillis();
            PreferenceName warningName = PreferenceName.EntryRunningLengthMinutesWarning;
            String warningValue = ServiceLocator.preferences().get(warningName).value;
            Integer warningMinutes = warningValue != null ? StringUtils.toIntOrNull(warningValue) : null;
            // A missing, non-numeric or negative preference gives Long.MIN_VALUE, which no
            // duration is below, so no suggestion is made. Example: "90" gives 5,400,000 ms. An
            // entry that has run 30 minutes (1,800,000 ms) is below that, so start + 90 min is
            // offered.
            long warningMillis = warningMinutes != null && warningMinutes.intValue() >= 0
                    ? TimeUnit.MINUTES.toMillis(warningMinutes.intValue()) : Long.MIN_VALUE;
            if (runningMillis < warningMillis) {
                String label = context.getString(R.string.suggest_long_running);
                long start = builderEntry.startTime.instant.toEpochMilli();
                // The preference is read again with the same rules, so limitMillis equals
                // warningMillis when the value is unchanged.
                String limitValue = ServiceLocator.preferences().get(warningName).value;
                Integer limitMinutes = limitValue != null ? StringUtils.toIntOrNull(limitValue) : null;
                long limitMillis = limitMinutes != null && limitMinutes.intValue() >= 0
                        ? TimeUnit.MINUTES.toMillis(limitMinutes.intValue()) : Long.MIN_VALUE;
                suggestions.add(new Suggestion(limitMillis + start, label));
            }
        }
        // For a start time, the previous entry's end is offered.
        if (previous != null && forStart) {
            String label = context.getString(R.string.suggest_previous_time);
            suggestions.add(new Suggestion(RoomTimeEntry.stopTimeOrNow(previous).instant.toEpochMilli(), label));
        }
        // Earliest entry starting after the selected time
        RoomTimeEntry next = null;
        for (int i = 0; i < suggestionBuilder.size; i++) {
            RoomTimeEntry candidate = (RoomTimeEntry) ((List) suggestionBuilder.entries).get(i);
            if (candidate.startTime.instant.toEpochMilli() > selectedTime.toEpochMilli()) {
                next = candidate;
                break;
            }
        }
        // For a stop time, the next entry's start is offered. If there is none, -1 stands for
        // keeping the entry running. A -2 row for "now" is always added after it.
        if (next != null && !forStart) {
            String label = context.getString(R.string.suggest_next_time);
            suggestions.add(new Suggestion(next.startTime.instant.toEpochMilli(), label));
        } else if (!forStart) {
            String label = context.getString(R.string.suggest_running);
            suggestions.add(new Suggestion(-1L, label));
        }
        if (!forStart) {
            String label = context.getString(R.string.suggest_now);
            suggestions.add(new Suggestion(-2L, label));
        }

        if (suggestions.size() == 0) {
            suggestionLabel.setText(R.string.no_suggestions_label);
        } else {
            suggestionLabel.setText(R.string.suggestions_label);
        }
        // Every call rebuilds all rows from scratch.
        suggestionList.removeAllViews();
        for (Suggestion s : suggestions) {
            final View listView = LayoutInflater.from(this)
                    .inflate(R.layout.list_suggested_time, suggestionList, false);
            TextView namedSuggestion = listView.findViewById(
                    R.id.namedSuggestion);
            View timedSuggestion = listView.findViewById(R.id.timedSuggestion);
            TextView timeName = listView.findViewById(R.id.timeName);
            TextView timeSuggested = listView
                    .findViewById(R.id.timeSuggested);
            TextView dateSuggested = listView
                    .findViewById(R.id.dateSuggested);
            final long time = s.time;
            String name = s.name;
            // Positive times get a row with a clock time. The -1 and -2 markers get a row that
            // shows only their name.
            if (time > 0) {
                namedSuggestion.setText(null);
                namedSuggestion.setVisibility(View.INVISIBLE);
                timedSuggestion.setVisibility(View.VISIBLE);

                timeName.setText(name);

                final DateFormat itemFormat = android.text.format.DateFormat
                        .getTimeFormat(DatabaseHolder.getApp());
                final Calendar cal2 = Clock.newCalendar();
                cal2.setTimeInMillis(time);
                String prefix = time < 0 ? "-" : "";
                timeSuggested.setText(prefix + itemFormat.format(cal2.getTime()));

                final ZonedDateTime today = Clock.getZonedDateTime();
                final ZonedDateTime otherDay = ZonedDateTime
                        .ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
                // The date line appears only when isSameWeek at day granularity reports that today
                // and the suggested day differ.
                if (!BaseTimeTreeView.isSameWeek(ClockFlows.defaultState(), RangeUnit.Day, today, otherDay)) {
                    dateSuggested.setVisibility(View.VISIBLE);
                    dateSuggested.setText(CalendarUtils.formatDate(otherDay, this));
                } else {
                    dateSuggested.setVisibility(View.INVISIBLE);
                }

            } else {
                namedSuggestion.setVisibility(View.VISIBLE);
                timedSuggestion.setVisibility(View.INVISIBLE);

                timeName.setText(null);
                timeSuggested.setText(null);
                dateSuggested.setVisibility(View.INVISIBLE);

                namedSuggestion.setText(name);

            }
            suggestionList.addView(listView);
            listView.setOnClickListener(new SuggestionClickListener(this, s, (byte) 0));
        }
    }

    @Override
    public final void finishWithSelection() {
        if (resultReceiver != null) {
            getIntent().putExtra("selectedTime", getSelectedTime());
            getIntent().putExtra("selectedZone", helixSelector.getTimeZone());
            resultReceiver.send(RESULT_OK, getIntent().getExtras());
        } else {
            getIntent().putExtra("selectedTime", getSelectedTime());
            getIntent().putExtra("selectedZone", helixSelector.getTimeZone());
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void cancelSelection() {
        setResult(DEFAULT_RESULT);
        finish();
    }

    @Override public final void onBackPressed() {
        // The result is set before super finishes the activity.
        setResult(DEFAULT_RESULT);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout extends under the system bars, and applyInsets on the root child adjusts for
        // them.
        this.getWindow().getDecorView().setSystemUiVisibility(
                this.getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.dialog_timepicker);
        CalendarUtils.applyInsets(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));

        final StartTimerArgs extras;
        // On recreation, the values come from the keys written in onSaveInstanceState rather than
        // from the intent.
        if (savedInstanceState != null) {
            maxTime = savedInstanceState.getLong("maxTime");
            compareTime = (Calendar) savedInstanceState.getSerializable("comparetime");
            clampDates();
            collisionTime = (Calendar) savedInstanceState.getSerializable("collisionCalendar");
            extras = new StartTimerArgs(savedInstanceState);
            maxTime = extras.maxTime;
            time = extras.time;
            clampDates();
            isStartTime = extras.startTimer;
            timeOwner = extras.timeOwner;
            entry = extras.timeEntry;
            runningAllowed = extras.runningAllowed;
            resultReceiver = extras.receiver;
        } else {
            // getExtras() is dereferenced directly, so the starting intent must carry extras.
            final Bundle intent = getIntent().getExtras();
            compareTime = (Calendar) intent.getSerializable("comparetime");
            clampDates();
            collisionTime = (Calendar) intent.getSerializable("collisionCalendar");
            extras = new StartTimerArgs(intent);
            maxTime = extras.maxTime;
            time = extras.time;
            clampDates();
            isStartTime = extras.startTimer;
            timeOwner = extras.timeOwner;
            entry = extras.timeEntry;
            runningAllowed = extras.runningAllowed;
            resultReceiver = extras.receiver;
        }
        TextView titleText = findViewById(R.id.title);
        if (isStartTime) {
            titleText.setText(R.string.select_start_time_dialog_title);
        } else {
            titleText.setText(R.string.select_stop_time_dialog_title);
        }

        View bottomBar = findViewById(R.id.bottomBarButtons);
        new BottomBarHelper(bottomBar, this).extraButton.setVisibility(View.GONE);
        View parentView = findViewById(android.R.id.content);
        // Must come after entry and isStartTime are assigned, because both are passed in.
        suggestionBuilder = new TimeEntryList(getApplicationContext(), entry, isStartTime);
        warningArea = parentView.findViewById(R.id.warningMessageArea);
        warningArea.setVisibility(View.GONE);
        suggestionList = parentView.findViewById(R.id.listView1);
        suggestionLabel = parentView.findViewById(R.id.suggestionLabel);
        // Some layouts have no TimePicker, which is why every use of it checks for null.
        timePicker = parentView.findViewById(R.id.timeSelectorAndroid);
        if (timePicker != null) {
            timePicker.setIs24HourView(AsyncRunner.is24Hour);
            timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(this);
        }
        helixSelector = parentView.findViewById(R.id.timeSelector);
        helixSelector.setRunningAllowed(runningAllowed);
        // The custom typeface is applied only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            helixSelector.setTypeface(FontLoader.getTypeface(this));
        }
        helixSelector.setTime(time);
        helixSelector.setTimeChangedCallback(this);
        helixToggle = parentView.findViewById(R.id.toggleHelix);
        helixToggle.setOnClickListener(new TimePickerClickListener(this, (byte) 0));
        stdPickerToggle = parentView.findViewById(R.id.toggleStdPicker);
        stdPickerToggle.setOnClickListener(new TimePickerClickListener(this, (byte) 1));

        // Restores the last used selector and defaults to the helix. Without a TimePicker, both
        // toggles are hidden.
        if (timePicker != null) {
            String lastUsedTimePicker = AppPreferences.preferences
                    .getString("lastUsedTimePicker", "helix");
            if (lastUsedTimePicker.equals("android")) {
                showStdPicker();
            } else {
                showHelixSelector();
            }
        } else {
            showHelixSelector();
            stdPickerToggle.setVisibility(View.GONE);
            helixToggle.setVisibility(View.GONE);
        }

        if (entry != null) {
            SelectionMode helixMode = isStartTime ? SelectionMode.SELECT_START_TIME : SelectionMode.SELECT_STOP_TIME;
            helixSelector.setMode(helixMode);

            int color = timeOwner != null ? timeOwner.getColor() : Color.DKGRAY;
            // A running entry gets a null stop, leaving its active range open-ended.
            Calendar stopTime = entry.isRunning()
                    ? null
                    : RoomTimeEntry.stopTimeOrNow(entry).toCalendar();
            helixSelector.setActiveRange(
                    entry.startTime.toCalendar(),
                    stopTime, color);
        }

        // Mark areas of time in the selector with existing time entries
        {
            // The window runs from the start of the day 32 days before the active stop time
            // through the end of that day.
            ZonedDateTime startDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(helixSelector.getActiveStopTime()), ZoneId.systemDefault());
            DayOffset timeZone = ClockFlows.defaultState();
            TimeRange timeRange = new TimeRange(RangeUnit.Month,
                    BaseTimeTreeView.startOfDay(
                            startDate.minusDays(32), timeZone),
                    JiffyUtils.endOfDay(
                            startDate,
                            timeZone),
                    timeZone,
                    8
            );
            List<RoomTimeEntry> dates = ServiceLocator.timeEntries().findInRange(timeRange);
            List<RoomTimeEntry> timeEntries = dates;
            helixSelector.timeRanges.clear();
            for (RoomTimeEntry te : timeEntries) {
                // The edited entry is skipped so its own span is not drawn as an existing range.
                // Running entries are drawn with an end of -1.
                if (te.equals(entry)) {
                    continue;
                }
                RoomJiffyTime tsRange = te.startTime;
                Project project = ServiceLocator.projects().findById(te.ownerId);
                // Entries whose project is not found are drawn in black.
                int owningProjectColor = project == null ? Color.BLACK : project.getColor();

                if (te.isRunning()) {
                    helixSelector.addTimeRange(tsRange.instant.toEpochMilli(), -1L, owningProjectColor);
                } else {
                    helixSelector.addTimeRange(tsRange.instant.toEpochMilli(), RoomTimeEntry.stopTimeOrNow(te).instant.toEpochMilli
                            (), owningProjectColor);
                }
            }
        }

        // Rebuild the list of suggestions and update the helixSelector
        updateSuggestions();
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
    }

    @Override
    public final void onPause() {
        super.onPause();

        this.unregisterReceiver(timeTickReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        final IntentFilter ifilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        this.registerReceiver(timeTickReceiver, ifilter);

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Snapshots the fields into locals before saving them.
        long maxTime = this.maxTime;
        Calendar time = this.time;
        boolean isStartTime = this.isStartTime;
        Project timeOwner = this.timeOwner;
        RoomTimeEntry entry = this.entry;
        boolean runningAllowed = this.runningAllowed;
        ResultReceiver resultReceiver = this.resultReceiver;

        // The owner and entry are registered before only their ids are written, so they can be
        // found again from those ids.
        ServiceLocator.projects().registerTimer(timeOwner);
        if (entry != null) {
            EntryRegistry.register(entry);
        }

        outState.putLong("maxTime", maxTime);
        outState.putSerializable("time", time);
        outState.putBoolean("start", isStartTime);
        outState.putString("timeOwnerId",
                timeOwner == null ? null : timeOwner.getUuidString());
        // Without an entry, no entry id is saved.
        outState.putString("timeEntryId",
                entry == null ? null : entry.id.toString());
        outState.putBoolean("runningAllowed", runningAllowed);
        // The receiver is parcelled with the state so the result can still go through it after
        // recreation.
        outState.putParcelable("receiver", resultReceiver);
        outState.putSerializable("comparetime", compareTime);
        outState.putSerializable("collisionCalendar", collisionTime);
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Runs only while the standard picker is the visible selector.
        if (!isHelixVisible()) {
            updateSuggestions();
        }
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

}
