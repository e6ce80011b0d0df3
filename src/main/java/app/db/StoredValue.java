/*
 * Holds one named value with an integer type tag, as ValueCollector gathers it and
 * NamedParamStatement binds it by name.
 */
package app.db;

import app.compat.EnumNames;

import kotlin.jvm.internal.Intrinsics;

public final class StoredValue {
    public final String name;
    public final int type;
    public final Object value;

    /**
     * Takes type, value and name in that order. ValueCollector.put reorders its (name, value,
     * type) arguments to match.
     */
    public StoredValue(int i, Object obj, String str) {
        this.name = str;
        this.value = obj;
        this.type = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoredValue)) {
            return false;
        }
        StoredValue storedValue = (StoredValue) obj;
        // Two StoredValues are equal only if name, value and type all match, and two null values
        // count as equal.
        return Intrinsics.areEqual(this.name, storedValue.name) && Intrinsics.areEqual(this.value, storedValue.value) && this.type == storedValue.type;
    }

    @Override
    public final int hashCode() {
        // name must be non-null here, while a null value adds 0 to the hash.
        int nameHash = this.name.hashCode() * 31;
        Object obj = this.value;
        return Integer.hashCode(this.type) + ((nameHash + (obj == null ? 0 : obj.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StoredValue(name=");
        sb.append(this.name);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", typ=");
        return EnumNames.appendIntAndString(sb, this.type, ")");
    }
}
