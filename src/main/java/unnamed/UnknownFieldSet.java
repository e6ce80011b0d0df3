/*
 * Tags and values are kept in two parallel arrays, with size counting the filled slots at the
 * front and the slots past it held as spare room. addField writes both arrays at the same index,
 * so slot i of each describes one field, and equals and hashCode read only the first size slots,
 * so spare room never affects them.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable list of tagged values; only sets created as mutable accept new fields.
 */
public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY;

    static {
        // Shared empty set with zero-length arrays and mutable false, so addField on it takes the
        // unsupported path and writes nothing.
        EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    }

    public boolean mutable;
    public int size;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet(int size, int[] tags, Object[] values, boolean mutable) {
        this.size = size;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet emptyMutable() {
        // Leaves room for 8 fields before the first resize.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void addField(final int tag, final Object value) {
        if (!this.mutable) {
            FirebaseDispatcher.throwUnsupported();
        }
        else {
            if (this.size == this.tags.length) {
                // Below 4 entries the arrays grow by 8, otherwise by half: a full set of 8 grows
                // to 12, then 18, then 27.
                final int newLength = this.size + ((this.size < 4) ? 8 : (this.size >> 1));

                this.tags = Arrays.copyOf(this.tags, newLength);
                this.values = Arrays.copyOf(this.values, newLength);
            }

            this.tags[this.size] = tag;
            this.values[this.size] = value;
            ++this.size;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof UnknownFieldSet)) {
            return false;
        }
        final UnknownFieldSet unknownFieldSet = (UnknownFieldSet) o;

        final int size = this.size;

        // Sizes must match first; then tags and values are compared slot by slot, so the same
        // fields in another order are unequal.
        if (size != unknownFieldSet.size) {
            return false;
        }

        final int[] tags = this.tags;
        final int[] tags2 = unknownFieldSet.tags;

        for (int i = 0; i < size; ++i) {
            if (tags[i] != tags2[i]) {
                return false;
            }
        }

        final Object[] values = this.values;
        final Object[] values2 = unknownFieldSet.values;
        final int size2 = this.size;

        for (int i = 0; i < size2; ++i) {
            if (!values[i].equals(values2[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int size = this.size;
        // For an empty set: (0 + 527) * 31 = 16337, the tag hash is 17, combined gives (16337 +
        // 17) * 31 = 506974, and adding the value hash 17 gives 506991.
        final int sizeHash = (size + 527) * 31;
        final int[] tags = this.tags;
        int tagsHash = 17;

        for (int i = 0; i < size; ++i) {
            tagsHash = tagsHash * 31 + tags[i];
        }

        final int combined = (sizeHash + tagsHash) * 31;
        final Object[] values = this.values;
        final int size2 = this.size;

        int valuesHash = 17;
        for (int i = 0; i < size2; ++i) {
            valuesHash = valuesHash * 31 + values[i].hashCode();
        }

        return combined + valuesHash;
    }
}
