/*
 * Holds a shared default flags value of zero.
 */
package unnamed;

public abstract class DefaultFlags {
    public static final int DEFAULT_FLAGS = 0;
}
