/*
 * Holds the context, time entry and time owner for one long-running time notification. It also
 * provides the static dismiss step that the broadcast handler calls, which records the dismissal
 * and removes the shown notification.
 */
package com.sybemex.jiffy.notifications;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.settings.NotificationSettings;

public final class LongRunningTimeNotification {
    public final Context context;
    public final TimeEntry timeEntry;
    public final TimeOwner timeOwner;

    public LongRunningTimeNotification(Context context, TimeEntry timeEntry, TimeOwner timeOwner) {
        this.context = context;
        this.timeEntry = timeEntry;
        this.timeOwner = timeOwner;
    }

    public static void dismissNotification(Context context, String timeOwnerId) {
        // The dismissal is stored per time owner before the notification is removed.
        NotificationSettings.setLongRunningDismissed(timeOwnerId);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Cancels the notification with id 12 whatever timeOwnerId was passed, so the id alone
        // chooses which notification is removed.
        notificationManagerCompat.cancel(12);
    }

}
