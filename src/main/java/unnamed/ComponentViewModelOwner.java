/*
 * Supplies a fragment-like Activity2 component with its lifecycle, saved-state registry, model
 * factory and creation extras. The lifecycle and state controller are created lazily by
 * initialize. getScope, getLifecycle and getCacheRegistry call initialize first, so the first of
 * those calls builds both and runs the injected runnable once. The factory and extras are built
 * from the component's context, arguments and the Application found behind that context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class ComponentViewModelOwner implements FactoryProvider, ScopeProvider, CacheRegistryOwner {
    /**
     * Caches the factory returned by getDefaultFactory. It is replaced whenever the component
     * supplies a non-default factory.
     */
    public ModelFactory factory;
    /**
     * Stays null until initialize runs, and null is the only signal used to decide whether
     * initialize still has work to do.
     */
    public androidx.lifecycle.a lifecycle = null;
    public StateRegistryController controller = null;
    public final Activity2 componentActivity;
    public final CacheRegistry cacheRegistry;
    /**
     * Runs once, at the end of the first initialize call, after the lifecycle and controller
     * exist.
     */
    public final TaggedRunnable runnable;

    public ComponentViewModelOwner(Activity2 componentActivity, CacheRegistry viewModelStoreOwner, TaggedRunnable runnable) {
        this.componentActivity = componentActivity;
        this.cacheRegistry = viewModelStoreOwner;
        this.runnable = runnable;
    }

    /**
     * Does not call initialize itself, so the lifecycle must already have been created through one
     * of the getters that call it.
     */
    public final void handleLifecycleEvent(LifecycleEvent event) {
        this.lifecycle.e(event);
    }

    @Override
    public final StateRegistry getScope() {
        initialize();
        return (StateRegistry) this.controller.registry;
    }

    // Creates the lifecycle and state controller on first use
    public final void initialize() {
        if (this.lifecycle == null) {
            this.lifecycle = new androidx.lifecycle.a(this);
            this.controller = new StateRegistryController(this);
            // The controller is attached right after it is built, so its registry is ready before
            // the runnable or any caller of getScope uses it.
            this.controller.attach();
            // Runs last, so anything it touches can already see the new lifecycle and controller.
            this.runnable.run();
        }
    }

    @Override
    public final ModelFactory getDefaultFactory() {
        Activity2 componentActivity = this.componentActivity;
        ModelFactory fragmentFactory = componentActivity.getDefaultFactory();
        // The component's own factory wins whenever it is not its defaultFactory field. That
        // factory is cached here too, but it is checked again on every call.
        if (fragmentFactory != componentActivity.defaultFactory) {
            this.factory = fragmentFactory;
            return fragmentFactory;
        }
        // The fallback factory is built only once and then reused from the field.
        if (this.factory == null) {
            Context contextE0 = componentActivity.requireContext();
            Application application = null;
            Context applicationContext = contextE0.getApplicationContext();
            // Unwraps the ContextWrapper chain until an Application turns up. If the chain ends in
            // a context that is not a wrapper, application stays null and is passed on as null.
            while (true) {
                if (!(applicationContext instanceof ContextWrapper)) {
                    break;
                }
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                }
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }
            // The saved-state factory gets the Application (possibly null), the component as the
            // saved-state owner, and its arguments Bundle as default arguments.
            this.factory = new SavedStateModelFactory(application, componentActivity, componentActivity.arguments);
        }
        return this.factory;
    }

    @Override
    public final ChangeObserver getLifecycle() {
        initialize();
        return this.lifecycle;
    }

    @Override
    public final ExtrasMap getCreationExtras() {
        Activity2 componentActivity = this.componentActivity;
        Context contextE0 = componentActivity.requireContext();
        Application application = null;
        Context applicationContext = contextE0.getApplicationContext();
        while (true) {
            if (!(applicationContext instanceof ContextWrapper)) {
                break;
            }
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }
        ExtrasMap extras = new ExtrasMap(0);
        Map map = extras.map;
        // The application entry is added only when the context chain led to an Application. The
        // owner and store-owner entries are always added.
        if (application != null) {
            map.put(CoroutineKeys.APPLICATION_KEY, application);
        }
        map.put(ColumnListUtil.OWNER_KEY, componentActivity);
        map.put(ColumnListUtil.STORE_OWNER_KEY, this);
        Bundle arguments = componentActivity.arguments;
        // A null arguments Bundle leaves the key out instead of mapping it to null.
        if (arguments != null) {
            map.put(ColumnListUtil.ARGUMENTS_KEY, arguments);
        }
        return extras;
    }

    /**
     * Calls initialize first, so asking for the cache registry alone is enough to set up the
     * lifecycle and run the runnable.
     */
    @Override
    public final CacheRegistry getCacheRegistry() {
        initialize();
        return this.cacheRegistry;
    }
}
