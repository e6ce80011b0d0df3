/*
 * Renders a MessageData as indented text-format lines by reflecting over the message's declared
 * methods. appendMessage pairs getters with setters and has-methods to decide which fields are
 * present, then hands each name and value to appendField. appendField flattens lists and maps,
 * converts the name to snake_case and calls back into appendMessage for nested messages, two
 * spaces deeper. appendIndent writes indentation from the shared SPACES buffer. Unknown fields are
 * printed last, under their numeric field numbers.
 */
package unnamed;

import text.TextEncoding;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Converts a {@link MessageData} to human readable text, using snake_case names derived
 *  from the message's getters. */
public abstract class TextFormatPrinter {

  /**
   * Eighty blanks, filled once in the static block and copied in slices by appendIndent.
   */
  public static final char[] SPACES = new char[80];
  static {
    Arrays.fill(SPACES, ' ');
  }

  /**
   * Every leaf value starts on a new line at the given indent. A List or Map is not printed
   * itself; each element or entry is printed under the same name, so a repeated field gives one
   * line per element.
   */
  @SuppressWarnings("unchecked")
  public static void appendField(
      final StringBuilder builder, final int indent, String name, final Object value) {
    if (value instanceof List<?>) {
      List<?> list = (List<?>) value;
      for (Object entry : list) {
        TextFormatPrinter.appendField(builder, indent, name, entry);
      }
    }
    else if (value instanceof Map<?, ?>) {
      Map<?, ?> map = (Map<?, ?>) value;
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        TextFormatPrinter.appendField(builder, indent, name, entry);
      }
    } else {
      builder.append('\n');
      TextFormatPrinter.appendIndent(indent, builder);
      // Converts the name to snake_case, e.g. "FooBar" becomes "foo_bar"; an empty name is printed
      // unchanged.
      if (!name.isEmpty()) {
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(Character.toLowerCase(name.charAt(0)));
        for (int i = 1; i < name.length(); i++) {
          char ch = name.charAt(i);
          if (Character.isUpperCase(ch)) {
            // Insert _ before each upper case letter
            nameBuilder.append("_");
          }
          nameBuilder.append(Character.toLowerCase(ch));
        }
        name = nameBuilder.toString();
      }
      builder.append(name);
      if (value instanceof String) {
        builder.append(": \"");
        String text = (String) value;
        // Strings are encoded with TextEncoding.CHARSET and escaped as bytes, the same way as
        // ByteSequence values.
        builder.append(AppPreferences.escapeBytes(text.isEmpty() ? ByteSequence.EMPTY
            : new LiteralByteSequence(text.getBytes(TextEncoding.CHARSET))));
        builder.append('"');
      } else if (value instanceof ByteSequence) {
        builder.append(": \"");
        builder.append(AppPreferences.escapeBytes((ByteSequence) value));
        builder.append('"');
      } else if (value instanceof MessageData) {
        builder.append(" {");
        TextFormatPrinter.appendMessage((MessageData) value, builder, indent + 2);
        builder.append("\n");
        TextFormatPrinter.appendIndent(indent, builder);
        builder.append("}");
      } else if (value instanceof Map.Entry<?, ?>) {
        builder.append(" {");
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
        TextFormatPrinter.appendField(builder, indent + 2, "key", entry.getKey());
        TextFormatPrinter.appendField(builder, indent + 2, "value", entry.getValue());
        builder.append("\n");
        TextFormatPrinter.appendIndent(indent, builder);
        builder.append("}");
      } else {
        builder.append(": ");
        builder.append(value);
      }
    }
  }

  /**
   * Appends the indent in chunks of at most 80 spaces, e.g. 170 appends 80, then 80, then 10. Zero
   * or a negative indent appends nothing.
   */
  public static void appendIndent(int indent, StringBuilder builder) {
    while (indent > 0) {
      int len = (indent > SPACES.length ? SPACES.length : indent);
      builder.append(SPACES, 0, len);
      indent -= len;
    }
  }

  public static void appendMessage(
      final MessageData message, final StringBuilder builder, final int indent) {
    HashSet<String> setters = new HashSet<>();
    HashMap<String, Method> has = new HashMap<>();
    // The TreeMap keeps getters sorted by name, so fields print in alphabetical order of their
    // getter names.
    TreeMap<String, Method> getters = new TreeMap<>();
    for (Method method : message.getClass().getDeclaredMethods()) {
      // Names shorter than 3 characters cannot carry a set, has or get prefix.
      if (Modifier.isStatic(method.getModifiers()) || (method.getName().length() < 3)) {
        continue;
      }
      if (method.getName().startsWith("set")) {
        setters.add(method.getName());
      } else if (Modifier.isPublic(method.getModifiers())) {
        // Only public no-argument has and get methods are kept, while setters of any visibility
        // and arity are recorded.
        if (method.getParameterTypes().length != 0) {
          continue;
        }
        if (method.getName().startsWith("has")) {
          has.put(method.getName(), method);
        } else if (method.getName().startsWith("get")) {
          getters.put(method.getName(), method);
        }
      }
    }
    for (Map.Entry<String, Method> setter : getters.entrySet()) {
      String name = setter.getKey().substring(3);
      // Repeated fields: getFooList returning List prints as foo, with one line per element.
      // OrBuilderList getters and a bare getList are skipped.
      if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
        Method getter = setter.getValue();
        if (getter != null && getter.getReturnType().equals(List.class)) {
          name = name.substring(0, name.length() - 4);

          Object value = MessageData.invoke(getter, message);
          TextFormatPrinter.appendField(builder, indent, name, value);
          continue;
        }
      }
      // Map fields: a public, non-deprecated getFooMap returning Map prints as foo.
      if (name.endsWith("Map") && !name.equals("Map")) {
        Method getter = setter.getValue();
        if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(
            Deprecated.class) &&
            Modifier.isPublic(getter.getModifiers())) {
          name = name.substring(0, name.length() - 3);

          Object value = MessageData.invoke(getter, message);
          TextFormatPrinter.appendField(builder, indent, name, value);
          continue;
        }
      }
      // Any other getter counts as a field only when a matching setter exists.
      if (!setters.contains("set" + name)) {
        continue;
      }
      // Skips getFooBytes when getFoo also exists, so a field that has both views prints once.
      if (name.endsWith("Bytes") && getters.containsKey("get" + name.substring(0, name.length() - 5))) {
        continue;
      }
      Method getter = setter.getValue();
      Method hasGetter = has.get("has" + name);
      if (getter == null) {
        continue;
      }
      Object value = MessageData.invoke(getter, message);
      boolean isSet;
      // Without a has-method, a field counts as set only when it differs from its type's default:
      // false, zero, an empty string or byte sequence, enum ordinal 0, or a message identical to
      // dynamicMethod(6). Other types always count as set.
      if (hasGetter == null) {
        if (value instanceof Boolean) {
          isSet = (Boolean) value;
        } else if (value instanceof Integer) {
          isSet = (Integer) value != 0;
        } else if (value instanceof Long) {
          isSet = (Long) value != 0L;
        } else if (value instanceof Float) {
          // Raw bits are compared, so -0.0 counts as set while +0.0 does not.
          isSet = Float.floatToRawIntBits(((Float) value).floatValue()) != 0;
        } else if (value instanceof Double) {
          isSet = Double.doubleToRawLongBits(((Double) value).doubleValue()) != 0;
        } else if (value instanceof String) {
          isSet = !value.equals("");
        } else if (value instanceof ByteSequence) {
          isSet = !value.equals(ByteSequence.EMPTY);
        } else if (value instanceof MessageLite2) {
          isSet = (value != ((MessageData) value).dynamicMethod(6));
        } else if (value instanceof Enum<?>) {
          isSet = (((Enum) value).ordinal() != 0);
        } else {
          isSet = true;
        }
      } else {
        isSet = (Boolean) MessageData.invoke(hasGetter, message);
      }
      if (!isSet) {
        continue;
      }
      TextFormatPrinter.appendField(builder, indent, name, value);
    }

    UnknownFields fields = message.unknownFields;
    if (fields != null) {
      for (int i = 0; i < fields.count; i++) {
        Object value = fields.values[i];
        // The low 3 bits of a tag hold the wire type, so the shift leaves the field number; e.g.
        // tag 26 prints as 3.
        TextFormatPrinter.appendField(builder, indent, String.valueOf(fields.tags[i] >>> 3), value);
      }
    }
  }
}
