/*
 * Gson adapter that converts enum constants to JSON strings and back, using lookup tables built
 * once in the constructor. Each constant is known by its SerializedName value, or by its Java name
 * if it has no annotation. Alternate names are accepted only when reading. A constant marked with
 * RuntimeAnnotation becomes the fallback for JSON null and for unrecognized strings.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

import app.ui2.RuntimeAnnotation;

public final class EnumTypeAdapter<T> extends TypeAdapter<T> {
    public static final int $stable = 8;
    /**
     * Read-direction table from primary and alternate names to constants; a later duplicate name
     * overwrites an earlier entry.
     */
    private final HashMap<String, T> nameToConstant = new HashMap<>();
    /**
     * Write-direction table holding each constant's single primary name.
     */
    private final HashMap<T, String> constantToName = new HashMap<>();
    private T defaultEnum;

    public EnumTypeAdapter(Class<T> enumType) {
        try {
            T[] constants = enumType.getEnumConstants();

            for (int i = 0, length = constants.length; i < length; ++i) {
                T constant = constants[i];
                String name = ((Enum) constant).name();
                // Every enum constant is a public field of its enum type, so a
                // NoSuchFieldException here ends up as an AssertionError below.
                Field field = enumType.getField(name);
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                RuntimeAnnotation defaultValue = enumType.getField(name).getAnnotation(RuntimeAnnotation.class);
                String[] alternates;
                if (annotation != null) {
                    // Example: a constant annotated with value "a" and alternate "b" is read from
                    // "a" or "b" and written as "a".
                    name = annotation.value();
                    alternates = annotation.alternate();
                    int alternateCount = alternates.length;

                    for (int j = 0; j < alternateCount; ++j) {
                        String s = alternates[j];
                        this.nameToConstant.put(s, constant);
                    }
                }

                this.nameToConstant.put(name, constant);
                this.constantToName.put(constant, name);
                // the constant marked as default is used for null and unknown names
                if (defaultValue != null) {
                    if (this.defaultEnum != null) {
                        // At most one constant may carry RuntimeAnnotation; a second one makes
                        // construction fail.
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
    public T read(JsonReader reader) throws IOException {
        // If no constant carries RuntimeAnnotation, both null and unknown names read as null.
        T result;
        // a null value is consumed and mapped to the default
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            result = this.defaultEnum;
        } else {
            String key = reader.nextString();
            T value = this.nameToConstant.get(key);
            result = value == null ? this.defaultEnum : value;
        }

        return result;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A value with no entry, including null, yields a null name, and JsonWriter.value(null)
        // writes a JSON null.
        String name = this.constantToName.get(value);
        writer.value(name);
    }
}
