/*
 * Static helpers for string building and record code: null-aware equality, appending to builders,
 * a delimiter split that keeps empty parts, lenient integer parsing, and conversions between
 * 1-based codes and stored ordinals. Several methods are aliases: equals calls areEqual, and
 * finish and joinWith call closeWith, so a change to the target reaches every caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers, and the helpers for the 1-based state codes the records store (0 means no
 * state; the stored column holds the ordinal, code minus one).
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean areEqual(String first, String second, boolean ignoreCase) {
        // Two nulls compare equal and a null never equals a non-null. With first non-null, a null
        // second makes String.equals return false.
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return areEqual(first, second, ignoreCase);
    }

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String closeWith(StringBuilder builder, Object value, String close) {
        // The builder is changed in place, so a caller that reuses it afterwards sees the appended
        // text.
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, Object value, String close) {
        return closeWith(builder, value, close);
    }

    public static String joinWith(StringBuilder builder, Object value, String suffix) {
        return closeWith(builder, value, suffix);
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static StringBuilder newBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static String formatRange(int index, int size, String prefix, String suffix) {
        // For example, formatRange(3, 10, "Item ", ".") gives "Item 3 of 10.".
        return prefix + index + " of " + size + suffix;
    }

    /** value's distance from origin, scaled by factor and added to base. */
    public static float interpolate(float value, float origin, float factor, float base) {
        // For example, value 5, origin 2, factor 3 and base 1 give (5 - 2) * 3 + 1 = 10.
        return (value - origin) * factor + base;
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static boolean startsWithAt(int position, String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false rather than throwing when position is negative or prefix
        // runs past the end of text.
        return text.regionMatches(ignoreCase, position, prefix, 0, prefix.length());
    }

    /** Splits text at each occurrence of any of the delimiters, keeping empty parts. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        String source = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        int position = 0;
        while (position < source.length()) {
            String found = null;
            // Delimiters are tried in array order at each position, so the first match listed
            // wins. Empty delimiters are skipped because they would match everywhere without
            // moving position.
            for (String delimiter : delimiters) {
                if (!delimiter.isEmpty() && source.startsWith(delimiter, position)) {
                    found = delimiter;
                    break;
                }
            }
            if (found == null) {
                position++;
            } else {
                parts.add(source.substring(start, position));
                position += found.length();
                start = position;
            }
        }
        // The tail is always added, so "a,,b" split on "," gives ["a", "", "b"], a trailing
        // delimiter gives a final empty part, and empty text gives one empty string.
        parts.add(source.substring(start));
        return parts;
    }

    public static Integer toIntOrNull(String text) {
        try {
            // Integer.valueOf throws NumberFormatException for null as well as for malformed text,
            // so both give null.
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isMode(int mode, int other) {
        return mode == other;
    }

    public static boolean matches(int code, int other) {
        return code == other;
    }

    public static boolean same(int code, int other) {
        return code == other;
    }

    /** The name an edit mode code is saved under. */
    public static String modeName(int mode) {
        switch (mode) {
            case 1:
                return "ADD";
            case 2:
                return "EDIT";
            case 3:
                return "CREATE_BREAK";
            default:
                return null;
        }
    }

    public static int ordinal(int code) {
        // Code 1 maps to ordinal 0, and code 0, which means no state, gives -1.
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return code - 1;
    }

    public static int typeOf(int code) {
        return code - 1;
    }

    public static int rowStateCode(int code) {
        return code - 1;
    }

    public static String nameOf(int code) {
        return String.valueOf(code);
    }

    public static String keyOf(int code) {
        return String.valueOf(code);
    }

    /** The codes 1 to count, in order, indexed by ordinal. */
    public static int[] values(int count) {
        return range(count);
    }

    public static int[] range(int count) {
        // range(3) gives {1, 2, 3}, so codes[ordinal] returns the code. A negative count throws
        // NegativeArraySizeException.
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
