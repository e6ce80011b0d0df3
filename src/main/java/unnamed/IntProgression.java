/*
 * Models an arithmetic int sequence that runs from first toward last by a nonzero step, iterated
 * with Kotlin's IntProgressionIterator.
 */
package unnamed;

import kotlin.internal.ProgressionUtilKt;
import kotlin.ranges.IntProgressionIterator;

import java.util.Iterator;

public class IntProgression implements Iterable, Countable {
    public final int first;
    public final int step;
    public final int last;

    public IntProgression(int start, int endInclusive, int step) {
        // A zero step would never advance, and Integer.MIN_VALUE cannot be negated, which toString
        // does for negative steps.
        if (step == 0) {
            SwitchDispatch.throwIllegalArgumentMessage("Step must be non-zero.");
            throw null;
        }
        if (step == Integer.MIN_VALUE) {
            SwitchDispatch.throwIllegalArgumentMessage("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
            throw null;
        }
        this.first = start;
        // last is the final element the step actually reaches; for example, start 1, end 10 and
        // step 4 give 9.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        int step = this.step;
        int first = this.first;
        int last = this.last;
        // A progression is empty when first lies past last in the step's direction, such as 5 to 1
        // with step 1, or 1 down to 5 with step -1.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        // All empty progressions compare equal whatever their fields hold, and hashCode returns -1
        // for each of them so the two stay consistent.
        if (isEmpty() && ((IntProgression) other).isEmpty()) {
            return true;
        }
        IntProgression that = (IntProgression) other;
        return this.first == that.first && this.last == that.last && this.step == that.step;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        int first = this.first;
        int last = this.last;
        return (((first * 31) + last) * 31) + this.step;
    }

    @Override
    public String toString() {
        int step = this.step;
        int last = this.last;
        StringBuilder sb = new StringBuilder();
        int first = this.first;
        if (step > 0) {
            sb.append(first);
            sb.append("..");
            sb.append(last);
            sb.append(" step ");
            sb.append(step);
        } else {
            sb.append(first);
            sb.append(" downTo ");
            sb.append(last);
            sb.append(" step ");
            // Descending progressions print the size of the step; for example, first 10, last 2
            // and step -2 print as 10 downTo 2 step 2.
            sb.append(-step);
        }
        String text = sb.toString();
        return text;
    }
}
