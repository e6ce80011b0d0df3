package com.sybemex.jiffy.mediate;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.DefaultValue;
import unnamed.d92;
import unnamed.i41;
import unnamed.lu2;
import unnamed.w31;

/**
 * Maps each constant to one written name and one or more readable names, with an optional fallback
 * constant for reads.
 */
public final class EnumTypeAdapter<T> extends lu2 {
    public static final int $stable = 8;
    private final HashMap<String, T> nameToConstant = new HashMap<>();
    private final HashMap<T, String> constantToName = new HashMap<>();
    private T defaultEnum;

    public EnumTypeAdapter(Class<T> enumType) {
        // Every enum constant is a public field of its enum, so the lookup by name cannot fail;
        // reaching the catch is treated as an assertion error.
        try {
            T[] constants = enumType.getEnumConstants();

            for (int i = 0, length = constants.length; i < length; ++i) {
                T constant = constants[i];
                String name = ((Enum) constant).name();
                Field field = enumType.getField(name);
                d92 annotation = field.getAnnotation(d92.class);
                DefaultValue defaultValue = enumType.getField(name).getAnnotation(DefaultValue.class);
                String[] alternates;
                if (annotation != null) {
                    // The annotation's value replaces the constant name for both reading and
                    // writing; alternates are only accepted when reading.
                    name = annotation.value();
                    alternates = annotation.alternate();
                    int alternateCount = alternates.length;

                    for (int j = 0; j < alternateCount; ++j) {
                        String s = alternates[j];
                        this.nameToConstant.put(s, constant);
                    }
                }

                // If two constants share a name or alternate, the one put later wins in
                // nameToConstant.
                this.nameToConstant.put(name, constant);
                this.constantToName.put(constant, name);
                // the constant marked as default is used for null and unknown names
                if (defaultValue != null) {
                    if (this.defaultEnum != null) {
                        throw new IllegalArgumentException("Can't have 2 default enums");
                    }

                    this.defaultEnum = constant;
                }
            }

        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public T read(w31 reader) {
        // If no constant carries DefaultValue, both null and unknown names read as null.
        T result;
        // token 9: null value, consumed and mapped to the default
        if (reader.O() == 9) {
            reader.K();
            result = this.defaultEnum;
        } else {
            String key = reader.M();
            T value = this.nameToConstant.get(key);
            result = value == null ? this.defaultEnum : value;
        }

        return result;
    }

    @Override
    public void write(i41 writer, T value) {
        // A null value, or one missing from the map, gives a null name.
        String name = this.constantToName.get(value);
        writer.G(name);
    }
}
