package app.ui2

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Takes one location update: it stops the updates and resumes the waiting caller with the
 * update's last location.
 */
class SingleLocationCallback(
    private val provider: EntryLocationProvider,
    private val continuation: Continuation<Location?>
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        provider.client.removeLocationUpdates(this)
        continuation.resume(result.lastLocation)
    }
}
