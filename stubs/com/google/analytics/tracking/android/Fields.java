// Stand-in for Google Analytics v3 (the service can't be had): parameter names of a hit.
package com.google.analytics.tracking.android;

public class Fields {
    public static String customMetric(int index) {
        return "&cm" + index;
    }

    public static String customDimension(int index) {
        return "&cd" + index;
    }
}
