package unnamed;

/**
 * Base for a named value that subclasses compute through computeValue. The name must be non-null
 * and is what toString returns. lastTime starts at -1 until set elsewhere.
 */
public abstract class NamedValue {
    public final String name;
    public final boolean enabled;
    public NamedValueOwner owner;
    public long lastTime;

    public NamedValue(final String name, final boolean enabled) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.enabled = enabled;
        lastTime = -1;
    }

    public abstract long computeValue();

    @Override
    public final String toString() {
        return name;
    }
}
