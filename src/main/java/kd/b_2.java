/*
 * Holds one fixed version, 1.9.0, packed into an int that drives comparison, equality and hashing.
 * The constructor checks that each component lies in 0..255 and stores 67840, which equals 1·65536
 * + 9·256 + 0, so each component sits in its own byte.
 */
package kd;

public final class b_2 implements Comparable {
    public static final b_2 r = new b_2();
    public final int q;

    public b_2() {
        // Every checked value is a constant inside the range, so this branch never throws.
        if (!(new kotlin.ranges.IntRange(0, 255).contains(1) && (new kotlin.ranges.IntRange(0, 255).contains(9) && (new kotlin.ranges.IntRange(0, 255).contains(0))))) {
            String message = "Version components are out of range: 1.9.0";
            throw new IllegalArgumentException(message.toString());
        } else {
            this.q = 67840;
        }
    }

    public int compareTo(Object o) {
        b_2 other = (b_2) o;
        // The cast throws ClassCastException for a non-b_2 argument. Packed values stay below
        // 2^24, so the subtraction cannot overflow.
        return this.q - other.q;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        b_2 version;
        if (other instanceof b_2) {
            version = (b_2) other;
        } else {
            version = null;
        }

        if (version == null) {
            return false;
        } else {
            return this.q == version.q;
        }
    }

    public int hashCode() {
        return this.q;
    }

    public String toString() {
        return "1.9.0";
    }
}
