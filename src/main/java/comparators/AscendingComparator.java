/*
 * Orders Comparable values in natural order and rejects nulls; the shared ASCENDING instance and
 * DescendingComparator.DESCENDING return each other from reversed().
 */
package comparators;

import java.util.Comparator;

import checks.Preconditions;

public final class AscendingComparator implements Comparator {
    public static final AscendingComparator ASCENDING = new AscendingComparator();

    @Override
    public final int compare(Object first, Object second) {
        // A value that is not Comparable fails here with ClassCastException, before either null
        // check runs.
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Preconditions.checkNotNullParameter(a, "a");
        Preconditions.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public final Comparator reversed() {
        return DescendingComparator.DESCENDING;
    }
}
