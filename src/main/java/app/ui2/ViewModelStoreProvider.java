/*
 * Zero-argument function returning the ViewModelStore of the owner held in lazyOwner. Every
 * variant takes the same path: getValue(), a cast to ViewModelStoreOwner, then
 * getViewModelStore(), so the variant changes nothing in the result. invoke() delegates to
 * getViewModelStore(), which reads the lazy value on each call.
 */
package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import core.types.LazyValue;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final int variant;

    /**
     * Its value must implement ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    public final LazyValue lazyOwner;

    public ViewModelStoreProvider(LazyValue lazyOwner, int variant) {
        super(0);
        this.variant = variant;
        this.lazyOwner = lazyOwner;
    }

    public final ViewModelStore getViewModelStore() {
        int i = this.variant;
        LazyValue lazyOwner = this.lazyOwner;
        if (i == 0) {
            return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        }
        if (i == 1) {
            return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        }
        if (i != 2) {
            return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        }
        return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i == 0) {
            return getViewModelStore();
        }
        if (i == 1) {
            return getViewModelStore();
        }
        if (i != 2) {
            return getViewModelStore();
        }
        return getViewModelStore();
    }
}
