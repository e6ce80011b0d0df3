/*
 * Immutable pair of a millisecond value and a name.
 */
package app.util2;

public final class NamedMillis {
    public final String name;
    public final long millis;

    public NamedMillis(final long millis, final String name) {
        this.name = name;
        this.millis = millis;
    }
}
