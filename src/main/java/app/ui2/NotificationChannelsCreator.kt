/*
 * Registers five notification channels with the system notification manager on API 26 or later.
 * For each one, ChannelFactory.beginGroup is called, the channel is made by ChannelFactory or
 * ApiCompat, its description, badge, lights and vibration are set, and createChannel registers it.
 * The settings are applied before createChannel because the system keeps most of a channel's
 * settings as first registered.
 */
package app.ui2

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.notification.ChannelFactory
import com.sybemex.jiffy.JiffyApp

internal suspend fun createNotificationChannels(app: JiffyApp) {
    // Creating notification channels is only supported on api >= 26 (oreo),
    // therefore nothing is done on api < 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = app.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
        val factory = ChannelFactory
        factory.beginGroup()
        // App channel: no badge, lights or vibration.
        val appChannel = factory.createAppChannel()
        ApiCompat.setTimerDescription(appChannel)
        ApiCompat.disableBadge(appChannel)
        ApiCompat.disableLights(appChannel)
        ApiCompat.disableVibration(appChannel)
        factory.createChannel(notificationManager, appChannel)
        factory.beginGroup()
        // Helper channel vibrates but shows no badge or lights.
        val helperChannel = ApiCompat.createHelperChannel()
        ApiCompat.setHelperChannelDescription(helperChannel)
        ApiCompat.disableBadge(helperChannel)
        ApiCompat.disableLights(helperChannel)
        ApiCompat.enableVibration(helperChannel)
        factory.createChannel(notificationManager, helperChannel)
        factory.beginGroup()
        // Info channel shows a badge without lights or vibration.
        val infoChannel = ApiCompat.createInfoChannel()
        ApiCompat.setAppChannelDescription(infoChannel)
        ApiCompat.showBadge(infoChannel)
        ApiCompat.disableLights(infoChannel)
        ApiCompat.disableVibration(infoChannel)
        factory.createChannel(notificationManager, infoChannel)
        factory.beginGroup()
        // Backup channel is set up by configureBackup, shows a badge and vibrates.
        val backupChannel = factory.createBackupChannel()
        factory.configureBackup(backupChannel)
        ApiCompat.showBadge(backupChannel)
        ApiCompat.disableLights(backupChannel)
        ApiCompat.enableVibration(backupChannel)
        factory.createChannel(notificationManager, backupChannel)
        factory.beginGroup()
        // Timer channel: no badge, lights or vibration.
        val timerChannel = factory.createTimerChannel()
        ApiCompat.setBackupChannelDescription(timerChannel)
        ApiCompat.disableBadge(timerChannel)
        ApiCompat.disableLights(timerChannel)
        ApiCompat.disableVibration(timerChannel)
        factory.createChannel(notificationManager, timerChannel)
    }
}
