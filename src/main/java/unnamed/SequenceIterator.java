/*
 * Lazy iterator over a sequence that starts from a supplier's value and then feeds each value it
 * hands out into the sequence's next function, stopping at the first null. hasNext and next
 * compute only while state is negative, so repeated hasNext calls never advance, and once a null
 * appears the state stays 0.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator<Object>, Countable {

    public final GeneratorSequence sequence;
    // -2: not started, -1: value consumed, 0: exhausted, 1: value ready
    public int state;
    public Object nextItem;

    public SequenceIterator(GeneratorSequence sequence) {
        this.sequence = sequence;
        this.state = -2;
    }

    public final void computeNext() {
        int state = this.state;
        GeneratorSequence sequence;
        Object value;
        // The first step takes the supplier's value. Later steps apply the next function to the
        // value last handed out, which is non-null because state -1 is only reached after next
        // returned it.
        if (state == -2) {
            sequence = this.sequence;
            value = ((ValueSupplier) sequence.initialSupplier).get();
        } else {
            sequence = this.sequence;
            NextValueFunction nextFunction = (NextValueFunction) sequence.nextFunction;
            value = this.nextItem;
            value.getClass();
            value = nextFunction.next(value);
        }

        this.nextItem = value;
        // A null value ends the iteration (0); any other value is ready (1).
        this.state = (int) (value == null ? 0 : 1);
    }

    @Override
    public boolean hasNext() {
        if (this.state < 0) {
            this.computeNext();
        }

        int state = this.state;
        boolean hasNext = true;
        if (state != 1) {
            hasNext = false;
        }

        return hasNext;
    }

    @Override
    public Object next() {
        if (this.state < 0) {
            this.computeNext();
        }

        int state = this.state;
        if (state == 0) {
            Checks.noSuchElement();
            return null;
        } else {
            Object item = this.nextItem;
            item.getClass();
            // Marks the value consumed so the next call computes its successor from it.
            this.state = -1;
            return item;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
