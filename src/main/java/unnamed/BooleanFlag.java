/*
 * Holds a boolean built from an int, where any nonzero value means true.
 */
package unnamed;

public final class BooleanFlag {
    public final boolean value;

    public BooleanFlag(int i) {
        this.value = i != 0;
    }
}
