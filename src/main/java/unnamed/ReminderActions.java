package unnamed;

import java.util.HashMap;

/**
 * Actions and extras of the reminder notification buttons, which GenericStartReminderNotification
 * receives, and the snooze minutes by reminder id.
 */
public final class ReminderActions {
    public static final String ACTION_DISMISS = "com.sybemex.jiffy.reminder.DISMISS";
    public static final String ACTION_START_AT = "com.sybemex.jiffy.reminder.START_AT";
    public static final String ACTION_EDIT_ONGOING = "com.sybemex.jiffy.reminder.EDIT_ONGOING";
    public static final String ACTION_START_NOW = "com.sybemex.jiffy.reminder.START_NOW";
    public static final String ACTION_NO_WORK = "com.sybemex.jiffy.reminder.NO_WORK";
    public static final String ACTION_DAY_OFF = "com.sybemex.jiffy.reminder.DAY_OFF";
    public static final String ACTION_SNOOZE = "com.sybemex.jiffy.reminder.SNOOZE";
    /** A notification was swiped away or seen; its name comes in the "notificationName" extra. */
    public static final String ACTION_SEEN = "com.sybemex.jiffy.reminder.SEEN";
    /** The reminder time in epoch milliseconds. */
    public static final String EXTRA_TIME = "com.sybemex.jiffy.reminder.EXTRA_TIME";

    public static final HashMap<String, Integer> snoozed = new HashMap<>();

    private ReminderActions() {
    }
}
