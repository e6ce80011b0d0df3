/*
 * Wraps a reflected Type after TypeUtils normalizes it, caching its raw class and hash at
 * construction. Equality defers to TypeUtils.typesEqual, and toString defers to
 * TypeUtils.typeToString.
 */
package app.reflect;

import reflection.TypeUtils;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeToken {
    public final int hash;
    public final Class rawType;
    public final Type type;

    public TypeToken(Type type) {
        // A null type throws NullPointerException before any normalizing.
        Objects.requireNonNull(type);
        this.type = TypeUtils.normalize(type);
        this.rawType = TypeUtils.rawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken) && TypeUtils.typesEqual(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
