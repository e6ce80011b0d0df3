/*
 * Runs one of several unrelated jobs against a stored target, chosen by a byte tag. Some jobs are
 * small UI steps: recreating an activity, starting an animation, refreshing a menu, moving focus
 * or the cursor, or hiding a progress bar. Tag 15 may queue a one-off backup and then reschedules
 * reminders. Tag 16 loads stored preferences into a repository cache and fills in missing ones
 * from older settings. Tag 24 builds a project page summary of hours, days, shares and nearby
 * places. The object keeps no state beyond its tag and target, so each job works only through the
 * target's fields and the app's shared stores.
 */
package unnamed;

import app.time.Clock;

import app.model2.Project;
import app.data.query.TimerOwnerRepo;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.backup.BackupFile;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.calendar2.TimeRangeIterator;
import app.data.query.ClockFlows;
import app.jiffy.util.JiffyUtils;
import app.model2.GeoPoint;
import app.model3.RoomTimeEntry;
import app.projectpage.ProjectDisplay;
import app.projectpage.ProjectPageState;
import app.projectpage.ProjectPageViewModel;
import app.projectpage.ProjectSummary;
import app.ui2.SortComparator;
import app.util2.DayOffset;
import com.google.android.gms.location.LocationServices;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import app.backup.BackupProvider;
import app.helpers.SmartReminderHelper;

import com.sybemex.jiffy.AutoBackupWorker;
import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.MainActivity;
import com.sybemex.jiffy.SelectOwnerDialog;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.dialogs.EditBackupNameDialog;
import com.sybemex.jiffy.reminders.SmartReminder;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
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
 * a mismatched tag and target fail with ClassCastException only when run() is called. A tag
 * without a branch does nothing.
 */
