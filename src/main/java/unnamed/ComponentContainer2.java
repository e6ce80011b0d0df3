/*
 * Resolves services by ServiceKey: the default methods wrap a Class into a key with ServiceKey.of
 * and route every lookup through findProvider or getProvider, leaving those two lookups to
 * implementers.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer2 {

    @Nullable
    default Object getInstance(final Class anInterface) {
        return this.getInstanceFor(ServiceKey.of(anInterface));
    }

    /**
     * Casts whatever the provider for the key yields to a Set, so a ClassCastException follows if
     * that key names a service that is not a set.
     */
    default Set getSet(final ServiceKey serviceKey) {
        return (Set) this.getProvider(serviceKey).get();
    }

    default Provider getProviderOf(final Class anInterface) {
        return this.findProvider(ServiceKey.of(anInterface));
    }

    @Nullable
    default Object getInstanceFor(final ServiceKey serviceKey) {
        final Provider findProvider = this.findProvider(serviceKey);
        if (findProvider == null) {
            return null;
        }
        return findProvider.get();
    }


    Provider getProvider(final ServiceKey key);

    LazyProvider getDeferred(final ServiceKey key);

    @Nullable
    Provider findProvider(final ServiceKey key);
}
