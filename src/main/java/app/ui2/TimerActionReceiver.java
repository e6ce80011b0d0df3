/*
 * Handles broadcasts that start, stop and query time tracking, and offers static helpers for
 * notifications, starting the service and creating entries. Each instance carries one action code
 * fixed by its constructor, and onReceive switches on it. The cases cover external start requests,
 * automation toggles driven by a settings bundle, running-state queries, notification dismissal,
 * widget taps, a plain stop and a diagnostic case. Starting saves a new entry with no stop time,
 * and stopping saves a copy of an active entry with a stop time. All changes go through the time
 * entry repository from AppContainer, and each start or stop logs an analytics event.
 */
package app.ui2;

import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.sybemex.jiffy.DialogOwnerActivity;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.JiffyReceiver;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.RunningTimeService;
import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity;
import com.sybemex.jiffy.fragments.dialogs.DialogPresenterBase;
import com.sybemex.jiffy.mediate.JUID;

import api.client.SettingsHelper;
import app.data.adjustment.AdjustmentStore;
import app.data.query.TimeEntryRepository;
import app.db.ValueCollector;
import app.di.AppContainer;
import app.jiffy.util.JiffyUtils;
import app.model2.BaseEntity;
import app.model2.DataQueries;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.util.Log2;
import app.sort.ConnectionManager;
import app.util2.ProjectPath;
import support.Preconditions;
import app.util.Clock;
import unnamed.Analytics;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.UUID;

public final class TimerActionReceiver implements ReceiverCallback {
    /**
     * Set by the constructors; onReceive acts only on codes 6 to 12 and ignores any other.
     */
    public int action;

    /**
     * The no-argument form selects the external start request, code 6.
     */
    public TimerActionReceiver() {
        this(6);
    }

    public TimerActionReceiver(int action) {
        this.action = action;
    }

    /**
     * Each typed constructor ignores its argument and only picks an action code. Overload
     * resolution goes by static type, so an AdjustmentStore held in an Object variable gives 7,
     * not 8.
     */
    public TimerActionReceiver(Object payload) {
        this(7);
    }

    public TimerActionReceiver(AdjustmentStore store) {
        this(8);
    }

    public TimerActionReceiver(SettingsHelper params) {
        this(9);
    }

    public TimerActionReceiver(androidx.databinding.ViewDataBinding binding) {
        this(10);
    }

    /**
     * Codes 11 and 12 do not follow constructor order: DialogPresenterBase gives 12 and
     * ConnectionManager gives 11.
     */
    public TimerActionReceiver(DialogPresenterBase presenter) {
        this(12);
    }

    public TimerActionReceiver(ConnectionManager manager) {
        this(11);
    }

    public TimerActionReceiver(unnamed.ServiceLocator locator) {
        this(13);
    }

    /**
     * Builds a title from the project's path. With no parent names it is "<name> info", otherwise
     * "<name> (<parents>) info"; if getName returns Work and getParentNames returns Client, the
     * result is "Work (Client) info".
     */
    public static String entryTitle(Context context, Project project) {
        Preconditions.checkParameter(context, "context");
        ProjectPath path = new ProjectPath(project);
        if (TextUtils.isEmpty(path.getParentNames())) {
            // Arrays.copyOf with the array's own length only makes a copy; the format takes one
            // argument here and two in the parent case.
            String format = String.format("%s info", Arrays.copyOf(new Object[]{path.getName(context, true)}, 1));
            Preconditions.checkValue(format, "format(format, *args)");
            return format;
        }
        String format2 = String.format("%s (%s) info", Arrays.copyOf(new Object[]{path.getName(context, true), path.getParentNames()}, 2));
        Preconditions.checkValue(format2, "format(format, *args)");
        return format2;
    }

    public static String entryUrl(Project project) {
        // The link text is the fixed prefix followed by the project's UUID string.
        return "jiffy://stats/entry/" + project.getUuid();
    }

