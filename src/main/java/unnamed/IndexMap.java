/*
 * Holds a table, filled once at class load, giving a case number for ordinals 0 to 7; ordinal 6
 * takes 3, which shifts ordinals 2 through 5 up by one.
 */
package unnamed;

public abstract class IndexMap {
    // case number for each ordinal position
    public static final int[] indexes = new int[StringUtils.range(8).length];

    static {
        indexes[0] = 1;
        indexes[1] = 2;
        indexes[6] = 3;
        indexes[2] = 4;
        indexes[3] = 5;
        indexes[4] = 6;
        indexes[5] = 7;
        indexes[7] = 8;
    }
}
