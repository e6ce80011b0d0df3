/*
 * Window insets implementation that reads stable insets lazily from the platform WindowInsets and
 * caches them. getStableInsets builds an Insets2 once from the four stable edges, and
 * setStableInsets replaces the cached value. The consume methods wrap the platform's consumed
 * result in a new WindowInsetsCompat2, passing a null first argument.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplWithStable extends WindowInsetsImplBase {
    public Insets2 stableInsets = null;

    public WindowInsetsImplWithStable(WindowInsetsCompat2 windowInsetsCompat, WindowInsets insets) {
        super(windowInsetsCompat, insets);
    }

    @Override
    public WindowInsetsCompat2 consumeStableInsets() {
        WindowInsets insets = platformInsets.consumeStableInsets();
        return WindowInsetsCompat2.toCompat(null, insets);
    }

    @Override
    public WindowInsetsCompat2 consumeSystemWindowInsets() {
        WindowInsets insets = platformInsets.consumeSystemWindowInsets();
        return WindowInsetsCompat2.toCompat(null, insets);
    }

    @Override
    public final Insets2 getStableInsets() {
        // The cache is filled on the first call only. After that, any value stored through
        // setStableInsets is returned instead of the platform's.
        if (stableInsets == null) {
            WindowInsets insets = platformInsets;
            stableInsets = Insets2.of(insets.getStableInsetLeft(),
                    insets.getStableInsetTop(),
                    insets.getStableInsetRight(),
                    insets.getStableInsetBottom());

        }
        return stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets2 i) {
        stableInsets = i;
    }
}
