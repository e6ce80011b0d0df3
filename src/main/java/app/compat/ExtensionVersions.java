package app.compat;

import android.os.ext.SdkExtensions;

/**
 * Reads the version of an SDK extension; BuildCompat asks for them on API 30 and later, where
 * SdkExtensions exists.
 */
public final class ExtensionVersions {
    public static final ExtensionVersions INSTANCE = new ExtensionVersions();

    private ExtensionVersions() {
    }

    public final int get(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
