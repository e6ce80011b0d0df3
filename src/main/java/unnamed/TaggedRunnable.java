package unnamed;

import app.time.Clock;

import app.model2.Project;
import app.data.query.TimerOwnerRepo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.backup.BackupFile;
import app.backup.BackupProvider;
import app.helpers.SmartReminderHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.sybemex.jiffy.AutoBackupWorker;
import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.MainActivity;
import com.sybemex.jiffy.SelectOwnerDialog;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.dialogs.EditBackupNameDialog;
import com.sybemex.jiffy.reminders.SmartReminder;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Runs one of many small tasks chosen by tag. The target is cast to the type that tag expects, so
 * a mismatched tag and target fail with ClassCastException only when run() is called. Any tag
 * outside 0 to 25 falls to the default branch, which treats the target as a SyncSession.
 */
public final class TaggedRunnable implements Runnable {
    public final byte tag;
    public final Object target;

    public TaggedRunnable(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                // The library recreates the activity itself, including the reflective relaunch
                // before API 28.
                ActivityCompat.recreate((Activity) this.target);
                return;
            case 1:
                ((Animatable) ((Drawable) this.target)).start();
                return;
            case 2:
                ((ClearTextEndIconDelegate) this.target).animateEndIcon(true);
                return;
            case 3:
                ((android.app.Activity) this.target).invalidateOptionsMenu();
                return;
            case 8:
                // 2 selects the stop boundary of the range.
                ((app.dialog.CustomRangeDialog) this.target).getViewModel().setMode(2);
                return;
            case 10:
                EditBackupNameDialog editBackupNameDialog = (EditBackupNameDialog) this.target;
                EditText editText = editBackupNameDialog.getBinding().nameInput;
                CharSequence text = editBackupNameDialog.getBinding().nameInput.getText();
                // This puts the cursor at the end of the text. Null text gives position 0.
                editText.setSelection(text != null ? text.length() : 0);
                return;
            case 11:
                EditCustomerActivity editCustomerActivity = (EditCustomerActivity) this.target;
                int flag = EditCustomerActivity.DEFAULT_FLAG;
                editCustomerActivity.binding.inputField.requestFocus();
                return;
            case 15:
                MainActivity mainActivity = (MainActivity) this.target;
                String logTag = MainActivity.TAG;
                BackupProvider forActivity = SmartReminderHelper.getBackupProvider(mainActivity);
                try {
                    // This takes the last element that listBackups returns. An empty list
                    // schedules nothing.
                    List<BackupFile> backups = forActivity.listBackups();
                    BackupFile backupEntry = backups.isEmpty() ? null : backups.get(backups.size() - 1);
                    if (backupEntry != null) {
                        Date date = backupEntry.date;
                        Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.setTime(date);
                        Calendar backupDay = CalendarUtils.startOfDay(calendar);
                        // Field 5 is Calendar.DAY_OF_MONTH. If the latest backup was on the 3rd at
                        // 18:00, backupDay becomes the 5th at 00:00, and a backup is scheduled
                        // once the current time is past that.
                        backupDay.add(5, 2);
                        // Schedule a one-off backup when the latest one is more than two days old
                        if (backupDay.before(Clock.newCalendar())) {
                            WorkManager workManager = WorkManager.getInstance(mainActivity);
                            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(AutoBackupWorker.class);
                            workRequestBuilder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build());
                            List<OneTimeWorkRequest> singletonList = Collections.singletonList(workRequestBuilder.build());
                            // The fixed unique name keeps at most one such request under that
                            // name, as handled by the given policy.
                            workManager.enqueueUniqueWork("autobackup-oneshot", ExistingWorkPolicy.APPEND, singletonList);
                        }
                    }
                } catch (Exception ignored) {
                }
                // The smart reminder launches whether backup checking succeeded, found nothing or
                // threw, because exceptions above are ignored.
                SmartReminder.reschedule(mainActivity);
                return;
            case 16:
                PreferenceRepository preferenceRepository = (PreferenceRepository) this.target;
                PreferencesDao preferenceDao = preferenceRepository.source;
                HashMap hashMap = preferenceRepository.cache;
                DatabaseTask databaseTask = new DatabaseTask((byte) 13);
                CoreUtils.performBlocking(preferenceDao.database, false, true, databaseTask::next);
                PreferenceName preferenceName = PreferenceName.StartOfDayNotificationMinutesOffset;
                DatabaseOperation databaseOperation = new DatabaseOperation(preferenceDao, preferenceName, (byte) 8);
                CoreUtils.performBlocking(preferenceDao.database, false, true, databaseOperation::next);
                // The cache and any registered live data are filled from the database after both
                // transactions have run.
                for (app.model3.Preference preference : (List<app.model3.Preference>) preferenceDao.getAll()) {
                    hashMap.put(preference.name, preference);
                    androidx.lifecycle.MutableLiveData liveData = preferenceRepository.listeners.get(preference.name);
                    if (liveData != null) {
                        liveData.postValue(preference);
                    }
                }
                PreferenceName preferenceName2 = PreferenceName.StartOfDayNotificationMinutesOffset;
                // Only keys missing from the database are seeded from the legacy
                // SharedPreferences. A stored delay of 0 or less, or a missing one (-1), stores
                // null.
                if (!hashMap.keySet().contains(preferenceName2)) {
                    int minutesDelay = AppPreferences.preferences.getInt("reminderNotificationMinutesDelay", -1);
                    String.valueOf(minutesDelay);
                    if (minutesDelay > 0) {
                        int delay = AppPreferences.preferences.getInt("reminderNotificationMinutesDelay", -1);
                        String.valueOf(delay);
                        preferenceRepository.setPreference(preferenceName2, delay);
                    } else {
                        preferenceRepository.setPreference(preferenceName2, null);
                    }
                }
                PreferenceName preferenceName3 = PreferenceName.StartOfDayTime;
                if (!hashMap.keySet().contains(preferenceName3)) {
                    // When the legacy value is absent, the default "9:0" string is parsed into a
                    // TimeOfDay.
                    preferenceRepository.setPreference(preferenceName3, new app.util2.TimeOfDay(AppPreferences.preferences.getString("reminderTime", "9:0")));
                }
                PreferenceName preferenceName4 = PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset;
                // This copies the pause offset into the duration offset. If the pause offset is
                // absent too, hashMap.get returns null, so null is stored.
                if (!hashMap.containsKey(preferenceName4)) {
                    preferenceRepository.setPreference(preferenceName4, hashMap.get(PreferenceName.MidWorkDayPauseNotificationMinutesOffset));
                }
                preferenceRepository.setPreference(PreferenceName.MidWorkDayPauseDuration, 10);
                // Waiters are released only after all defaults have been written. An exception
                // above means countDown is never reached.
                preferenceRepository.loaded.countDown();
                return;
            case 20:
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                backgroundTask.callback.accept(backgroundTask.result);
                return;
            case 21:
                SelectOwnerDialog selectOwnerDialog = (SelectOwnerDialog) this.target;
                int ownerType = SelectOwnerDialog.TYPE_CUSTOMER;
                selectOwnerDialog.binding.progressBar.setVisibility(8);
                return;
            case 23:
                StateChangeDispatcher stateChangeDispatcher = (StateChangeDispatcher) this.target;
                // Cleared first so a new state change can be posted, including the repost below
                // while a drag is in progress.
                stateChangeDispatcher.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) stateChangeDispatcher.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.isDragging()) {
                    stateChangeDispatcher.postStateChange(stateChangeDispatcher.pendingState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(stateChangeDispatcher.pendingState);
                    return;
                } else {
                    return;
                }
            case 24:
                ProjectSummaryTask projectSummaryTask = (ProjectSummaryTask) this.target;
                TimerOwnerRepo taskTree = ServiceLocator.projectStore();
                UUID uuid = projectSummaryTask.ownerId;
                // A null ownerId throws via missingArgument, so the throw null line is never
                // reached.
                if (uuid == null) {
                    CollectionsHelper.missingArgument("ownerId");
                    throw null;
                }
                Project project = taskTree.findProject(uuid);
                if (project != null) {
                    PeriodType periodType = PeriodType.Custom;
                    long nowMillis = Clock.getMillis();
                    // fullRange spans from epoch 0 to now in the system zone and is used for the
                    // sibling totals.
                    TimeRange2 fullRange = new TimeRange2(periodType, Objects.requireNonNull(ZonedDateTime.ofInstant(Instant.ofEpochMilli(0L), ZoneId.systemDefault())), Objects.requireNonNull(ZonedDateTime.ofInstant(Instant.ofEpochMilli(nowMillis), ZoneId.systemDefault())), null, 24);
                    List subProjects = ServiceLocator.projectStore().getChildren(project);
                    // Converting to a set removes duplicate child projects, so no project's
                    // entries are collected twice.
                    HashSet subProjectSet = ListsKt.toHashSet((Iterable) subProjects);
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = subProjectSet.iterator();
                    while (iterator.hasNext()) {
                        Project ownerEntity = (Project) iterator.next();
                        CollectionUtils.addAll((Iterable) ServiceLocator.entryStore().getEntriesForOwner(ownerEntity.getUuid()), arrayList);
                    }
                    List entries = ListsKt.toList((Iterable) ListsKt.sortedWith(arrayList, new TimeComparator((byte) 23)));
                    Iterable entryIterable = (Iterable) entries;
                    ArrayList entryIds = new ArrayList(ListUtils.take(entryIterable, 10));
                    for (TimeEntry entry : (Iterable<TimeEntry>) entryIterable) {
                        entryIds.add(entry.id);
                    }
                    Set entryIdSet = ListsKt.toSet(entryIds);
                    // With no entries, only the empty flag is published and the method returns,
                    // leaving the loading flags untouched.
                    if (entries.isEmpty()) {
                        SummaryViewModel viewModel = projectSummaryTask.viewModel();
                        viewModel.empty = true;
                        viewModel.notifyPropertyChanged(37);
                        return;
                    } else {
                        SummaryViewModel summaryViewModel = projectSummaryTask.viewModel();
                        summaryViewModel.empty = false;
                        summaryViewModel.notifyPropertyChanged(37);
                    }
                    TimeEntry firstEntry = (TimeEntry) ListsKt.first(entries);
                    TimeEntry lastEntry = (TimeEntry) ListsKt.last(entries);
                    PeriodType dayPeriod = PeriodType.Day;
                    ZonedDateTime firstStart = firstEntry.startTime.toZonedDateTime();
                    ZonedDateTime lastStop = TimeEntry.effectiveStop(lastEntry).toZonedDateTime();
                    AppPreferences.instance();
                    ZoneContext defaultZone = TimeEmitters.defaultZone();
                    // activeRange is day-aligned. It runs from the start of the first entry's day
                    // to the start of the day after the last entry's effective stop.
                    TimeRange2 activeRange = new TimeRange2(dayPeriod, BaseTimeTreeView.startOfDay(firstStart, defaultZone), BaseTimeTreeView.startOfNextDay(lastStop, defaultZone), null, 24);
                    Project parent = ServiceLocator.projectStore().parentOf(project);
                    Iterable siblings;
                    // Siblings are the parent's children, or every project when the project has no
                    // parent.
                    if (parent != null) {
                        List parentChildren = ServiceLocator.projectStore().getChildren(parent);
                        siblings = ListsKt.toHashSet((Iterable) parentChildren);
                    } else {
                        TimerOwnerRepo allProjects = ServiceLocator.projectStore();
                        allProjects.awaitReady();
                        siblings = ListsKt.toHashSet(new ArrayList<>(allProjects.timers.values()));
                    }
                    ArrayList durations = new ArrayList(ListUtils.take(entryIterable, 10));
                    for (TimeEntry durationEntry : (Iterable<TimeEntry>) entryIterable) {
                        long millis = TimeEntry.duration(durationEntry).toMillis();
                        // Entries longer than 36,000,000 ms (10 h) are logged but still counted in
                        // the total.
                        if (millis > 36000000L) {
                            IndexLogger.log("Error", String.valueOf(durationEntry));
                        }
                        durations.add(Long.valueOf(millis));
                    }
                    long sumOfLong = ListsKt.sumOfLong(durations);
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList siblingUuids = new ArrayList(ListUtils.take(siblings, 10));
                    for (Project sibling : (Iterable<Project>) siblings) {
                        siblingUuids.add(sibling.getUuid());
                    }
                    HashSet siblingIds = ListsKt.toHashSet(siblingUuids);
                    Iterable rangeEntries = (Iterable) ServiceLocator.entryStore().entriesIn(fullRange);
                    ArrayList siblingEntries = new ArrayList();
                    for (Object candidateEntry : rangeEntries) {
                        if (siblingIds.contains(((TimeEntry) candidateEntry).ownerId)) {
                            siblingEntries.add(candidateEntry);
                        }
                    }
                    ArrayList siblingMillis = new ArrayList(ListUtils.take(siblingEntries, 10));
                    Iterator siblingIterator = siblingEntries.iterator();
                    while (siblingIterator.hasNext()) {
                        siblingMillis.add(Long.valueOf(TimeEntry.elapsedMillisNow(fullRange, (TimeEntry) siblingIterator.next())));
                    }
                    long sumOfLong2 = ListsKt.sumOfLong(siblingMillis);
                    IndexLogger.log("Q_S", "loop2: " + (System.currentTimeMillis() - currentTimeMillis));
                    DurationUnit durationUnit = DurationUnit.hours;
                    SummaryStats hourStats = projectSummaryTask.viewModel().stats;
                    int hoursValue;
                    if (durationUnit.compareTo(durationUnit) < 0) {
                        hoursValue = 0;
                    } else {
                        hoursValue = durationUnit.compareTo(durationUnit) > 0 ? (int) (sumOfLong / 3600000L) % 24 : (int) (sumOfLong / 3600000L);
                    }
                    // The total is converted to whole hours by integer division. For example,
                    // 5,400,000 ms gives 1.
                    hourStats.hours = String.valueOf(hoursValue);
                    SummaryStats minuteStats = projectSummaryTask.viewModel().stats;
                    DurationUnit minutesUnit = DurationUnit.minutes;
                    String minutesValue = String.valueOf(durationUnit.compareTo(minutesUnit) < 0 ? 0
                            : durationUnit.compareTo(minutesUnit) > 0 ? (int) (sumOfLong / 60000L) % 60 : (int) (sumOfLong / 60000L));
                    minuteStats.minutes = minutesValue;
                    SummaryStats rangeStats = projectSummaryTask.viewModel().stats;
                    String formatFullRange = DateRangeFormatter2.formatFullRange(activeRange);
                    rangeStats.rangeText = formatFullRange;
                    projectSummaryTask.viewModel().stats.entryCount = entries.size();
                    // Every calendar day an entry touches is counted once. An entry crossing
                    // midnight adds two days, and shared days are not counted twice.
                    Set days = new LinkedHashSet();
                    for (TimeEntry dayEntry : (Iterable<TimeEntry>) entryIterable) {
                        PeriodType customPeriod = PeriodType.Custom;
                        ZonedDateTime entryStart = dayEntry.startTime.toZonedDateTime();
                        ZonedDateTime entryStop = TimeEntry.effectiveStop(dayEntry).toZonedDateTime();
                        AppPreferences.instance();
                        ZoneContext entryZone = TimeEmitters.defaultZone();
                        PeriodType dayPeriodType = PeriodType.Day;
                        ZonedDateTime startOfDay = BaseTimeTreeView.startOfDay(entryStart, entryZone);
                        ZonedDateTime startOfNextDay = BaseTimeTreeView.startOfNextDay(entryStop, entryZone);
                        AppPreferences.instance();
                        TimeEmitters.defaultZone();
                        DayIterator dayIterator = new DayIterator(dayPeriodType, startOfDay, startOfNextDay);
                        while (dayIterator.hasNext()) {
                            days.add(((TimeRange2) dayIterator.next()).start);
                        }
                    }
                    projectSummaryTask.viewModel().stats.dayCount = days.size();
                    Iterable activeEntries = (Iterable) ServiceLocator.entryStore().entriesIn(activeRange);
                    ArrayList activeMillis = new ArrayList(ListUtils.take(activeEntries, 10));
                    for (TimeEntry activeEntry : (Iterable<TimeEntry>) activeEntries) {
                        activeMillis.add(Long.valueOf(TimeEntry.elapsedMillisNow(activeRange, activeEntry)));
                    }
                    long activeHours = ListsKt.sumOfLong(activeMillis) / 3600000L;
                    long totalHours = sumOfLong / 3600000L;
                    // Both shares use whole hours, so fractions are truncated first. A zero
                    // divisor gives 0 instead of dividing by zero. For example, 3 total hours
                    // against 12 active hours gives 0.25, and the second stroke gets 0.75.
                    float activeShare = activeHours == 0L ? 0.0f : ((float) totalHours) / activeHours;
                    ExportSettings chartSettings = projectSummaryTask.viewModel().settings;
                    ArrayList chartShares = CollectionsHelper.asList(new StrokeStyle[]{new StrokeStyle(project.getColor(), activeShare), new StrokeStyle(projectSummaryTask.color, 1.0f - activeShare)});
                    chartSettings.chartShares = chartShares;
                    long rangeHours = sumOfLong2 / 3600000L;
                    float totalShare = rangeHours == 0L ? 0.0f : ((float) totalHours) / rangeHours;
                    ExportSettings totalSettings = projectSummaryTask.viewModel().settings;
                    ArrayList totalShares = CollectionsHelper.asList(new StrokeStyle[]{new StrokeStyle(project.getColor(), totalShare), new StrokeStyle(projectSummaryTask.color, 1.0f - totalShare)});
                    totalSettings.totalShares = totalShares;
                    ExportSettings shareTextSettings = projectSummaryTask.viewModel().settings;
                    String shareText = String.valueOf(FontLoader.roundPercent(activeShare * 100.0f));
                    shareTextSettings.shareText = shareText;
                    ExportSettings totalTextSettings = projectSummaryTask.viewModel().settings;
                    String totalShareText = String.valueOf(FontLoader.roundPercent(totalShare * 100.0f));
                    totalTextSettings.totalShareText = totalShareText;
                    projectSummaryTask.viewModel().settings.hasParent = parent != null;
                    projectSummaryTask.viewModel().settings.parentName = parent != null ? parent.name : null;
                    Object deserialized = JiffyDao.loadSurroundings();
                    Iterable surroundingEntities = (Iterable) deserialized;
                    final ArrayList matchingSurroundings = new ArrayList();
                    for (Object surroundingEntity : surroundingEntities) {
                        // Only surrounding entities whose key is one of this project's entry ids
                        // are kept.
                        if (entryIdSet.contains(((SurroundingEntity) surroundingEntity).getKey())) {
                            matchingSurroundings.add(surroundingEntity);
                        }
                    }
                    try {
                        Application ownerApplication = projectSummaryTask.getApplication();
                        JiffyApp jiffyApp = (JiffyApp) ownerApplication;
                        int serviceVersion = ServiceFlags.version;
                        TaskClient taskClient = new ServiceTaskFactory(jiffyApp, ServiceTaskFactory.DEFAULT_KEY, Settings.defaultInstance, Schedulers.defaultExecutor);
                        RequestBuilder requestBuilder = new RequestBuilder();
                        requestBuilder.allowRetry = true;
                        requestBuilder.mode = ServiceTask.TYPE_19;
                        requestBuilder.requestCode = 2414;
                        taskClient.submit(0, requestBuilder.build()).addListener(new TaskDispatcher(matchingSurroundings, projectSummaryTask, (byte) 8));
                    } catch (SecurityException securityException) {
                        projectSummaryTask.viewModel().surroundings.items = matchingSurroundings;
                    }
                    // Loading flags are cleared only after every stat above has been set, and then
                    // each model is notified as a whole.
                    SummaryStats loadedStats = projectSummaryTask.viewModel().stats;
                    loadedStats.loading = false;
                    loadedStats.notifyPropertyChanged(61);
                    ExportSettings loadedSettings = projectSummaryTask.viewModel().settings;
                    loadedSettings.loading = false;
                    loadedSettings.notifyPropertyChanged(61);
                    projectSummaryTask.viewModel().surroundings.loading = false;
                    projectSummaryTask.viewModel().stats.notifyPropertyChanged(0);
                    projectSummaryTask.viewModel().settings.notifyPropertyChanged(0);
                    projectSummaryTask.viewModel().surroundings.notifyPropertyChanged(0);
                    return;
                }
                return;
            default:
                SyncSession syncSession = (SyncSession) this.target;
                ((TaskRegistry) syncSession.registry).register(new TaskRunner(syncSession, (byte) 3));
                return;
        }
    }
}
