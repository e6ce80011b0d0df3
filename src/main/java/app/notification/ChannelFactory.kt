package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Builds the app's notification channels and registers them with the notification manager.
 */
object ChannelFactory {
    /** Marks the start of one channel's set-up; the channels share no state between set-ups. */
    fun beginGroup() {}

    fun createAppChannel(): NotificationChannel =
        NotificationChannel("running2", "Running time entry", NotificationManager.IMPORTANCE_LOW)

    fun createBackupChannel(): NotificationChannel =
        NotificationChannel("backup", "Automatic backup", NotificationManager.IMPORTANCE_DEFAULT)

    fun configureBackup(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    fun createTimerChannel(): NotificationChannel =
        NotificationChannel("alert", "Alerts", NotificationManager.IMPORTANCE_HIGH)

    fun createChannel(manager: NotificationManager, channel: NotificationChannel) {
        manager.createNotificationChannel(channel)
    }
}
