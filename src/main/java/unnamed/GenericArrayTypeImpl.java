/*
 * Represents a generic array type whose component type is normalized by TypeUtils when it is
 * constructed, while a null component makes throw null raise a NullPointerException. equals
 * accepts any GenericArrayType and defers to TypeUtils.typesEqual. hashCode uses only the
 * component, and toString appends brackets to the component's text.
 */
package unnamed;

import reflection.TypeUtils;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        if (componentType == null) {
            throw null;
        }
        this.componentType = TypeUtils.normalize(componentType);
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof GenericArrayType) && TypeUtils.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }
}
