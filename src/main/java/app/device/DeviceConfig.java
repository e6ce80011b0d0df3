/*
 * Holds a logging tag taken from the class's simple name and a brand allow-list that the static
 * initializer fills with one brand name.
 */
package app.device;

import app.util.Log2;
import app.util.LogHolder;

import java.util.HashSet;

public final class DeviceConfig {
    public static final String TAG;

    public static final HashSet<String> brandAllowList;

    static {
        LogHolder logHolder = Log2.holder;
        TAG = DeviceConfig.class.getSimpleName();
        HashSet<String> brands = new HashSet<>();
        brandAllowList = brands;
        brands.add("Xiaomi");
    }

}
