/*
 * Detects the app's cross-platform framework from the Context. A matching string resource is
 * checked first; otherwise the presence of a notices asset under flutter_assets decides; with
 * neither, both fields stay null.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class FrameworkDetector {
    public String framework;
    public String version;

    public FrameworkDetector(Context context) {
        // A resource id of 0 means the resource is absent, so detection falls through to the asset
        // check.
        int resourceId = Types.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (resourceId != 0) {
            this.framework = "Unity";
            this.version = context.getResources().getString(resourceId);
            return;
        }
        String noticesFile = "NOTICES.Z";
        if (context.getAssets() != null) {
            try {
                InputStream stream = context.getAssets().open("flutter_assets/" + noticesFile);
                if (stream != null) {
                    // The stream is opened only to test that the asset exists, and is closed at
                    // once.
                    stream.close();
                }
            } catch (IOException e) {
                this.framework = null;
                this.version = null;
                return;
            }
            this.framework = "Flutter";
            this.version = null;
            return;
        }
        this.framework = null;
        this.version = null;
    }

    public FrameworkDetector() {}
}
