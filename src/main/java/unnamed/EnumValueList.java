/*
 * Read-only list over an enum array, served as Kotlin EnumEntries. Membership and index lookups
 * jump straight to the element's ordinal instead of scanning, so they depend on the array holding
 * each constant at its own ordinal.
 */
package unnamed;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumValueList extends AbstractList implements EnumEntries, RandomAccess, Serializable {
    /**
     * Held as given, not copied, so later changes to the array show in the list.
     */
    public final Enum[] values;

    public EnumValueList(Enum[] entries) {
        this.values = entries;
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof Enum) {
            Enum entry = (Enum) element;
            // The identity check rejects a constant of another enum type whose ordinal happens to
            // be in range.
            return entry.ordinal() >= 0 && entry.ordinal() < this.values.length && (this.values[entry.ordinal()] == entry);
        }
        return false;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries = values;
        int size = entries.length;
        if (index < 0 || index >= size) {
            SwitchDispatch.throwIndexOutOfBounds("index: " + index + ", size: " + size);
            return null;
        }
        return entries[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int ordinal = entry.ordinal();
        if (ordinal < 0 || ordinal >= values.length || (values[ordinal] != entry)) {
            return -1;
        }
        return ordinal;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int ordinal = entry.ordinal();
        if (ordinal < 0 || ordinal >= values.length || (values[ordinal] != entry)) {
            return -1;
        }
        return ordinal;
    }
}
