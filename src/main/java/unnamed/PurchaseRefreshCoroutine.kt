package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.billing.PurchaseRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

// Mode 0 logs the current device location, mode 1 refreshes the purchases of a PurchaseRepository.
class PurchaseRefreshCoroutine private constructor(
    @JvmField val mode: Byte,
    @JvmField var captured: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Mode 1 keeps the repo in captured.
     */
    constructor(repo: PurchaseRepository, completion: Continuation<Any?>?) : this(1.toByte(), repo as Any?)

    /**
     * Mode 0 has no repo.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : this(0.toByte(), null as Any?)

    /** Runs the mode's work as the coroutine that launch starts; scope is the launching CoroutineScope. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = {
            if (mode.toInt() == 0) {
                logLocation()
            } else {
                // Connecting, or refreshing once connected, reloads the products and purchases.
                (captured as PurchaseRepository).startConnection()
            }
        }
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private suspend fun logLocation() {
        val context: Context = app.ui2.AppContainer.getApp()
        // Without the coarse-location permission both reads yield null and nothing suspends.
        val allowed = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(LocationManager::class.java)
        // The last known location first, then one fresh fix.
        val previous: Location? = if (allowed && manager != null) manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
        val location: Location? = if (allowed && manager != null) {
            suspendCancellableCoroutine { continuation ->
                LocationManagerCompat.getCurrentLocation(manager, LocationManager.NETWORK_PROVIDER, null,
                    ContextCompat.getMainExecutor(context)) { continuation.resume(it) }
            }
        } else {
            null
        }
        val name = Thread.currentThread().name
        IndexLogger.logDebugLine("location..", name)
        IndexLogger.logDebugLine("location..", previous?.toString() ?: "null")
        IndexLogger.logDebugLine("location..", location?.toString() ?: "null")
    }
}
