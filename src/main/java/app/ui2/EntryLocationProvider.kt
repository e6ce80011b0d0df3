package app.ui2

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/** The device location source of the time entries: the fused provider of the app's context. */
class EntryLocationProvider(@JvmField val context: Context) {
    @JvmField
    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
}
