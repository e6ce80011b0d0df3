package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The context whose files can be read before the user unlocks the device. */
public final class StorageContext {
    private StorageContext() {
    }

    /** The device-protected storage context, or the context itself where there is none. */
    public static Context wrap(Context context) {
        Context deviceContext = ContextCompat.createDeviceProtectedStorageContext(context);
        return deviceContext == null ? context : deviceContext;
    }
}
