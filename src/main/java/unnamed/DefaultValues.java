package unnamed;

/**
 * Holds DEFAULT, which the static block always sets to 0.
 */
public abstract class DefaultValues
{
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Reading the field makes sure Limits is initialized
        int value = Limits.VALUE;
    }
}
