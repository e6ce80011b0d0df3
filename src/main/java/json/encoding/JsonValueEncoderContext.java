/*
 * Writes objects as JSON through an Android JsonWriter, choosing a form per value: null, numbers,
 * arrays, collections, string-keyed maps, encoders looked up by exact class, enums, and finally
 * the fallback encoder. Registered object encoders run inside a JSON object opened and closed
 * around them, while value encoders write one bare value back through this context's writeString
 * and writeBoolean. Named fields go through appendField, which honours ignoreNullValues before
 * delegating to appendValue, so nested values recurse through these two methods.
 */
package json.encoding;

import unnamed.NumberedEnum;

import android.util.Base64;
import android.util.JsonWriter;

import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Encoder context that writes JSON to a writer. */
public final class JsonValueEncoderContext
        implements EncoderContext, ValueEncoderContext {

  public final JsonWriter writer;

  /**
   * Set true by the constructor and final, so ensureOpen does not throw for contexts built here.
   */
  public final boolean open;

  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;
  public final boolean ignoreNullValues;

  public JsonValueEncoderContext(
          Writer output,
          HashMap objectEncoders,
          HashMap valueEncoders,
          MapEntryEncoder fallbackEncoder,
          boolean ignoreNullValues) {
    this.open = true;
    this.writer = new JsonWriter(output);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  @Override
  public EncoderContext add(FieldDescriptor field, Object value) throws IOException {
    // Takes the descriptor's name and defers to appendField, so the null-skipping rule applies to
    // every object field.
    return appendField(value, field.name);
  }

  @Override
  public ValueEncoderContext writeString(String value) throws IOException {
    ensureOpen();
    writer.value(value);
    return this;
  }

  @Override
  public ValueEncoderContext writeBoolean(boolean value) throws IOException {
    ensureOpen();
    writer.value(value);
    return this;
  }

  @Override
  public EncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException
  {
    String name = field.name;
    ensureOpen();
    writer.name(name);
    ensureOpen();
    writer.value(value);
    return this;
  }

  @Override
  public EncoderContext addDouble(FieldDescriptor field, double value) throws IOException
  {
    String name = field.name;
    ensureOpen();
    writer.name(name);
    ensureOpen();
    writer.value(value);
    return this;
  }

  @Override
  public EncoderContext addInt(FieldDescriptor field, int value) throws IOException
  {
    String name = field.name;
    ensureOpen();
    writer.name(name);
    ensureOpen();
    writer.value(value);
    return this;
  }

  @Override
  public EncoderContext addLong(FieldDescriptor field, long value) throws IOException
  {
    String name = field.name;
    ensureOpen();
    writer.name(name);
    ensureOpen();
    writer.value(value);
    return this;
  }

  @SuppressWarnings("unchecked")
  public final JsonValueEncoderContext appendValue(Object obj) throws IOException {
    // A null reached directly, such as an array element or collection item, is written as JSON
    // null even when ignoreNullValues is set; that flag only governs named fields in appendField.
    if (obj == null) {
      writer.nullValue();
      return this;
    }

    if (obj instanceof Number) {
      writer.value((Number) obj);
      return this;
    }

    if (obj.getClass().isArray()) {
      // A byte array becomes a single Base64 string without line breaks, not a JSON array of
      // numbers.
      if (obj instanceof byte[]) {
        ensureOpen();
        writer.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
        return this;
      }

      writer.beginArray();
      if (obj instanceof int[]) {
        for (int x : (int[]) obj) {
          writer.value(x);
        }
      } else if (obj instanceof long[]) {
        for (long x : (long[]) obj) {
          ensureOpen();
          writer.value(x);
        }
      } else if (obj instanceof double[]) {
        for (double x : (double[]) obj) {
          writer.value(x);
        }
      } else if (obj instanceof boolean[]) {
        for (boolean x : (boolean[]) obj) {
          writer.value(x);
        }
      } else if (obj instanceof Number[]) {
        for (Number x : (Number[]) obj) {
          appendValue(x);
        }
      } else {
        for (Object each : (Object[]) obj) {
          appendValue(each);
        }
      }
      writer.endArray();
      return this;
    }

    if (obj instanceof Collection) {
      writer.beginArray();
      Iterator iterator = ((Collection) obj).iterator();
      while (iterator.hasNext()) {
        appendValue(iterator.next());
      }
      writer.endArray();
      return this;
    }

    // Each key is cast to String; a key of another type raises a ClassCastException, rethrown as
    // EncodingException naming the key and its class.
    if (obj instanceof Map) {
      writer.beginObject();
      Iterator iterator = ((Map) obj).entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        Object key = entry.getKey();
        try {
          appendField(entry.getValue(), (String) key);
        } catch (ClassCastException e) {
          throw new EncodingException(
                  String.format(
                          "Only String keys are currently supported in maps, got %s of type %s instead.",
                          key, key.getClass()),
                  e);
        }
      }
      writer.endObject();
      return this;
    }

    // Lookup is by exact runtime class, so a subclass of a registered type does not match and
    // falls through to the later branches.
    ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
    if (encoder != null) {
      writer.beginObject();
      encoder.encode(obj, this);
      writer.endObject();
      return this;
    }

    ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(obj, this);
      return this;
    }

    // An enum with no registered encoder is written as an int if it is a NumberedEnum,
    // otherwise as its name().
    if (obj instanceof Enum) {
      if (obj instanceof NumberedEnum) {
        int number = ((NumberedEnum) obj).getCode();
        ensureOpen();
        writer.value(number);
      } else {
        String name = ((Enum<?>) obj).name();
        ensureOpen();
        writer.value(name);
      }
      return this;
    }

    // Reached only by objects matching none of the branches above; the fallback encoder writes
    // inside a JSON object just as a registered one does.
    writer.beginObject();
    fallbackEncoder.encode(obj, this);
    writer.endObject();
    return this;
  }

  public final JsonValueEncoderContext appendField(Object obj, String name) throws
          IOException {
    // With ignoreNullValues a null value omits both name and value; otherwise the name is written
    // followed by JSON null. Example: field "a" holding null yields nothing versus "a":null.
    if (ignoreNullValues) {
      if (obj != null) {
        ensureOpen();
        writer.name(name);
        appendValue(obj);
      }
    } else {
      ensureOpen();
      writer.name(name);
      if (obj == null) {
        writer.nullValue();
      } else {
        appendValue(obj);
      }
    }
    return this;
  }

  public final void ensureOpen() {
    if (!open) {
      throw new IllegalStateException(
              "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

}
