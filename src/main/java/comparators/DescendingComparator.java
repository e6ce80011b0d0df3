/*
 * Orders Comparable values opposite to their natural order and rejects nulls; reversed() hands
 * back AscendingComparator.ASCENDING.
 */
package comparators;

import java.util.Comparator;

import checks.Preconditions;

public final class DescendingComparator implements Comparator {
    public static final DescendingComparator DESCENDING = new DescendingComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Preconditions.checkNotNullParameter(a, "a");
        Preconditions.checkNotNullParameter(b, "b");
        // Swapping the operands flips the sign, so compare(1, 2) is positive and 2 sorts before 1.
        return b.compareTo(a);
    }

    @Override
    public final Comparator reversed() {
        return AscendingComparator.ASCENDING;
    }
}
