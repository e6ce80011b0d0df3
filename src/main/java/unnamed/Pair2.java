/*
 * Holds two values; equals and hashCode compare both parts through Objects.equals and
 * Objects.hash, so either part may be null and pairs with equal parts match as map keys.
 */
package unnamed;

/** Two values kept together, such as a header's name and value. */
public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) other;
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        // Prints as (first, second), with a null part shown as null.
        return "(" + first + ", " + second + ")";
    }
}
