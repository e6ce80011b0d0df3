/*
 * Implements two reminder strategies in one class, chosen by the type byte: 0 gives the end-of-day
 * reminder and any other value gives the start-of-day reminder. Each strategy reads its minute
 * offset from the preference store. computeNextReminder turns that offset into a ReminderData or
 * null, shouldShow gates on the tracking state, and showNotification logs an analytics event and
 * posts the notification. The labels "EndOfDay" and "startOfDay" serve as reminder ids, so
 * showNotification and shouldShow act only on the id their own type produced.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.reminders.ReminderKind;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.billing.PreferenceStore;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.data.query.TimeEntryRepository;
import app.di.AppContainer;
import app.maps.MapSupport;
import app.model2.DayId;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.reminder.ReminderKindStrategy;
import app.reminder.ReminderStrategy;
import app.time.Clock;
import app.util2.TimeOfDay;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public final class ReminderHandler2 implements ReminderStrategy {
    /**
     * 0 selects end of day; every other value, not only 1, selects start of day.
     */
    public final byte type;

    public ReminderHandler2(byte type) {
        this.type = type;
    }

    @Override
    public final String getLabel() {
        return type == 0 ? "EndOfDay" : "startOfDay";
    }

    @Override
    public final Object computeNextReminder(ZonedDateTime zonedDateTime, Project project, RoomTimeEntry timeEntry, Continuation continuation) {
        ReminderData reminderData = null;
        switch (this.type) {
            case 0:
                PreferenceStore preferenceRepository = AppContainer.getExport();
                // A missing value, or one that StringUtils.toIntOrNull cannot parse, leaves
                // minutes null, and no reminder is computed.
                String endOffset = preferenceRepository.getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
                Integer minutes = endOffset != null ? StringUtils.toIntOrNull(endOffset) : null;
                if (minutes != null) {
                    int intValue = minutes.intValue();
                    // An end-of-day reminder is computed only while isTracking holds.
                    if (ReminderKindStrategy.isTracking(project, timeEntry)) {
                        Calendar endCalendar = MapSupport.getServerTime();
                        if (endCalendar != null) {
                            // Field 12 is Calendar.MINUTE, so an offset of 30 moves the server
                            // time 30 minutes later; a negative offset moves it earlier.
                            endCalendar.add(12, intValue);
                        }
                        Calendar calendar = endCalendar;
                        // A calendar of any other class is treated like a missing one and yields
                        // no reminder.
                        if (!(endCalendar instanceof GregorianCalendar)) {
                            calendar = null;
                        }
                        GregorianCalendar gregorianCalendar = (GregorianCalendar) calendar;
                        IndexLogger.log("EndOfDayReminder", "End of day " + gregorianCalendar);
                        // The reminder is kept when it falls at or after zonedDateTime; a time
                        // already past gives null.
                        if (gregorianCalendar != null && !gregorianCalendar.toZonedDateTime().isBefore(zonedDateTime)) {
                            ZonedDateTime reminderTime = gregorianCalendar.toZonedDateTime();
                            ReminderKind reminderKind = ReminderKind.RemindToStop;
                            reminderData = new ReminderData(reminderTime, reminderKind, "EndOfDay", null);
                        }
                        return reminderData;
                    }
                }
                return null;
            default:
                PreferenceStore preferenceRepository2 = AppContainer.getExport();
                // The start-of-day reminder is computed only when isTracking is false.
                // Otherwise this returns null and the pending offset is left alone.
                if (!ReminderKindStrategy.isTracking(project, timeEntry)) {
                    PreferenceStore preferenceRepository3 = AppContainer.getExport();
                    String startOffset = preferenceRepository3.getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value;
                    Integer offsetMinutes = startOffset != null ? StringUtils.toIntOrNull(startOffset) : null;
                    if (offsetMinutes != null) {
                        int offsetValue = offsetMinutes.intValue();
                        // These are minutes added by a snooze for "startOfDay", 0 when none is
                        // stored. They shift the reminder but not the start time saved in the
                        // bundle.
                        Integer pendingOffset = ReminderActions.snoozed.get("startOfDay");
                        int pendingValue = pendingOffset != null ? pendingOffset.intValue() : 0;
                        TimeOfDay startOfDayTime = preferenceRepository3.getStartOfDayTime();
                        // For example, an offset of 15 and 10 snoozed minutes give 25, so a 09:00
                        // start yields a 09:25 reminder.
                        int totalOffset = offsetValue + pendingValue;
                        // The search starts at today's date taken from Clock.
                        DayId calendarDate = new DayId(Clock.newCalendar());
                        Calendar startCalendar = null;
                        int attempts = 0;
                        while (true) {
                            // Advance to the next day the repository reports a positive value for, at most 60 days ahead
                            Calendar workday = null;
                            int dayIndex = 0;
                            // Checks at most 60 consecutive days from calendarDate. If none
                            // qualifies, workday stays null and the outer loop ends with no
                            // reminder.
                            while (true) {
                                if (dayIndex >= 60) {
                                    break;
                                }
                                if (AppContainer.getSettings().getWorkTime(calendarDate, 1) > 0) {
                                    workday = DayId.getDefaultCalendar(calendarDate);
                                    break;
                                }
                                calendarDate = calendarDate.next();
                                dayIndex++;
                            }
                            if (workday == null) {
                                break;
                            }
                            // attempts is tested before it is incremented, so at most 31 working
                            // days are tried before giving up.
                            if (attempts++ > 30) {
                                break;
                            }
                            Calendar candidate = CalendarUtils.copy(workday);
                            long dayMillis = candidate.getTimeInMillis();
                            // Puts the start-of-day hour and minute on the found day. If that
                            // makes the time earlier than the day's own time, field 5
                            // (DAY_OF_MONTH) pushes it one day on; for example, a day at 10:00
                            // with a 09:00 start becomes 09:00 the next day.
                            CalendarUtils.setTime(candidate, startOfDayTime.hours, startOfDayTime.minutes);
                            if (dayMillis > candidate.getTimeInMillis()) {
                                candidate.add(5, 1);
                            }
                            Calendar reminderCalendar = CalendarUtils.copy(candidate);
                            reminderCalendar.add(12, totalOffset);
                            // The candidate is accepted only if start plus offset plus snooze is
                            // not in the past. Otherwise the search resumes on the day after this
                            // workday.
                            if (!reminderCalendar.before(Clock.newCalendar())) {
                                startCalendar = candidate;
                                break;
                            }
                            calendarDate = new DayId(workday).next();
                        }
                        if (startCalendar != null) {
                            Calendar reminderTime = CalendarUtils.copy(startCalendar);
                            // Both offsets are added again, so the reminder time equals the time
                            // checked in the loop.
                            reminderTime.add(12, offsetValue);
                            reminderTime.add(12, pendingValue);
                            GregorianCalendar gregorianCalendar2 = (GregorianCalendar) reminderTime;
                            Calendar rangeCalendar = (Calendar) gregorianCalendar2.clone();
                            // Field 11 is HOUR_OF_DAY, so the window runs from four hours before
                            // the reminder to the reminder itself, for example 05:25 to 09:25 for
                            // a 09:25 reminder.
                            rangeCalendar.add(11, -4);
                            TimeEntryRepository timeEntries = AppContainer.getTimeEntryRepo();
                            RangeUnit periodType = RangeUnit.Custom;
                            long startMillis = rangeCalendar.getTimeInMillis();
                            long endMillis = gregorianCalendar2.getTimeInMillis();
                            ZonedDateTime rangeStart = ZonedDateTime.ofInstant(Instant.ofEpochMilli(startMillis), ZoneId.systemDefault());
                            ZonedDateTime rangeEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(endMillis), ZoneId.systemDefault());
                            Iterable entries = timeEntries.getEntriesInRange(new TimeRange(periodType, rangeStart, rangeEnd, null, 24));
                            ArrayList activeEntries = new ArrayList();
                            for (Object obj : entries) {
                                RoomTimeEntry entry = (RoomTimeEntry) obj;
                                // Each entry's project is looked up by ownerId, and entries whose
                                // project is not found are ignored.
                                Project entryProject = AppContainer.getSettingsViewModel().getTimerById(entry.ownerId);
                                // Only entries whose project has position 1 count. Any one of them
                                // suppresses the reminder.
                                if (entryProject != null && entryProject.position == 1) {
                                    activeEntries.add(obj);
                                }
                            }
                            if (activeEntries.isEmpty()) {
                                Bundle bundle = new Bundle();
                                // The start time saved here, without offsets, is what
                                // showNotification later passes to postStartReminder.
                                bundle.putLong(ReminderKindStrategy.START_TIME_KEY, startCalendar.getTimeInMillis());
                                ZonedDateTime reminderZonedTime = gregorianCalendar2.toZonedDateTime();
                                ReminderKind reminderKind2 = ReminderKind.RemindToStart;
                                reminderData = new ReminderData(reminderZonedTime, reminderKind2, "startOfDay", bundle);
                            }
                        }
                    }
                    PreferenceStore preferenceRepository4 = AppContainer.getExport();
                    // The snooze for "startOfDay" is reset to 0 after every computation made while
                    // not tracking, whether a reminder resulted or not.
                    ReminderActions.snoozed.put("startOfDay", 0);
                }
                return reminderData;
        }
    }

    @Override
    public final boolean showNotification(Context context, String reminderId, Bundle bundle) {
        boolean shown;
        switch (this.type) {
            case 0:
                if ("EndOfDay".equals(reminderId)) {
                    FirebaseAnalytics analytics = AppContainer.getFirebaseAnalytics();
                    Pair namePair = new Pair("name", reminderId);
                    PreferenceStore preferenceRepository = AppContainer.getExport();
                    String offset = preferenceRepository.getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
                    // The "delay" value is the configured offset re-read at show time, or null
                    // when it is missing or unparseable.
                    analytics.logEvent(BundleKt.bundleOf(namePair, new Pair("delay", offset != null ? StringUtils.toIntOrNull(offset) : null)), "reminder");
                    String title = context.getString(R.string.smart_reminder_notification_end_of_day_title);
                    String text = context.getString(R.string.smart_reminder_notification_stop_tracking);
                    ReminderKindStrategy.postStopReminder(context, reminderId, R.drawable.ic_stat_end_of_day, title, text);
                    shown = true;
                } else {
                    shown = false;
                }
                return shown;
            default:
                if ("startOfDay".equals(reminderId)) {
                    FirebaseAnalytics analytics2 = AppContainer.getFirebaseAnalytics();
                    Pair namePair2 = new Pair("name", reminderId);
                    PreferenceStore preferenceRepository2 = AppContainer.getExport();
                    String offset2 = preferenceRepository2.getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value;
                    analytics2.logEvent(BundleKt.bundleOf(namePair2, new Pair("delay", offset2 != null ? StringUtils.toIntOrNull(offset2) : null)), "reminder");
                    // Without a bundle, the start time passed on is 0.
                    long startTime = 0;
                    if (bundle != null) {
                        startTime = bundle.getLong(ReminderKindStrategy.START_TIME_KEY);
                    }
                    String title2 = context.getString(R.string.smart_reminder_notification_start_of_day_title);
                    String text2 = context.getString(R.string.smart_reminder_notification_start_tracking);
                    ReminderKindStrategy.postStartReminder(context, startTime, reminderId, R.drawable.ic_stat_morning, title2, text2);
                    return true;
                }
                return false;
        }
    }

    /**
     * Any id other than this type's label gives FALSE.
     */
    public final Boolean shouldShow(String reminderId, ZonedDateTime zonedDateTime, Project project, RoomTimeEntry timeEntry) {
        switch (this.type) {
            case 0:
                if (!"EndOfDay".equals(reminderId)) {
                    return Boolean.FALSE;
                }
                PreferenceStore preferenceRepository = AppContainer.getExport();
                // The end-of-day reminder shows exactly when isTracking is true.
                return Boolean.valueOf(ReminderKindStrategy.isTracking(project, timeEntry));
            default:
                if (!"startOfDay".equals(reminderId)) {
                    return Boolean.FALSE;
                }
                PreferenceStore preferenceRepository2 = AppContainer.getExport();
                // The start-of-day reminder shows exactly when isTracking is false.
                return Boolean.valueOf(!ReminderKindStrategy.isTracking(project, timeEntry));
        }
    }
}
