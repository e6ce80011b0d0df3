package unnamed;

/**
 * Immutable boolean holder; both constructors keep only the boolean.
 */
public final class Flag
{
    public final boolean value;

    public Flag(boolean value)
    {
        this.value = value;
    }

    // The int argument is ignored
    public Flag(int i, boolean value)
    {
        this.value = value;
    }
}
