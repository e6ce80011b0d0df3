/*
 * Lazily creates one shared instance holding a ResourceCache, and serves drawables and PorterDuff
 * color filters from it. getInstance and initialize both lock the class, so the instance and its
 * cache are built once, with a new ComponentContainer attached under the cache's own lock.
 * getDrawable locks the instance while reading from the cache, while getColorFilter goes straight
 * to ResourceCache and needs no instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Singleton that provides drawables and tint color filters.
 */
public final class AppDrawableManager {
    // Default tint mode.
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public static AppDrawableManager instance;

    public ResourceCache cache;

    public static AppDrawableManager getInstance() {
        synchronized (AppDrawableManager.class) {
            if (instance == null) {
                // Java monitors are reentrant, so calling initialize while already holding the
                // class lock is allowed, and initialize repeats the null check so extra calls do
                // nothing.
                initialize();
            }

            return instance;
        }
    }

    public static PorterDuffColorFilter getColorFilter(final int color, final PorterDuff.Mode mode) {
        synchronized (AppDrawableManager.class) {
            return ResourceCache.getPorterDuffColorFilter(color, mode);
        }
    }

    public static void initialize() {
        synchronized (AppDrawableManager.class) {
            if (instance == null) {
                instance = new AppDrawableManager();

                instance.cache = ResourceCache.createCache();

                ResourceCache cache = instance.cache;
                ComponentContainer container = new ComponentContainer();
                // The container is set while holding the cache's monitor, the same lock other code
                // synchronizing on the cache would take.
                synchronized (cache) {
                    cache.componentContainer = container;
                }
            }
        }
    }

    public final Drawable getDrawable(final Context context, final int resId) {
        synchronized (this) {
            return this.cache.getDrawable(context, resId);
        }
    }
}
