/*
 * Serializes and deserializes three shapes of value, chosen by the kind byte each constructor
 * sets: maps, values whose adapter may depend on their runtime class, and enum constants. The enum
 * constructor builds three lookup tables from the enum's fields. The map constructor wraps its key
 * and value adapters in runtime-type wrappers, so map writes dispatch per value while map reads
 * call the wrapped delegates directly. read and write both switch on kind and cast the three
 * untyped fields to match, so what each field holds depends on which constructor ran.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DispatchTypeAdapter extends ValueAdapter {
    // 0: map adapter, 1: runtime type wrapper, 2: enum adapter
    public final byte kind;
    /**
     * Kind 0 holds the ResultHandler that creates the empty map. Kind 1 holds the declared Type.
     * Kind 2 maps each enum constant to its serialized name, used when writing.
     */
    public final Object extra;
    /**
     * Kind 0 holds the runtime wrapper for values. Kind 1 holds the delegate adapter for the
     * declared type. Kind 2 maps toString labels to constants, the fallback when reading.
     */
    public final Object primary;
    /**
     * Kind 0 holds the runtime wrapper for keys. Kind 1 holds the AdapterRegistry used for runtime
     * lookups. Kind 2 maps serialized names and alternates to constants and is checked first when
     * reading.
     */
    public final Object secondary;

    public DispatchTypeAdapter(Class cls) {
        super();
        this.kind = 2;
        this.secondary = new HashMap();
        this.primary = new HashMap();
        this.extra = new HashMap();
        try {
            // Each field the action returns is read with get(null), which only works for static
            // fields, and an IllegalAccessException is turned into an AssertionError.
            Field[] fields = (Field[]) AccessController.doPrivileged(new EnumFieldsAction(cls));
            for (Field field : fields) {
                Enum constant = (Enum) field.get(null);
                String name = constant.name();
                String label = constant.toString();
                JsonName serializedName = field.getAnnotation(JsonName.class);
                if (serializedName != null) {
                    // An annotated name replaces name() for both reading and writing, while
                    // alternates are accepted only on read.
                    name = serializedName.value();
                    for (String str : serializedName.alternate()) {
                        ((HashMap) this.secondary).put(str, constant);
                    }
                }
                ((HashMap) this.secondary).put(name, constant);
                ((HashMap) this.primary).put(label, constant);
                ((HashMap) this.extra).put(constant, name);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public DispatchTypeAdapter(ConstructorRegistry constructors, AdapterRegistry registry, Type keyType, ValueAdapter keyAdapter, Type valueType, ValueAdapter valueAdapter, ResultHandler resultHandler) {
        super();
        this.kind = 0;
        // Both sides become kind-1 wrappers, but read unwraps them, so only write uses the runtime
        // dispatch.
        this.secondary = new DispatchTypeAdapter(registry, keyAdapter, keyType);
        this.primary = new DispatchTypeAdapter(registry, valueAdapter, valueType);
        this.extra = resultHandler;
    }

    public DispatchTypeAdapter(AdapterRegistry registry, ValueAdapter delegate, Type type) {
        super();
        this.kind = 1;
        this.secondary = registry;
        this.primary = delegate;
        this.extra = type;
    }

    @Override
    public final Object read(TokenReader jsonReader) {
        byte b = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        Object obj3 = null;
        switch (b) {
            case 0:
                // Reads skip the runtime-type wrappers and call the declared delegates.
                ValueAdapter valueAdapter = (ValueAdapter) ((DispatchTypeAdapter) obj2).primary;
                ValueAdapter keyAdapter = (ValueAdapter) ((DispatchTypeAdapter) obj).primary;
                int token = jsonReader.peekToken();
                // Token 9 is the one handled by consumeNull below, and it yields a null map rather
                // than an empty one.
                if (token != 9) {
                    Map<Object, Object> map = (Map) ((ResultHandler) this.extra).construct();
                    obj3 = map;
                    // Token 1 opens an array, so the map arrives as an array of two-element [key,
                    // value] arrays, which lets keys that are not strings be read.
                    if (token == 1) {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            jsonReader.beginArray();
                            Object read = keyAdapter.read(jsonReader);
                            // Map.put returns the previous value, so a non-null result means the
                            // key was already read, and a JsonSyntaxException naming the key is
                            // thrown.
                            if (map.put(read, valueAdapter.read(jsonReader)) != null) {
                                throw new JsonSyntaxException(FirebaseDispatcher.withPrefix(read, "duplicate key: "));
                            }
                            jsonReader.endArray();
                        }
                        jsonReader.endArray();
                    } else {
                        jsonReader.beginObject();
                        while (jsonReader.hasNext()) {
                            ServiceTask.current.getClass();
                            // Before keyAdapter runs, the pending property name must be presented
                            // as a value. A tree reader pushes the entry's value and then its key
                            // as a PrimitiveValue, so the key is read first and the value next.
                            if (jsonReader instanceof TreeTokenReader) {
                                TreeTokenReader treeReader = (TreeTokenReader) jsonReader;
                                treeReader.expectToken(5);
                                Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                                treeReader.push(entry.getValue());
                                treeReader.push(new PrimitiveValue((String) entry.getKey()));
                            } else {
                                // A streaming reader instead changes its peeked state so that the
                                // next value read returns the name. Any other state reports
                                // "Expected a name" along with the reader's position.
                                int i = jsonReader.peeked;
                                if (i == 0) {
                                    i = jsonReader.fillPeeked();
                                }
                                if (i == 13) {
                                    jsonReader.peeked = 9;
                                } else if (i == 12) {
                                    jsonReader.peeked = 8;
                                } else if (i == 14) {
                                    jsonReader.peeked = 10;
                                } else {
                                    ReaderErrors.unexpected("Expected a name but was ", FirebaseDispatcher.tokenName(jsonReader.peekToken()), jsonReader.position());
                                }
                            }
                            Object read2 = keyAdapter.read(jsonReader);
                            if (map.put(read2, valueAdapter.read(jsonReader)) != null) {
                                throw new JsonSyntaxException(FirebaseDispatcher.withPrefix(read2, "duplicate key: "));
                            }
                        }
                        jsonReader.endObject();
                    }
                    return obj3;
                }
                jsonReader.consumeNull();
                return obj3;
            case 1:
                return ((ValueAdapter) obj2).read(jsonReader);
            default:
                // The string is looked up first by serialized name or alternate, then by toString
                // label. An unknown string reads as null rather than failing.
                if (jsonReader.peekToken() == 9) {
                    jsonReader.consumeNull();
                } else {
                    String value = jsonReader.nextString();
                    obj3 = (Enum) ((HashMap) obj).get(value);
                    if (obj3 == null) {
                        obj3 = (Enum) ((HashMap) obj2).get(value);
                    }
                }
                return obj3;
        }
    }

    @Override
    public final void write(TokenWriter jsonWriter, Object obj) {
        byte b = this.kind;
        Object obj2 = this.primary;
        Object obj3 = this.extra;
        switch (b) {
            case 0:
                Map map = (Map) obj;
                DispatchTypeAdapter entryAdapter = (DispatchTypeAdapter) obj2;
                if (map == null) {
                    jsonWriter.nullValue();
                } else {
                    // Writing always uses the object form and turns each key into a name with
                    // String.valueOf, so a null key is written as "null". The array-of-pairs form
                    // is only accepted on read.
                    jsonWriter.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        jsonWriter.name(String.valueOf(entry.getKey()));
                        entryAdapter.write(jsonWriter, entry.getValue());
                    }
                    jsonWriter.endObject();
                }
                return;
            case 1:
                ValueAdapter delegate = (ValueAdapter) obj2;
                Type type = (Type) obj3;
                // The runtime class is used only for a non-null value whose declared type is a
                // plain Class or a TypeVariable, so parameterized types keep their declared
                // adapter. For example, a value declared as Object that holds a String looks up
                // the String adapter.
                Type runtimeType = obj != null && (type instanceof Class || type instanceof TypeVariable) ? obj.getClass() : type;
                if (runtimeType != type) {
                    ValueAdapter runtimeAdapter = ((AdapterRegistry) this.secondary).getAdapter(new TypeKey(runtimeType));
                    // If the registry only offers a FallbackAdapter for the runtime class, the
                    // declared delegate is kept unless it is also a FallbackAdapter once
                    // unwrapped.
                    if (runtimeAdapter instanceof FallbackAdapter) {
                        // unwrap deferred adapters to find the actual delegate
                        ValueAdapter unwrapped;
                        ValueAdapter next;
                        // Follows DeferredAdapter links until it reaches a non-deferred adapter. A
                        // link that points to itself ends the loop, and an unresolved link calls
                        // Checks.fail.
                        for (unwrapped = delegate; unwrapped instanceof DeferredAdapter; unwrapped = next) {
                            next = ((DeferredAdapter) unwrapped).delegate;
                            if (next == null) {
                                Checks.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
                                next = null;
                            }
                            if (next == unwrapped) {
                                break;
                            }
                        }
                        if (unwrapped instanceof FallbackAdapter) {
                            delegate = runtimeAdapter;
                        }
                    } else {
                        delegate = runtimeAdapter;
                    }
                }
                delegate.write(jsonWriter, obj);
                return;
            default:
                Enum constant = (Enum) obj;
                // A null constant writes JSON null. Otherwise the name recorded at construction is
                // written.
                jsonWriter.value(constant == null ? null : (String) ((HashMap) obj3).get(constant));
                return;
        }
    }
}
