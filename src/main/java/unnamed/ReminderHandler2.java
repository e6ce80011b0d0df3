package unnamed;

import android.content.Context;
import android.os.Bundle;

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

/**
 * Handles one of two reminders, chosen by type: 0 is the end-of-day reminder with id "EndOfDay",
 * and any other value is the start-of-day reminder with id "startOfDay".
 */
public final class ReminderHandler2 implements ReminderListener {
    public final byte type;

    public ReminderHandler2(byte type) {
        this.type = type;
    }

    @Override
    public final Object computeNextReminder(ZonedDateTime zonedDateTime, Project project, TimeEntry timeEntry, SuspendContinuation continuation) {
        ReminderData reminderData = null;
        switch (this.type) {
            case 0:
                PreferenceRepository preferenceRepository = EndOfDayReminder.preferences;
                String endOffset = preferenceRepository.getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
                // A missing or non-numeric offset preference turns the end-of-day reminder off, so
                // this returns null.
                Integer minutes = endOffset != null ? StringUtils.toIntOrNull(endOffset) : null;
                if (minutes != null) {
                    int intValue = minutes.intValue();
                    // An end-of-day reminder is computed only while ParcelWriter.isTracking holds.
                    if (ParcelWriter.isTracking(project, timeEntry)) {
                        Calendar endCalendar = DatabaseUtil.endOfWorkday();
                        if (endCalendar != null) {
                            // Field 12 is Calendar.MINUTE. For example, a workday ending at 17:00
                            // with an offset of 30 gives 17:30, and a negative offset moves it
                            // earlier.
                            endCalendar.add(12, intValue);
                        }
                        Calendar calendar = endCalendar;
                        // A non-Gregorian calendar is treated the same as having no end of day.
                        if (!(endCalendar instanceof GregorianCalendar)) {
                            calendar = null;
                        }
                        GregorianCalendar gregorianCalendar = (GregorianCalendar) calendar;
                        IndexLogger.log("EndOfDayReminder", "End of day " + gregorianCalendar);
                        // A time already before zonedDateTime gives null, so no reminder is
                        // scheduled in the past.
                        if (gregorianCalendar != null && !gregorianCalendar.toZonedDateTime().isBefore(zonedDateTime)) {
                            ZonedDateTime reminderTime = gregorianCalendar.toZonedDateTime();
                            ReminderKind reminderKind = ReminderKind.RemindToStop;
                            ReminderHandler2 endOfDayHandler = EndOfDayHandlers.HANDLER;
                            reminderData = new ReminderData(reminderTime, reminderKind, "EndOfDay", null);
                        }
                        return reminderData;
                    }
                }
                return null;
            default:
                PreferenceRepository preferenceRepository2 = StartOfDayReminder.preferences;
                // The start-of-day reminder is computed only when TextFormat.hasStarted is false.
                // Otherwise this returns null and the pending offset is left alone.
                if (!TextFormat.hasStarted(project, timeEntry)) {
                    PreferenceRepository preferenceRepository3 = StartOfDayReminder.preferences;
                    String startOffset = preferenceRepository3.getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value;
                    Integer offsetMinutes = startOffset != null ? StringUtils.toIntOrNull(startOffset) : null;
                    if (offsetMinutes != null) {
                        int offsetValue = offsetMinutes.intValue();
                        ReminderHandler2 startOfDayHandler = StartOfDayHandlers.HANDLER;
                        Integer pendingOffset = (Integer) StartOfDayReminder.pendingOffsets.get("startOfDay");
                        // A pending offset that is absent counts as 0. It is added on top of the
                        // offset from the preference.
                        int pendingValue = pendingOffset != null ? pendingOffset.intValue() : 0;
                        TimeOfDay startOfDayTime = preferenceRepository3.getStartOfDayTime();
                        int totalOffset = offsetValue + pendingValue;
                        CalendarDate calendarDate = new CalendarDate(FeatureFlagFactory.nowCalendar());
                        Calendar startCalendar = null;
                        int attempts = 0;
                        // The outer loop accepts at most 31 candidate days, because the check
                        // after the 31st breaks. Each inner scan looks at most 60 days ahead of
                        // calendarDate.
                        while (true) {
                            // Advance to the next day the repository reports a positive value for, at most 60 days ahead
                            Calendar workday = null;
                            int dayIndex = 0;
                            while (true) {
                                if (dayIndex >= 60) {
                                    break;
                                }
                                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                                if (ServiceLocator.getScheduleRepository().countFor(calendarDate, 1) > 0) {
                                    workday = CalendarDate.toCalendar(calendarDate);
                                    break;
                                }
                                calendarDate = calendarDate.next();
                                dayIndex++;
                            }
                            // No qualifying day within 60 days ends the search, and startCalendar
                            // stays null.
                            if (workday == null) {
                                break;
                            }
                            if (attempts++ > 30) {
                                break;
                            }
                            Calendar candidate = CalendarUtils.copy(workday);
                            long dayMillis = candidate.getTimeInMillis();
                            CalendarUtils.setTime(candidate, startOfDayTime.hour, startOfDayTime.minute);
                            // Field 5 is the day of month. If setting the start time moved the
                            // candidate before the day's original instant, it is pushed one day
                            // forward.
                            if (dayMillis > candidate.getTimeInMillis()) {
                                candidate.add(5, 1);
                            }
                            Calendar reminderCalendar = CalendarUtils.copy(candidate);
                            reminderCalendar.add(12, totalOffset);
                            // The first candidate whose start plus totalOffset is not already past
                            // is taken. Otherwise the search resumes the day after this workday.
                            if (!reminderCalendar.before(FeatureFlagFactory.nowCalendar())) {
                                startCalendar = candidate;
                                break;
                            }
                            calendarDate = CalendarUtils.toDate(workday).next();
                        }
                        if (startCalendar != null) {
                            Calendar reminderTime = CalendarUtils.copy(startCalendar);
                            // Adding the two offsets separately gives the same total as
                            // totalOffset used in the search.
                            reminderTime.add(12, offsetValue);
                            reminderTime.add(12, pendingValue);
                            GregorianCalendar gregorianCalendar2 = (GregorianCalendar) reminderTime;
                            Calendar rangeCalendar = (Calendar) gregorianCalendar2.clone();
                            // Field 11 is the hour of day. The query covers the four hours up to
                            // the reminder; a reminder at 08:30 looks at 04:30 to 08:30.
                            rangeCalendar.add(11, -4);
                            ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
                            SettingsRepo timeEntries = ServiceLocator.getTimeEntryRepository();
                            PeriodType periodType = PeriodType.Custom;
                            long startMillis = rangeCalendar.getTimeInMillis();
                            long endMillis = gregorianCalendar2.getTimeInMillis();
                            ZonedDateTime rangeStart = ZonedDateTime.ofInstant(Instant.ofEpochMilli(startMillis), ZoneId.systemDefault());
                            ZonedDateTime rangeEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(endMillis), ZoneId.systemDefault());
                            Iterable entries = (Iterable) timeEntries.query(new TimeRange2(periodType, rangeStart, rangeEnd, null, 24));
                            ArrayList activeEntries = new ArrayList();
                            for (Object obj : entries) {
                                TimeEntry entry = (TimeEntry) obj;
                                ServiceLocator serviceLocator3 = ServiceLocator.INSTANCE;
                                Project entryProject = ServiceLocator.getProjectRepository().findById(entry.projectId);
                                // Only entries whose project has status 1 count. Any one of them
                                // suppresses the reminder.
                                if (entryProject != null && entryProject.status == 1) {
                                    activeEntries.add(obj);
                                }
                            }
                            if (activeEntries.isEmpty()) {
                                Bundle bundle = new Bundle();
                                // The bundle carries the start time without offsets, not the time
                                // the reminder fires.
                                bundle.putLong(StartOfDayReminder.START_TIME_KEY, startCalendar.getTimeInMillis());
                                ZonedDateTime reminderZonedTime = gregorianCalendar2.toZonedDateTime();
                                ReminderKind reminderKind2 = ReminderKind.RemindToStart;
                                ReminderHandler2 startOfDayHandler2 = StartOfDayHandlers.HANDLER;
                                reminderData = new ReminderData(reminderZonedTime, reminderKind2, "startOfDay", bundle);
                            }
                        }
                    }
                    PreferenceRepository preferenceRepository4 = StartOfDayReminder.preferences;
                    ReminderHandler2 startOfDayHandler3 = StartOfDayHandlers.HANDLER;
                    // The pending offset is reset after every computation that runs, whether or
                    // not a reminder was built, so it applies to one computation only.
                    StartOfDayReminder.pendingOffsets.put("startOfDay", 0);
                }
                return reminderData;
        }
    }

    @Override
    public final boolean showNotification(Context context, String reminderId, Bundle bundle) {
        boolean shown;
        switch (this.type) {
            case 0:
                ReminderHandler2 endOfDayHandler = EndOfDayHandlers.HANDLER;
                if ("EndOfDay".equals(reminderId)) {
                    ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                    FirebaseAnalytics analytics = ServiceLocator.getAnalytics();
                    Pair2 namePair = new Pair2("name", reminderId);
                    PreferenceRepository preferenceRepository = EndOfDayReminder.preferences;
                    String offset = preferenceRepository.getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
                    // The logged "delay" is the parsed offset, or null when the preference is
                    // missing or not numeric.
                    analytics.a(ColorUtils.bundleOf(namePair, new Pair2("delay", offset != null ? StringUtils.toIntOrNull(offset) : null)), "reminder");
                    String title = context.getString(R.string.smart_reminder_notification_end_of_day_title);
                    String text = context.getString(R.string.smart_reminder_notification_stop_tracking);
                    ParcelWriter.postStopReminder(context, reminderId, R.drawable.ic_stat_end_of_day, title, text);
                    shown = true;
                } else {
                    shown = false;
                }
                return shown;
            default:
                ReminderHandler2 startOfDayHandler = StartOfDayHandlers.HANDLER;
                if ("startOfDay".equals(reminderId)) {
                    ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
                    FirebaseAnalytics analytics2 = ServiceLocator.getAnalytics();
                    Pair2 namePair2 = new Pair2("name", reminderId);
                    PreferenceRepository preferenceRepository2 = StartOfDayReminder.preferences;
                    String offset2 = preferenceRepository2.getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value;
                    analytics2.a(ColorUtils.bundleOf(namePair2, new Pair2("delay", offset2 != null ? StringUtils.toIntOrNull(offset2) : null)), "reminder");
                    // Without a bundle the notification is posted with a start time of 0.
                    long startTime = 0;
                    if (bundle != null) {
                        startTime = bundle.getLong(StartOfDayReminder.START_TIME_KEY);
                    }
                    String title2 = context.getString(R.string.smart_reminder_notification_start_of_day_title);
                    String text2 = context.getString(R.string.smart_reminder_notification_start_tracking);
                    TextFormat.postStartReminder(context, startTime, reminderId, R.drawable.ic_stat_morning, title2, text2);
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Boolean shouldShow(String reminderId, ZonedDateTime zonedDateTime, Project project, TimeEntry timeEntry) {
        switch (this.type) {
            case 0:
                ReminderHandler2 endOfDayHandler = EndOfDayHandlers.HANDLER;
                if (!"EndOfDay".equals(reminderId)) {
                    return Boolean.FALSE;
                }
                PreferenceRepository preferenceRepository = EndOfDayReminder.preferences;
                // The end-of-day reminder shows exactly when ParcelWriter.isTracking is false.
                return Boolean.valueOf(!ParcelWriter.isTracking(project, timeEntry));
            default:
                ReminderHandler2 startOfDayHandler = StartOfDayHandlers.HANDLER;
                if (!"startOfDay".equals(reminderId)) {
                    return Boolean.FALSE;
                }
                PreferenceRepository preferenceRepository2 = StartOfDayReminder.preferences;
                // The start-of-day reminder shows exactly when TextFormat.hasStarted is true.
                return Boolean.valueOf(TextFormat.hasStarted(project, timeEntry));
        }
    }
}
