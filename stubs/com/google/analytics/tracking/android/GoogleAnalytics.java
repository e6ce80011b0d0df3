// Stand-in for Google Analytics v3 (the service can't be had): keeps the default tracker and the
// opt-out flag; no hit leaves the device.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    private Tracker defaultTracker;
    private boolean appOptOut;

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker();
    }

    public void setDefaultTracker(Tracker tracker) {
        defaultTracker = tracker;
    }

    public Tracker getDefaultTracker() {
        return defaultTracker;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