    public static void showBackupError(Context context) {
        // Posted on the backup channel; a tap opens the backup and restore screen, and auto-cancel
        // then removes the notification. FLAG_IMMUTABLE is required for PendingIntents on recent
        // Android versions, and FLAG_UPDATE_CURRENT refreshes a matching PendingIntent that
        // already exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "backup")
                .setSmallIcon(R.drawable.ic_settings_notification_alert)
                .setAutoCancel(true)
                .setContentTitle("Error when trying to backup")
                .setContentText("Please check your backup settings")
                .setCategory(NotificationCompat.CATEGORY_ERROR)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent("", null, context, BestBackupRestoreActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification build = builder.build();
        Preconditions.checkValue(build, "Builder(context, Notific\u2026\t\t\t\t\t)\n\t\t\t\t)\n\t\t\t\t.build()");
        // Fixed id 5, so a repeated error replaces the earlier notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(5, build);
    }

    /**
     * Starts the running-time service only when an active entry exists, and passes that entry's id
     * as the extra "id".
     */
    public static void startRunningService(Context context) {
        Preconditions.checkParameter(context, "context");
        AppContainer appContainer = AppContainer.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkValue(applicationContext, "context.applicationContext");
        // The container is initialised before the repository is read, and the application context
        // is used so that no short-lived component is kept.
        appContainer.initialize(applicationContext);
        // Static field on the service, set here so the service finds the repository once it runs.
        RunningTimeService.entryRepo = AppContainer.getTimeEntryRepo();
        RoomTimeEntry activeEntry = RunningTimeService.entryRepo.getLatestActive();
        if (activeEntry == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, RunningTimeService.class);
            intent.putExtra("id", activeEntry.id.toString());
            // From API 26, apps in the background may not start ordinary services, so the
            // foreground variant is used; the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    /** A new, unsynced entry of the owner with the given start and stop. */
    public static RoomTimeEntry createEntry(UUID ownerId, RoomJiffyTime start, RoomJiffyTime stop) {
        return new RoomTimeEntry(null, 0, null, start, stop, ownerId, null, 0x21b);
    }

    /**
     * Shows the project toast, then saves a new entry that starts at startMillis in the device's
     * current zone and has no stop. Other running entries keep running.
     */
    public static void startTimer(Context context, Project project, long startMillis) {
        JiffyUtils.showProjectToast(context, project, true);
        RoomJiffyTime jiffyTime = new RoomJiffyTime(Instant.ofEpochMilli(Long.valueOf(startMillis).longValue()), ZoneId.systemDefault());
        RoomTimeEntry createEntry = createEntry(project.getUuid(), jiffyTime, (RoomJiffyTime) null);
        AppContainer appContainer = AppContainer.INSTANCE;
        AppContainer.getTimeEntryRepo().saveEntry(createEntry);
        Analytics.logEvent("Tracking", "Start", "Automation");
    }

    /**
     * Expects the project to have an active entry, because the repository's result is used without
     * a null check; that entry is saved as a copy stopped at stopTimeMillis.
     */
    public static void stopTimer(Context context, Project project, long stopTimeMillis) {
        JiffyUtils.showProjectToast(context, project, false);
        AppContainer appContainer = AppContainer.INSTANCE;
        RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getActiveEntryFor(project);
        RoomTimeEntry stopped = entry.withStopMillis(stopTimeMillis);
        AppContainer.getTimeEntryRepo().saveEntry(stopped);
        Analytics.logEvent("Tracking", "Stop", "Automation");
    }

    @Override
    public final void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
        boolean z = false;
        switch (action) {
            case 6:
                // External start request. The owner id must name a timer, START_TIME and STOP_TIME
                // read as -1 when absent, and a missing note becomes empty.
                String stringExtra = intent.getStringExtra("com.sybemex.jiffy.extra.TIME_ENTRY_ID");
                String stringExtra2 = intent.getStringExtra("com.sybemex.jiffy.extra.TIME_OWNER_ID");
                long longExtra = intent.getLongExtra("com.sybemex.jiffy.extra.START_TIME", -1);
                long longExtra2 = intent.getLongExtra("com.sybemex.jiffy.extra.STOP_TIME", -1);
                String stringExtra3 = intent.getStringExtra("com.sybemex.jiffy.extra.EXTRA_NOTE");
                if (stringExtra3 == null) {
                    stringExtra3 = "";
                }
                TextUtils.isEmpty(stringExtra);
                AppContainer appContainer = AppContainer.INSTANCE;
                Project findProject = AppContainer.getSettingsViewModel().findTimer(JUID.fromString(stringExtra2));
                // Requests for unknown owners, or for projects of depth 0 or less, are ignored and
                // nothing is saved.
                if (findProject == null || findProject.getDepth() <= 0) {
                    return;
                }
                // A negative start means now and a negative stop leaves the entry running. For
                // START_TIME 1000 and no STOP_TIME, the entry starts at 1000 ms and stays active.
                RoomTimeEntry entry = createEntry(findProject.getUuid(), new RoomJiffyTime(longExtra < 0 ? Clock.now() : longExtra, ZoneId.systemDefault().getId()), longExtra2 < 0 ? (RoomJiffyTime) null : new RoomJiffyTime(longExtra2, ZoneId.systemDefault().getId()));
                Preconditions.checkParameter(stringExtra3, "note");
                // Copies the new entry with the note set before it is saved.
                RoomTimeEntry entry2 = RoomTimeEntry.copy(entry, null, 0, null, null, null, null, null, stringExtra3, 511);
                AppContainer.getTimeEntryRepo().saveEntry(entry2);
                // "StartAt" marks requests that carried an explicit start time.
                Analytics.logEvent("Tracking", longExtra >= 0 ? "StartAt" : "Start", "External");
                return;
            case 7:
                AppContainer appContainer3 = AppContainer.INSTANCE;
                TimeEntryRepository timeEntryRepo = AppContainer.getTimeEntryRepo();
                // Automation request: its settings arrive in a bundle extra, and nothing happens
                // without that bundle.
                BaseBundle bundleExtra = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
                if (bundleExtra != null) {
                    // getLong gives 0 when the key is missing, and 0 sends the request down the
                    // branch that reads the timer's UUID string instead.
                    Long b = bundleExtra.getLong("timeTreeId");
                    UUID fromString;
                    if (b.longValue() != 0) {
                        if (b < 0L) {
                            // A negative id becomes a UUID with zero high bits and the id as low
                            // bits, and is then compared against the special UUIDs below.
                            fromString = new UUID(0L, b);
                        } else {
                            PreferenceRepository preferenceRepository = (PreferenceRepository) DataQueries.database;
                            ValueCollector valueCollector = new ValueCollector();
                            valueCollector.add(-5, b, "treeId");
                            UuidColumnAdapter uuidRowMapper = new UuidColumnAdapter();
                            // A positive id is looked up in the time tree table, and a missing row
                            // ends the request.
                            fromString = (UUID) preferenceRepository.queries.queryOne("Select uuidM, uuidL from jiffy_time_tree where treeId=:treeId", uuidRowMapper, valueCollector);
                        }
                        if (fromString == null) {
                            return;
                        }
                        Intent intent2 = new Intent(context, DialogOwnerActivity.class);
                        // NEW_TASK is needed to start an activity from a receiver's context; this
                        // activity is launched before the start and stop logic below runs.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        context.startActivity(intent2);
                    } else {
                        fromString = JUID.fromString(bundleExtra.getString("timeTreeUuid"));
                    }
                    bundleExtra.getString("clickMode");
                    // uuidMinus2 stops the earliest running entry. uuidMinus5 and uuidMinus1 stop
                    // it if one exists, and otherwise start the owner of the entry getLatestActive
                    // returns. Any other UUID starts that timer unless it already owns the
                    // earliest running entry.
                    if (fromString.equals(SpecialUuids.uuidMinus2)) {
                        RoomTimeEntry earliestActive = timeEntryRepo.getEarliestActive();
                        if (earliestActive != null) {
                            stopTimer(context, AppContainer.getSettingsViewModel().findTimer(earliestActive.ownerId), Clock.now());
                        }
                    } else if (fromString.equals(SpecialUuids.uuidMinus5) || fromString.equals(SpecialUuids.uuidMinus1)) {
                        RoomTimeEntry earliestActive2 = timeEntryRepo.getEarliestActive();
                        if (earliestActive2 != null) {
                            stopTimer(context, AppContainer.getSettingsViewModel().findTimer(earliestActive2.ownerId), Clock.now());
                            return;
                        }
                        RoomTimeEntry result = timeEntryRepo.getLatestActive();
                        if (result != null) {
                            startTimer(context, AppContainer.getSettingsViewModel().findTimer(result.ownerId), Clock.now());
                        }
                    } else {
                        RoomTimeEntry earliestActive3 = timeEntryRepo.getEarliestActive();
                        if (earliestActive3 == null || !earliestActive3.ownerId.equals(fromString)) {
                            Project findProject2 = AppContainer.getSettingsViewModel().findTimer(fromString);
                            if (findProject2 == null) {
                                // A UUID that names no timer stops whatever entry is running.
                                if (earliestActive3 != null) {
                                    stopTimer(context, AppContainer.getSettingsViewModel().findTimer(earliestActive3.ownerId), Clock.now());
                                }
                                return;
                            }
                            // An entry of another owner that is already running is left running;
                            // startTimer only adds the new one.
                            startTimer(context, findProject2, Clock.now());
                        }
                    }
                }
                return;
            case 8:
                AppContainer appContainer9 = AppContainer.INSTANCE;
                RoomTimeEntry earliestActive4 = AppContainer.getTimeEntryRepo().getEarliestActive();
                // The answer goes into the received intent's extras and into the broadcast result
                // code, which is 16 when an entry is running and 17 otherwise.
                intent.putExtra("com.sybemex.jiffy.isrunning.extra.BOOLEAN_STATE", earliestActive4 != null);
                receiver.setResultCode(earliestActive4 != null ? 16 : 17);
                int i = JiffyReceiver.defaultFlags;
                Log2.info("JiffyReceiver", new StringBuilder("Locale asked, we answered:").append(earliestActive4 != null ? true : z).toString());
                return;
            case 9:
                // Records that the user dismissed the notification, then stamps the time of the
                // settings change.
                SettingsHelper.prefsEditor.putBoolean("notificationManuallyDeleted", true);
                SettingsHelper.saveChangeTimestamp();
                return;
            case 10:
                AppContainer appContainer10 = AppContainer.INSTANCE;
                TimeEntryRepository timeEntryRepo2 = AppContainer.getTimeEntryRepo();
                // Widget tap. The widget id defaults to 0, and a nil UUID is taken as "extra not
                // given". Expand is checked first, then contract, then the item toggle, and only
                // the first one present is handled.
                int intExtra = intent.getIntExtra("appWidgetId", 0);
                UUID fromString2 = JUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_EXPAND_TIME_TREE_ITEM"));
                UUID nilUuid = SpecialUuids.nilUuid;
                if (!fromString2.equals(nilUuid)) {
                    app.ui2.AppContainer.getWidgetState(intExtra).expandedGroups.put(fromString2, Boolean.TRUE);
                    // Tells the widget's list to reload so the changed expansion state is drawn.
                    AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(intExtra, R.id.widgetDashboardList);
                    int i2 = JiffyReceiver.defaultFlags;
                    Log2.debug("JiffyReceiver", "Updated list from intent, expand item");
                    return;
                }
                UUID fromString3 = JUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_CONTRACT_TIME_TREE_ITEM"));
                if (!fromString3.equals(nilUuid)) {
                    app.ui2.AppContainer.getWidgetState(intExtra).expandedGroups.put(fromString3, Boolean.FALSE);
                    AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(intExtra, R.id.widgetDashboardList);
                    int i3 = JiffyReceiver.defaultFlags;
                    Log2.debug("JiffyReceiver", "Updated list from intent, contract item");
                    return;
                }
                UUID fromString4 = JUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM"));
                Log2.info("existing selected", fromString4.toString());
                BaseEntity findProject3 = AppContainer.getSettingsViewModel().findTimer(fromString4);
                if (findProject3 != null) {
                    RoomTimeEntry earliestActive5 = timeEntryRepo2.getEarliestActive();
                    // Tapping a timer that does not own the earliest running entry starts a new
                    // entry for it, and tapping the owner of that entry stops it. Other running
                    // entries stay as they are.
                    if (earliestActive5 == null || !fromString4.equals(earliestActive5.ownerId)) {
                        long now5 = Clock.now();
                        timeEntryRepo2.saveEntry(createEntry(findProject3.getUuid(), new RoomJiffyTime(Instant.ofEpochMilli(Long.valueOf(now5).longValue()), ZoneId.systemDefault()), (RoomJiffyTime) null));
                        // The source extra, which may be null, labels the analytics event.
                        String stringExtra4 = intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE");
                        Analytics.logEvent("Tracking", "Start", stringExtra4);
                        return;
                    }
                    timeEntryRepo2.saveEntry(earliestActive5.withStopMillis(Clock.now()));
                    String stringExtra5 = intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE");
                    Analytics.logEvent("Tracking", "Stop", stringExtra5);
                    return;
                }
                return;
            case 11:
                AppContainer appContainer15 = AppContainer.INSTANCE;
                TimeEntryRepository timeEntryRepo3 = AppContainer.getTimeEntryRepo();
                // Stops only the earliest running entry; when nothing is running it neither saves
                // nor logs.
                RoomTimeEntry earliestActive6 = timeEntryRepo3.getEarliestActive();
                if (earliestActive6 != null) {
                    timeEntryRepo3.saveEntry(earliestActive6.withStopMillis(Clock.now()));
                    Analytics.logEvent("Tracking", "Stop", intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE"));
                    return;
                }
                return;
            case 12:
                // Only logs each extra's key and then an error; no data changes.
                if (intent.getExtras() != null) {
                    java.util.Iterator<String> it = intent.getExtras().keySet().iterator();
                    while (it.hasNext()) {
                        Log2.info("TimeOwnerTapped", it.next());
                    }
                }
                int i6 = JiffyReceiver.defaultFlags;
                Log2.error("JiffyReceiver", "Should not be here");
                return;
            // Unknown action codes are ignored.
            default:
                return;
        }
    }
}
