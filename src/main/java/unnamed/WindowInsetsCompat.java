/*
 * Base insets wrapper with defaults for an API level that exposes nothing: no insets of any type,
 * not round, not consumed, no display cutout, and consume methods that return the wrapped insets
 * unchanged. Subclasses override these getters. equals and hashCode read them through virtual
 * calls, so they stay consistent with whatever a subclass reports. CONSUMED is a shared instance
 * built once at class load.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class WindowInsetsCompat {
    public static final WindowInsetsCompat2 CONSUMED;
    public final WindowInsetsCompat2 insets;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // The builder is picked by SDK level (30 and up, 29, otherwise reflective). Its result
        // then has cutout, stable and system-window insets consumed in turn, each step going
        // through the impl of the value just returned.
        CONSUMED = (sdk >= 30 ? new InsetsBuilderApi30() : sdk >= 29 ? new InsetsBuilderApi29() : new ReflectiveInsetsBuilder())
                .build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public WindowInsetsCompat(WindowInsetsCompat2 insets) {
        this.insets = insets;
    }

    public WindowInsetsCompat2 consumeDisplayCutout() {
        return this.insets;
    }

    public WindowInsetsCompat2 consumeStableInsets() {
        return this.insets;
    }

    public WindowInsetsCompat2 consumeSystemWindowInsets() {
        return this.insets;
    }

    public void applyToView(View view) {
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat that = (WindowInsetsCompat) other;
        return isRound() == that.isRound() && isConsumed() == that.isConsumed()
                && ObjectsUtil.areEqual(getSystemInsets(), that.getSystemInsets())
                && ObjectsUtil.areEqual(getTappableElementInsets(), that.getTappableElementInsets())
                && ObjectsUtil.areEqual(getDisplayCutout(), that.getDisplayCutout());
    }

    public Insets2 getInsetsForType(int type) {
        return Insets2.NONE;
    }

    /**
     * The gesture, mandatory gesture and waterfall getters fall back to getSystemInsets, so a
     * subclass that overrides only that method changes all three.
     */
    public Insets2 getMandatorySystemGestureInsets() {
        return getSystemInsets();
    }

    public Insets2 getTappableElementInsets() {
        return Insets2.NONE;
    }

    @Override
    public int hashCode() {
        return ObjectsUtil.hashOf(isRound(), isConsumed(), getSystemInsets(), getTappableElementInsets(), getDisplayCutout());
    }

    public Insets2 getSystemGestureInsets() {
        return getSystemInsets();
    }

    public Insets2 getSystemInsets() {
        return Insets2.NONE;
    }

    public Insets2 getWaterfallInsets() {
        return getSystemInsets();
    }

    public WindowInsetsCompat2 inset(int left, int top, int right, int bottom) {
        // Insetting the empty default yields the shared CONSUMED instance, whatever the amounts.
        return CONSUMED;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public void setInsetsArray(Insets2[] insetsArray) {
    }

    public void setRootWindowInsets(WindowInsetsCompat2 rootInsets) {
    }

    public void setStableInsets(Insets2 stableInsets) {
    }
}
