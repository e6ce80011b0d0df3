package factories;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The app's view-model registry: the names of the view-model classes that are built through a
 * keyed factory, and the app-wide default factories. The app registers none, so the set is empty
 * and every view model comes from the screen's default factory.
 */
public final class ServiceLocator extends AbstractSet<Object> {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