public final class TaggedRunnable implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction, so one instance always runs the
     * same job.
     */
    public final byte tag;
    /**
     * The object the selected job acts on; it is stored untyped and cast only inside the matching
     * branch.
     */
    public final Object target;

    /**
     * Takes the target first and the tag second, and checks neither, so a wrong pairing shows up
     * only when run() executes.
     */
    public TaggedRunnable(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns right after its job, so no branch falls through into the next one.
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
                // Puts the cursor after the last character, or at position 0 when the field
                // reports null text.
                editText.setSelection(text != null ? text.length() : 0);
                return;
            case 11:
                EditCustomerActivity editCustomerActivity = (EditCustomerActivity) this.target;
                int flag = EditCustomerActivity.DEFAULT_FLAG;
                editCustomerActivity.binding.projectInput.requestFocus();
                return;
            case 15:
                MainActivity mainActivity = (MainActivity) this.target;
                String logTag = MainActivity.TAG;
                BackupProvider forActivity = SmartReminderHelper.getBackupProvider(mainActivity);
                try {
                    List<BackupFile> backups = forActivity.listBackups();
                    // Uses the final element returned by listBackups as the latest backup; an
                    // empty list means no backup is scheduled here.
                    BackupFile backupEntry = backups.isEmpty() ? null : backups.get(backups.size() - 1);
                    if (backupEntry != null) {
                        Date date = backupEntry.date;
                        Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.setTime(date);
                        Calendar backupDay = CalendarUtils.startOfDay(calendar);
                        // Field 5 is Calendar.DATE, so the deadline is midnight of the backup's
                        // day plus two days; for example, a backup at 23:00 on the 1st gives a
                        // deadline of 00:00 on the 3rd, and a run after that time queues the
                        // request.
                        backupDay.add(5, 2);
                        // Schedule a one-off backup when the latest one is more than two days old
                        if (backupDay.before(Clock.newCalendar())) {
                            WorkManager workManager = WorkManager.getInstance(mainActivity);
                            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(AutoBackupWorker.class);
                            // The queued backup waits until an unmetered network is available.
                            workRequestBuilder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build());
                            List<OneTimeWorkRequest> singletonList = Collections.singletonList(workRequestBuilder.build());
                            // With KEEP, a request still pending under the same unique name is
                            // kept and this one is dropped, so repeated runs do not stack backups.
                            workManager.enqueueUniqueWork("autobackup-oneshot", ExistingWorkPolicy.KEEP, singletonList);
                        }
                    }
                } catch (Exception ignored) {
                }
                // Runs even when listing or scheduling threw, because the catch above swallows
                // every Exception.
                SmartReminder.reschedule(mainActivity);
                return;
            case 16:
                PreferenceRepository preferenceRepository = (PreferenceRepository) this.target;
                PreferencesDao preferenceDao = preferenceRepository.source;
                HashMap hashMap = preferenceRepository.cache;
                DatabaseTask databaseTask = new DatabaseTask((byte) 13);
                // Both database tasks go through performBlocking, one after the other, before the
                // preference table is read below.
                CoreUtils.performBlocking(preferenceDao.database, false, true, databaseTask::next);
                PreferenceName preferenceName = PreferenceName.StartOfDayNotificationMinutesOffset;
                DatabaseOperation databaseOperation = new DatabaseOperation(preferenceDao, preferenceName, (byte) 8);
                CoreUtils.performBlocking(preferenceDao.database, false, true, databaseOperation::next);
                // Every stored preference replaces the cache entry under its name, and a listener
                // registered for that name receives it through postValue, which LiveData delivers
                // later on the main thread.
                for (app.model3.Preference preference : preferenceDao.getAll()) {
                    hashMap.put(preference.name, preference);
                    androidx.lifecycle.MutableLiveData liveData = preferenceRepository.listeners.get(preference.name);
                    if (liveData != null) {
                        liveData.postValue(preference);
                    }
                }
                PreferenceName preferenceName2 = PreferenceName.StartOfDayNotificationMinutesOffset;
                // A preference missing from the table is seeded from the older SharedPreferences
                // key: a positive minute count is copied, while 0, a negative value or the absent
                // default of -1 stores null.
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
                    // When no older value exists, the default string "9:0" is passed to TimeOfDay.
                    preferenceRepository.setPreference(preferenceName3, new app.util2.TimeOfDay(AppPreferences.preferences.getString("reminderTime", "9:0")));
                }
                PreferenceName preferenceName4 = PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset;
                if (!hashMap.containsKey(preferenceName4)) {
                    // Copies the cached value of the other mid-day pause preference, which is null
                    // when that preference is also absent.
                    preferenceRepository.setPreference(preferenceName4, hashMap.get(PreferenceName.MidWorkDayPauseNotificationMinutesOffset));
                }
                if (!hashMap.containsKey(PreferenceName.MidWorkDayPauseDuration)) {
                    // Seeds the pause duration with 10 when none is stored.
                    preferenceRepository.setPreference(PreferenceName.MidWorkDayPauseDuration, 10);
                }
                // Counted down last, so code waiting on loaded resumes only after the cache and
                // the seeded defaults are in place.
                preferenceRepository.loaded.countDown();
                return;
            case 20:
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                // The callback receives the stored result on whichever thread runs this task.
                backgroundTask.callback.accept(backgroundTask.result);
                return;
            case 21:
                SelectOwnerDialog selectOwnerDialog = (SelectOwnerDialog) this.target;
                int ownerType = SelectOwnerDialog.TYPE_CUSTOMER;
                selectOwnerDialog.binding.progressBar.setVisibility(View.GONE);
                return;
            case 24:
                ProjectPageViewModel projectSummaryTask = (ProjectPageViewModel) this.target;
                TimerOwnerRepo taskTree = ServiceLocator.projectStore();
                UUID uuid = projectSummaryTask.ownerId;
                if (uuid == null) {
                    // ownerId must be set before this task runs; otherwise this throws
                    // UninitializedPropertyAccessException and no summary is built.
                    Intrinsics.throwUninitializedPropertyAccessException("ownerId");
                    throw null;
                }
                // An unknown project ends the task without touching the page state.
                Project project = taskTree.findProject(uuid);
                if (project != null) {
                    RangeUnit periodType = RangeUnit.Custom;
                    long nowMillis = Clock.getMillis();
                    // This range runs from epoch millisecond 0 to now in the system zone, so
                    // sibling totals below cover all recorded time.
                    TimeRange fullRange = new TimeRange(periodType, Objects.requireNonNull(ZonedDateTime.ofInstant(Instant.ofEpochMilli(0L), ZoneId.systemDefault())), Objects.requireNonNull(ZonedDateTime.ofInstant(Instant.ofEpochMilli(nowMillis), ZoneId.systemDefault())), null, 24);
                    List subProjects = ServiceLocator.projectStore().getSubtree(project);
                    // The hash set drops duplicate projects from the subtree, so no project's
                    // entries are gathered twice.
                    HashSet subProjectSet = CollectionsKt.toHashSet((Iterable) subProjects);
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = subProjectSet.iterator();
                    while (iterator.hasNext()) {
                        Project ownerEntity = (Project) iterator.next();
                        CollectionsKt.addAll(arrayList, (Iterable) ServiceLocator.entryStore().getEntriesForOwner(ownerEntity.getUuid()));
                    }
                    // first and last below depend on this ordering by SortComparator(0); the
                    // activity range is taken from them.
                    List entries = CollectionsKt.toList((Iterable) CollectionsKt.sortedWith(arrayList, new SortComparator(0)));
                    Iterable entryIterable = (Iterable) entries;
                    ArrayList entryIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(entryIterable, 10));
                    for (RoomTimeEntry entry : (Iterable<RoomTimeEntry>) entryIterable) {
                        entryIds.add(entry.id);
                    }
                    Set entryIdSet = CollectionsKt.toSet(entryIds);
                    // With no entries, only the changed flag is raised and notified, and the task
                    // returns before any statistic is written, so earlier values stay in place.
                    if (entries.isEmpty()) {
                        ProjectPageState viewModel = projectSummaryTask.getState();
                        viewModel.changed = true;
                        viewModel.notifyPropertyChanged(37);
                        return;
                    } else {
                        ProjectPageState summaryViewModel = projectSummaryTask.getState();
                        summaryViewModel.changed = false;
                        summaryViewModel.notifyPropertyChanged(37);
                    }
                    RoomTimeEntry firstEntry = (RoomTimeEntry) CollectionsKt.first(entries);
                    RoomTimeEntry lastEntry = (RoomTimeEntry) CollectionsKt.last(entries);
                    RangeUnit dayPeriod = RangeUnit.Day;
                    ZonedDateTime firstStart = firstEntry.startTime.toZonedDateTime();
                    // An entry that is still running is treated as ending now.
                    ZonedDateTime lastStop = lastEntry.stopTimeOr(ZonedDateTime.now()).toZonedDateTime();
                    DayOffset defaultZone = ClockFlows.defaultState();
                    // Spans from the start of the first entry's day to the end of the last entry's
                    // day, using the current day offset from ClockFlows.
                    TimeRange activeRange = new TimeRange(dayPeriod, JiffyUtils.startOfDay(firstStart, defaultZone), JiffyUtils.endOfDay(lastStop, defaultZone), null, 24);
                    Project parent = ServiceLocator.projectStore().parentOf(project);
                    Iterable siblings;
                    // Siblings are the parent's children; a top-level project is compared with
                    // every project in the store instead.
                    if (parent != null) {
                        List parentChildren = ServiceLocator.projectStore().getChildren(parent);
                        siblings = CollectionsKt.toHashSet((Iterable) parentChildren);
                    } else {
                        TimerOwnerRepo allProjects = ServiceLocator.projectStore();
                        allProjects.awaitReady();
                        // The store's timers are copied while its lock is held, after awaitReady
                        // returns, so the set is built from one snapshot.
                        synchronized (allProjects.lock) {
                            siblings = CollectionsKt.toHashSet(new ArrayList<>(allProjects.timers.values()));
                        }
                    }
                    ArrayList durations = new ArrayList(CollectionsKt.collectionSizeOrDefault(entryIterable, 10));
                    for (RoomTimeEntry durationEntry : (Iterable<RoomTimeEntry>) entryIterable) {
                        // Each duration counts a running entry up to now; any entry over
                        // 36,000,000 ms (10 hours) is logged but still added to the total.
                        long millis = RoomTimeEntry.durationNow(durationEntry).toMillis();
                        if (millis > 36000000L) {
                            IndexLogger.log("Error", String.valueOf(durationEntry));
                        }
                        durations.add(Long.valueOf(millis));
                    }
                    long sumOfLong = CollectionsKt.sumOfLong(durations);
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList siblingUuids = new ArrayList(CollectionsKt.collectionSizeOrDefault(siblings, 10));
                    for (Project sibling : (Iterable<Project>) siblings) {
                        siblingUuids.add(sibling.getUuid());
                    }
                    HashSet siblingIds = CollectionsKt.toHashSet(siblingUuids);
                    Iterable rangeEntries = (Iterable) ServiceLocator.entryStore().entriesIn(fullRange);
                    ArrayList siblingEntries = new ArrayList();
                    for (Object candidateEntry : rangeEntries) {
                        // Keeps only entries whose owner is one of the siblings; each kept entry
                        // is then clipped to fullRange by millisInRangeNow.
                        if (siblingIds.contains(((RoomTimeEntry) candidateEntry).ownerId)) {
                            siblingEntries.add(candidateEntry);
                        }
                    }
                    ArrayList siblingMillis = new ArrayList(CollectionsKt.collectionSizeOrDefault(siblingEntries, 10));
                    Iterator siblingIterator = siblingEntries.iterator();
                    while (siblingIterator.hasNext()) {
                        siblingMillis.add(Long.valueOf(RoomTimeEntry.millisInRangeNow((RoomTimeEntry) siblingIterator.next(), fullRange)));
                    }
                    long sumOfLong2 = CollectionsKt.sumOfLong(siblingMillis);
                    // Logs how many milliseconds passed since currentTimeMillis was read before
                    // the sibling loops.
                    IndexLogger.log("Q_S", "loop2: " + (System.currentTimeMillis() - currentTimeMillis));
                    TimeUnit durationUnit = TimeUnit.HOURS;
                    ProjectDisplay hourStats = projectSummaryTask.getState().projectInfo;
                    int hoursValue;
                    // Both sides of the comparison are HOURS, so the else branch stores whole
                    // hours; a total of 9,000,000 ms gives "2".
                    if (durationUnit.compareTo(durationUnit) < 0) {
                        hoursValue = 0;
                    } else {
                        hoursValue = durationUnit.compareTo(durationUnit) > 0 ? (int) (sumOfLong / 3600000L) % 24 : (int) (sumOfLong / 3600000L);
                    }
                    hourStats.code = String.valueOf(hoursValue);
                    ProjectDisplay minuteStats = projectSummaryTask.getState().projectInfo;
                    TimeUnit minutesUnit = TimeUnit.MINUTES;
                    // HOURS ranks above MINUTES, so the minutes are the remainder within the hour;
                    // 9,000,000 ms is 150 minutes, which gives "30".
                    String minutesValue = String.valueOf(durationUnit.compareTo(minutesUnit) < 0 ? 0
                            : durationUnit.compareTo(minutesUnit) > 0 ? (int) (sumOfLong / 60000L) % 60 : (int) (sumOfLong / 60000L));
                    minuteStats.subtitle = minutesValue;
                    ProjectDisplay rangeStats = projectSummaryTask.getState().projectInfo;
                    String formatFullRange = DateRangeFormatter2.formatFullRange(activeRange);
                    rangeStats.label = formatFullRange;
                    projectSummaryTask.getState().projectInfo.entryCount = entries.size();
                    // Collects the start of every day that any entry touches, and the set removes
                    // repeats: an entry crossing midnight adds two days, while two entries on the
                    // same day add one.
                    Set days = new LinkedHashSet();
                    for (RoomTimeEntry dayEntry : (Iterable<RoomTimeEntry>) entryIterable) {
                        RangeUnit customPeriod = RangeUnit.Custom;
                        ZonedDateTime entryStart = dayEntry.startTime.toZonedDateTime();
                        ZonedDateTime entryStop = dayEntry.stopTimeOr(ZonedDateTime.now()).toZonedDateTime();
                        DayOffset entryZone = ClockFlows.defaultState();
                        RangeUnit dayPeriodType = RangeUnit.Day;
                        ZonedDateTime startOfDay = JiffyUtils.startOfDay(entryStart, entryZone);
                        ZonedDateTime startOfNextDay = JiffyUtils.endOfDay(entryStop, entryZone);
                        TimeRangeIterator dayIterator = new TimeRangeIterator(dayPeriodType, startOfDay, startOfNextDay);
                        while (dayIterator.hasNext()) {
                            days.add(((TimeRange) dayIterator.next()).start);
                        }
                    }
                    projectSummaryTask.getState().projectInfo.dayCount = days.size();
                    // This takes every entry in the activity range, whatever its owner, and each
                    // is clipped to that range below.
                    Iterable activeEntries = (Iterable) ServiceLocator.entryStore().entriesIn(activeRange);
                    ArrayList activeMillis = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeEntries, 10));
                    for (RoomTimeEntry activeEntry : (Iterable<RoomTimeEntry>) activeEntries) {
                        activeMillis.add(Long.valueOf(RoomTimeEntry.millisInRangeNow(activeEntry, activeRange)));
                    }
                    long activeHours = CollectionsKt.sumOfLong(activeMillis) / 3600000L;
                    long totalHours = sumOfLong / 3600000L;
                    // Both sums are cut to whole hours before dividing; for example, 3 project
                    // hours out of 12 active hours gives 0.25, and any active time under one hour
                    // gives 0.
                    float activeShare = activeHours == 0L ? 0.0f : ((float) totalHours) / activeHours;
                    ProjectSummary chartSettings = projectSummaryTask.getState().ownerInfo;
                    // Builds two strokes: the project's color for its share and the view model's
                    // color for the rest.
                    ArrayList chartShares = CollectionsKt.arrayListOf(new StrokeStyle[]{new StrokeStyle(project.getColor(), activeShare), new StrokeStyle(projectSummaryTask.color, 1.0f - activeShare)});
                    chartSettings.items = chartShares;
                    long rangeHours = sumOfLong2 / 3600000L;
                    // Compares the project's hours with all sibling hours over fullRange; 3 out of
                    // 30 gives 0.1, shown below as "10".
                    float totalShare = rangeHours == 0L ? 0.0f : ((float) totalHours) / rangeHours;
                    ProjectSummary totalSettings = projectSummaryTask.getState().ownerInfo;
                    ArrayList totalShares = CollectionsKt.arrayListOf(new StrokeStyle[]{new StrokeStyle(project.getColor(), totalShare), new StrokeStyle(projectSummaryTask.color, 1.0f - totalShare)});
                    totalSettings.tasks = totalShares;
                    ProjectSummary shareTextSettings = projectSummaryTask.getState().ownerInfo;
                    // The shares become percentage text through roundToInt; 0.25 becomes "25".
                    String shareText = String.valueOf(MathKt.roundToInt(activeShare * 100.0f));
                    shareTextSettings.name = shareText;
                    ProjectSummary totalTextSettings = projectSummaryTask.getState().ownerInfo;
                    String totalShareText = String.valueOf(MathKt.roundToInt(totalShare * 100.0f));
                    totalTextSettings.description = totalShareText;
                    projectSummaryTask.getState().ownerInfo.archived = parent != null;
                    projectSummaryTask.getState().ownerInfo.color = parent != null ? parent.name : null;
                    // Keeps only the surroundings whose location id matches one of this project's
                    // entry ids.
                    Object deserialized = JiffyDao.loadSurroundings();
                    Iterable surroundingEntities = (Iterable) deserialized;
                    final ArrayList matchingSurroundings = new ArrayList();
                    for (Object surroundingEntity : surroundingEntities) {
                        if (entryIdSet.contains(((GeoPoint) surroundingEntity).getLocationUuid())) {
                            matchingSurroundings.add(surroundingEntity);
                        }
                    }
                    try {
                        Application ownerApplication = projectSummaryTask.getApplication();
                        JiffyApp jiffyApp = (JiffyApp) ownerApplication;
                        // The last known location of the fused provider decides which surroundings
                        // are shown.
                        LocationServices.getFusedLocationProviderClient(jiffyApp).getLastLocation()
                                .addOnCompleteListener(new TaskDispatcher(matchingSurroundings, projectSummaryTask, (byte) 8));
                    } catch (SecurityException securityException) {
                        // If asking for the last location throws SecurityException, the matching
                        // surroundings are stored directly, and no location is used to choose
                        // among them.
                        projectSummaryTask.getState().extras.children = matchingSurroundings;
                    }
                    ProjectDisplay loadedStats = projectSummaryTask.getState().projectInfo;
                    // Each panel is notified after its statistics are written, so bound views read
                    // the finished values.
                    loadedStats.hidden = false;
                    loadedStats.notifyPropertyChanged(61);
                    ProjectSummary loadedSettings = projectSummaryTask.getState().ownerInfo;
                    loadedSettings.flagged = false;
                    loadedSettings.notifyPropertyChanged(61);
                    projectSummaryTask.getState().extras.archived = false;
                    // All three state objects are notified again, after every field above has been
                    // set.
                    projectSummaryTask.getState().projectInfo.notifyPropertyChanged(0);
                    projectSummaryTask.getState().ownerInfo.notifyPropertyChanged(0);
                    projectSummaryTask.getState().extras.notifyPropertyChanged(0);
                    return;
                }
                // Reached only when no project matched ownerId.
                return;
            default:
                // Tags without a body of their own do nothing.
                return;
        }
    }
}
