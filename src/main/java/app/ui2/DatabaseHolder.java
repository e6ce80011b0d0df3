/*
 * Keeps the application context and a fused location provider client made from it. Taking
 * getApplicationContext means an activity passed in is not held.
 */
package app.ui2;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public final class DatabaseHolder {
    public final Context context;
    /**
     * Holds a FusedLocationProviderClient despite its name, built from the application context.
     */
    public final FusedLocationProviderClient database;

    public DatabaseHolder(Context context) {
        this.context = context.getApplicationContext();
        this.database = LocationServices.getFusedLocationProviderClient(this.context);
    }
}
