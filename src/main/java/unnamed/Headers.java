/*
 * Holds headers as one flat array of alternating names and values, so entry i sits in slots 2i and
 * 2i+1. Lookup by name scans from the end and ignores case. Iteration copies the entries into
 * Pair2 objects, and toString masks the values whose names Util.isSensitive flags. equals and
 * hashCode compare the raw arrays, so order and case matter for equality even though findValue
 * ignores case.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class Headers implements Iterable, Countable {
    public final String[] pairs;

    public Headers(String[] pairs) {
        this.pairs = pairs;
    }

    public final String findValue(String name) {
        String[] pairs = this.pairs;
        // The scan starts at the last name slot and steps back two at a time; with six strings it
        // checks slots 4, 2 and 0.
        int index = pairs.length - 2;
        int last = Steps.lastElement(index, 0, -2);
        // Search from the end so the most recently added entry wins.
        if (last <= index) {
            while (true) {
                int next = index - 2;
                if (name.equalsIgnoreCase(pairs[index])) {
                    return pairs[index + 1];
                }
                // Reaching the slot equal to last with no match ends the search with null.
                if (index == last) {
                    return null;
                }
                index = next;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Headers) {
            String[] pairs2 = ((Headers) other).pairs;
            return Arrays.equals(pairs, pairs2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(pairs);
    }

    public final String getName(int index) {
        // Names sit in even slots, so entry 3 reads slot 6.
        return pairs[index << 1];
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        Pair2[] pairs2 = new Pair2[size];
        int index = 0;
        while (index < size) {
            String name = getName(index);
            String value = getValue(index);
            pairs2[index++] = new Pair2(name, value);
        }
        return new PairIterator(pairs2);
    }

    public final ContentValuesBuilder newBuilder() {
        ContentValuesBuilder builder = new ContentValuesBuilder((byte) 0);
        // The builder receives every name and value string in the same flat order.
        CollectionUtils.addAll(builder.values, pairs);
        return builder;
    }

    public final String getValue(int index) {
        // Each value sits right after its name, so entry 3 reads slot 7.
        return pairs[(index << 1) + 1];
    }

    public final int size() {
        // Integer division means a trailing unpaired string is not counted; seven strings give a
        // size of 3.
        return pairs.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int size = this.size();
        int index = 0;
        while (index < size) {
            int i = index + 1;
            String name = this.getName(index);
            String value = this.getValue(index);
            builder.append(name);
            builder.append(": ");
            if (Util.isSensitive(name)) {
                // Values under sensitive names are replaced by a fixed two-character mask in the
                // printed text.
                value = "\u2588\u2588";
            }
            builder.append(value);
            builder.append("\n");
            index = i;
        }
        return builder.toString();
    }
}
