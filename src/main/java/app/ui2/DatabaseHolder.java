package app.ui2;

import android.content.Context;

import location.api.ClientOptions;
import location.api.ClientSettings;
import location.api.NoClientOptions;
import location.common.ServiceVersion;
import location.internal.LocationClient;

public final class DatabaseHolder {
    public final Context context;
    public final LocationClient database;

    public DatabaseHolder(Context context) {
        // Stores the application context, so a passed activity or service context is not kept.
        this.context = context.getApplicationContext();
        int value = ServiceVersion.CODE;
        ClientOptions options = NoClientOptions.INSTANCE;
        ClientSettings sessionConfig = ClientSettings.DEFAULT;
        // Built from the stored application context, not the argument.
        this.database = new LocationClient(this.context, LocationClient.API, options, sessionConfig);
    }
}
