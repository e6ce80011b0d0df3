/*
 * After a 200 ms pause, takes the service out of the foreground, using flags chosen by
 * showMissingPermissions, and stops it.
 */
package app.ui2

import android.app.Service
import kotlinx.coroutines.delay

suspend fun stopServiceCoroutine(service: Service, showMissingPermissions: Boolean) {
    delay(200)

    val flags = if (showMissingPermissions) 1 else Service.STOP_FOREGROUND_DETACH
    service.stopForeground(flags)
    service.stopSelf()
}
