package unnamed;

import android.content.res.Resources;

/** Resources built over another Resources' assets, metrics and configuration. */
public class WrappedResources extends Resources {
    public WrappedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
