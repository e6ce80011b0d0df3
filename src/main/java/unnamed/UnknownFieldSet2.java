/*
 * Pairs an array of int tags with an array of objects; EMPTY is a shared instance holding neither.
 */
package unnamed;

public final class UnknownFieldSet2 {
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(new int[0], new Object[0]);
    public final int[] tags;
    public final Object[] objects;

    public UnknownFieldSet2(int[] tags, Object[] objects) {
        this.tags = tags;
        this.objects = objects;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (!(obj instanceof UnknownFieldSet2)) {
                return false;
            }
            UnknownFieldSet2 other = (UnknownFieldSet2) obj;
            // deepEquals also compares nested arrays element by element.
            return java.util.Arrays.equals(tags, other.tags) && java.util.Arrays.deepEquals(objects, other.objects);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Every instance returns the same value, so equal sets always hash alike.
        return 506991;
    }
}
