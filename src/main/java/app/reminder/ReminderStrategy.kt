package app.reminder

import android.content.Context
import android.os.Bundle
import app.model2.Project
import app.model3.RoomTimeEntry
import java.time.ZonedDateTime
import unnamed.ReminderData

/** One smart reminder: when it is next due, and its notification when the alarm fires. */
interface ReminderStrategy {
    val label: String

    suspend fun computeNextReminder(time: ZonedDateTime, project: Project?, timeEntry: RoomTimeEntry?): ReminderData?

    /** Shows the notification when reminderId is this reminder's label; true when shown. */
    fun showNotification(context: Context, reminderId: String, bundle: Bundle?): Boolean
}
