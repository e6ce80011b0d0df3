package factories;

import androidx.lifecycle.ViewModelProvider;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The set of default view-model factories that a screen hands to its view-model factory: it holds
 * exactly the one factory it is built with.
 */
public final class DefaultFactory extends AbstractSet<ViewModelProvider.Factory> {
    public final ViewModelProvider.Factory factory;

    public DefaultFactory(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    @Override
    public Iterator<ViewModelProvider.Factory> iterator() {
        return Collections.singleton(factory).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
