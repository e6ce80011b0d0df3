package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

public final class BillingManager {

    public final Object context;

    public volatile Object stateHolder;
    public volatile Object listenerState;


    public BillingManager(LazyProvider contextProvider) {
        // A copy of Crashlytics' analytics proxy internals, a library that is not served here.
        throw new UnsupportedOperationException("Crashlytics analytics proxy");
        /*
        BillingState state = new BillingState();
        ReminderScheduler scheduler = new ReminderScheduler((byte) 25);

        ArrayList<Object> listeners = new ArrayList<>();

        stateHolder = state;
        listenerState = scheduler;
        context = listeners;

        contextProvider.subscribe(new BillingManagerCallback(this));
        */
     }

    public final boolean isBillingTestingEnabled() {
        try {
            // 128 is PackageManager.GET_META_DATA; without it metaData is null. Any failure,
            // including a missing key or metadata, yields false.
            ApplicationInfo application = ((Context)this.context).getPackageManager().getApplicationInfo(((Context)this.context).getPackageName(), 128);
            return application.metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This constructor leaves stateHolder and listenerState null.
     */
    public BillingManager(Object context) {
        this.context = context;
    }
}
