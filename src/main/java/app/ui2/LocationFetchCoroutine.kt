/*
 * Asks the app container's location client for the last known location and then for one fresh high
 * accuracy fix, each only if coarse location permission is granted, and logs both with the thread
 * name. Each request is wrapped in suspendCoroutine, so the function waits for the first result
 * before asking for the second.
 */
package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import app.di.AppContainer
import app.util.Log2
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun fetchLocation() {
    // last known location
    val lastKnown = AppContainer.entryLocationInstance
    val previousLocation: Location? =
            if (ContextCompat.checkSelfPermission(lastKnown.context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                suspendCoroutine<Location?> { continuation ->
                    val task = lastKnown.client.lastLocation
                    // Only a successful task's result is used; a failed or cancelled task resumes
                    // with null.
                    task.addOnCompleteListener { continuation.resume(if (task.isSuccessful) task.result else null) }
                }
            } else {
                null
            }
    // a single fresh location update
    val current = AppContainer.entryLocationInstance
    val location: Location? =
            if (ContextCompat.checkSelfPermission(current.context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                suspendCoroutine<Location?> { continuation ->
                    val request = LocationRequest.create()
                    // The request expires after five minutes and delivers at most one update,
                    // which batching may hold back up to ten minutes.
                    request.setMaxWaitTime(TimeUnit.MINUTES.toMillis(10L))
                    request.setExpirationDuration(TimeUnit.MINUTES.toMillis(5L))
                    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    request.setNumUpdates(1)
                    // The continuation is handed to SingleLocationCallback; callbacks arrive on
                    // the main looper.
                    current.client.requestLocationUpdates(request,
                            SingleLocationCallback(current, continuation), Looper.getMainLooper())
                }
            } else {
                null
            }
    Log2.info("location..", Thread.currentThread().name)
    Log2.info("location..", previousLocation?.toString() ?: "null")
    Log2.info("location..", location?.toString() ?: "null")
}
