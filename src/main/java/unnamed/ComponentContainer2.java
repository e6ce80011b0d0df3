package unnamed;

import androidx.annotation.Nullable;

import java.util.Set;

public interface ComponentContainer2 {

    @Nullable
    default Object getInstance(final Class anInterface) {
        return this.getInstanceFor(ServiceKey.of(anInterface));
    }

    default Set getSet(final ServiceKey serviceKey) {
        return (Set) this.getProvider(serviceKey).get();
    }

    default Provider2 getProviderOf(final Class anInterface) {
        return this.findProvider(ServiceKey.of(anInterface));
    }

    @Nullable
    default Object getInstanceFor(final ServiceKey serviceKey) {
        final Provider2 findProvider = this.findProvider(serviceKey);
        if (findProvider == null) {
            return null;
        }
        return findProvider.get();
    }


    Provider2 getProvider(final ServiceKey key);

    LazyProvider getDeferred(final ServiceKey key);

    @Nullable
    Provider2 findProvider(final ServiceKey key);
}
