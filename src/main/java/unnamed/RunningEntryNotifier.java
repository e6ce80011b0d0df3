/*
 * Builds the notification shown for a time entry. A running entry gets a colored, ongoing
 * notification with a stop button and Stop-at and Edit actions. A recently stopped entry gets a
 * paused notification with a start button and a Start-at action. The entry's owner project is
 * looked up through ServiceLocator, and its name, parent names and color fill a custom RemoteViews
 * layout. A SharedPreferences value can suppress the paused variant, and null is returned whenever
 * no notification should be shown.
 */
package unnamed;

import app.time.Clock;

import app.model2.Project;
import app.model3.RoomTimeEntry;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util2.ProjectPath;
import crash.CrashReporter;

import com.sybemex.jiffy.JiffyReceiver;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.reminders.GenericStartReminderNotification;

import java.util.HashSet;
import java.util.UUID;

public final class RunningEntryNotifier {
    /**
     * Manufacturer names for which the running notification is not colorized; they are matched
     * case-sensitively against Build.MANUFACTURER.
     */
    public static final HashSet FORCE_COMPAT_MANUFACTURERS;
    public static final String TAG;

    /**
     * Returns null when the owner is missing, when the paused variant is suppressed, or when the
     * entry stopped more than two hours ago. showElapsed controls whether a running entry's
     * duration is shown.
     */
    public static Notification createCompatNotification2(Context context, RoomTimeEntry timeEntry, boolean showElapsed) {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        Project project = ServiceLocator.timeOwnerRepository().findById(timeEntry.ownerId);
        if (project == null) {
            IndexLogger.warn(TAG, "could not find a parent for " + timeEntry.ownerId);
            IndexLogger.warn(TAG, "timeowner repo filled with  " + ServiceLocator.timeOwnerRepository().getAll(false));
            return null;
        }
        // A stopped entry is only logged here; it still goes on to the paused branch below.
        if (!timeEntry.isRunning()) {
            CrashReporter logger = CrashReporter.getInstance();
            logger.log("createCompatNotification NOT RUNNING");
        }
        UUID id = timeEntry.id;
        IndexLogger.debug(TAG, "createCompatNotification() called with: context = [" + context + "], owner = [" + project + "], entry = [" + timeEntry + "]");
        boolean running;
        if (timeEntry.isRunning()) {
            // Each build for a running entry resets the stored value to 0, so the paused
            // notification may show again after the next stop.
            context.getSharedPreferences("SmartReminder", 0).edit().putLong("pausedNotification", 0).apply();
            running = true;
        } else {
            // A positive stored value suppresses the paused notification; the delete intent built
            // below carries this same key name.
            if (context.getSharedPreferences("SmartReminder", 0).getLong("pausedNotification", 0) > 0) {
                return null;
            }
            // 7,200,000 ms is two hours, so an entry stopped at time T stops producing a
            // notification once the clock passes T plus two hours.
            if (timeEntry.stopTime.instant.toEpochMilli() + 7200000 < Clock.getMillis()) {
                return null;
            }
            running = false;
        }
        boolean contains = RunningEntryNotifier.FORCE_COMPAT_MANUFACTURERS.contains(Build.MANUFACTURER);
        ProjectPath stringPresenter = new ProjectPath(project);
        int color = stringPresenter.getColor();
        Intent intent = new Intent(context, MainActivityNew.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, and 201326592 is
        // PendingIntent.FLAG_IMMUTABLE plus FLAG_UPDATE_CURRENT, which every PendingIntent here
        // uses.
        intent.setFlags(67108864);
        // Request codes differ by target (0 content, 1 play/pause, 2 stop at, 3 edit, 4 start at,
        // 8 delete). This keeps PendingIntents with matching intents apart; with
        // FLAG_UPDATE_CURRENT they would otherwise overwrite one another's extras.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        remoteViews.setTextViewText(R.id.projectName, stringPresenter.getName(context, true));
        remoteViews.setTextViewText(R.id.companyName, stringPresenter.getParentNames());
        remoteViews.setInt(R.id.colorBlob, "setBackgroundColor", color);
        Project workTimeBase = stringPresenter.project;
        PendingIntent broadcast;
        if (running) {
            IntentFilter intentFilter = new IntentFilter("com.sybemex.jiffy.StopEntry");
            Intent stopIntent = new Intent("com.sybemex.jiffy.StopEntry");
            stopIntent.putExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID", id.toString());
            stopIntent.setClass(context, JiffyReceiver.class);
            // Stop and start share request code 1 but differ in action, so the system keeps them
            // as separate PendingIntents.
            broadcast = PendingIntent.getBroadcast(context, 1, stopIntent, 201326592);
        } else {
            UUID ownerId = workTimeBase.getUuid();
            IntentFilter intentFilter = new IntentFilter("com.sybemex.jiffy.StartEntry");
            Intent startIntent = new Intent("com.sybemex.jiffy.StartEntry");
            startIntent.putExtra("com.sybemex.jiffy.EXTRA_OWNER_ID", ownerId.toString());
            startIntent.setClass(context, JiffyReceiver.class);
            broadcast = PendingIntent.getBroadcast(context, 1, startIntent, 201326592);
        }
        remoteViews.setOnClickPendingIntent(R.id.playPauseButton, broadcast);
        DurationWidget durationWidget = new DurationWidget(remoteViews);
        if (running && !showElapsed) {
            // Without an elapsed time, the company line shows the running text instead of the
            // parent names.
            remoteViews.setTextViewText(R.id.companyName, context.getText(R.string.running));
        }
        // -1 marks no duration. For example, a paused entry, or a running one with showElapsed
        // false, gives -1 and an invisible duration widget.
        long millis = running && showElapsed ? RoomTimeEntry.durationNow(timeEntry).toMillis() : -1;
        durationWidget.setMillis(millis);
        durationWidget.setVisibility(millis >= 0 ? View.VISIBLE : View.INVISIBLE);
        // "running2" is the notification channel id, which takes effect from API 26.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "running2");
        NotificationCompat.Builder notification = builder;
        notification.setSmallIcon(running ? R.drawable.ic_stat_jiffy : R.drawable.ic_stat_paused);
        builder.setOnlyAlertOnce(true);
        builder.setCategory("progress");
        builder.setContentTitle(project.name);
        builder.setSilent(true);
        builder.setCustomContentView(remoteViews);
        builder.setContentIntent(activity);
        // 1 is NotificationCompat.VISIBILITY_PUBLIC, so the content shows on the lock screen.
        builder.setVisibility(1);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        if (running) {
            builder.setContentText(context.getText(R.string.running));
            builder.setShowWhen(false);
            notification.setWhen(timeEntry.startTime.instant.toEpochMilli());
            builder.setOngoing(true);
            CharSequence string = context.getString(R.string.StopAt);
            Intent intent2 = new Intent(context, MainActivityNew.class);
            intent2.putExtra("function", "stopAt");
            intent2.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Notification");
            intent2.setFlags(67108864);
            builder.addAction(R.drawable.ic_history_black_24dp, string, PendingIntent.getActivity(context, 2, intent2, 201326592));
            string = context.getString(R.string.edit_entry);
            intent2 = new Intent(context, MainActivityNew.class);
            intent2.putExtra("function", "editTask");
            intent2.putExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID", id.toString());
            intent2.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Notification");
            intent2.setFlags(67108864);
            builder.addAction(R.drawable.ic_mode_edit_black_24dp, string, PendingIntent.getActivity(context, 3, intent2, 201326592));
        } else {
            builder.setContentText(context.getText(R.string.nfc_stopped));
            builder.setShowWhen(true);
            builder.setColorized(false);
            builder.setColorized(false);
            // For a paused entry the shown time is its stop time, or now if it has none.
            notification.setWhen(RoomTimeEntry.stopTimeOrNow(timeEntry).instant.toEpochMilli());
            String registry = ReminderActions.ACTION_SEEN;
            Intent deleteIntent = new Intent(context, GenericStartReminderNotification.class);
            deleteIntent.putExtra("notificationName", "pausedNotification");
            deleteIntent.setAction(ReminderActions.ACTION_SEEN);
            PendingIntent deleteBroadcast = PendingIntent.getBroadcast(context, 8, deleteIntent, 201326592);
            // Dismissing the paused notification broadcasts ReminderActions.ACTION_SEEN to
            // GenericStartReminderNotification with the name pausedNotification.
            notification.setDeleteIntent(deleteBroadcast);
            CharSequence string2 = context.getString(R.string.StartAt);
            Intent intent3 = new Intent(context, MainActivityNew.class);
            intent3.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", workTimeBase.getUuid().toString());
            intent3.putExtra("function", "startAt");
            intent3.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Notification");
            intent3.setFlags(67108864);
            builder.addAction(R.drawable.ic_history_black_24dp, string2, PendingIntent.getActivity(context, 4, intent3, 201326592));
        }
        IndexLogger.debug(TAG, "createCompatNotification() color [" + color + "], isrunning:" + running);
        // From API 26, a running notification on a manufacturer not in FORCE_COMPAT_MANUFACTURERS
        // takes the project color as its background. The text then switches to
        // ColorUtils.contrastColor of that color, and the color blob is hidden because the
        // background already shows it.
        if (Build.VERSION.SDK_INT >= 26) {
            if (running && !contains) {
                builder.setColorized(true);
                builder.setColorized(true);
                builder.setColor(color);
                int textColor = ColorUtils.contrastColor(color);
                remoteViews.setTextColor(R.id.projectName, textColor);
                remoteViews.setTextColor(R.id.companyName, textColor);
                durationWidget.setTextColor(textColor);
                remoteViews.setViewVisibility(R.id.colorBlob, View.INVISIBLE);
            }
            Icon createWithResource = Icon.createWithResource(context, running ? R.drawable.ic_pause_black : R.drawable.ic_play_arrow_black);
            if (ColorUtils.isDark(color)) {
                // -1 is opaque white as an ARGB int, so the play or pause icon stays visible on a
                // dark project color.
                createWithResource.setTint(-1);
            }
            remoteViews.setImageViewIcon(R.id.playPauseButton, createWithResource);
        } else {
            // Below API 26, fixed drawable resources are used, with no colorizing or tint.
            remoteViews.setImageViewResource(R.id.playPauseButton, running ? R.drawable.ic_notification_pause : R.drawable.ic_notification_play);
        }
        return builder.build();
    }

    static {
        CrashReporter crashReporter = CrashReporter.getInstance();
        TAG = RunningEntryNotifier.class.getSimpleName();
        FORCE_COMPAT_MANUFACTURERS = new HashSet();
        FORCE_COMPAT_MANUFACTURERS.add("Xiaomi");
    }
}
