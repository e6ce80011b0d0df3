package unnamed

import android.os.Bundle
import com.sybemex.jiffy.reminders.ReminderKind
import java.time.ZonedDateTime

/** A due smart reminder: its time, kind, the label of the reminder that made it and its extras. */
data class ReminderData(
    val reminderTime: ZonedDateTime,
    val kind: ReminderKind,
    val logLabel: String,
    val reminderData: Bundle? = null,
)
