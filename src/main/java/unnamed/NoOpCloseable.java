/*
 * Closeable whose close does nothing, so the shared INSTANCE can be closed any number of times.
 */
package unnamed;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {}
}
