/*
 * Passes a name and a background color straight to TagChipData. create calls getClass on the name,
 * so a null name throws.
 */
package unnamed;

public final class StringIntPair extends TagChipData {
    public static final StringIntPair create(String name, Integer bgColor) {
        name.getClass();
        return new StringIntPair(name, bgColor);
    }

    public StringIntPair(String name, Integer bgColor) {
        super(name, bgColor);
    }
}
