/*
 * Holds a key and the two values that were both given for it, and builds the duplicate-key error
 * message from them.
 */
package unnamed;

public final class KeyValueTriple {
    public final Object key;
    public final Object value;
    public final Object extra;

    public KeyValueTriple(Object key, Object value, Object extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Returns the exception instead of throwing it, so the caller does the throw. For key a, value
     * 1 and extra 2 the message reads "Multiple entries with same key: a=1 and a=2".
     */
    public final IllegalArgumentException duplicateKeyException() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        String secondKeyText = String.valueOf(this.key);
        String extraText = String.valueOf(this.extra);
        String message = StringHelper.builderOf("Multiple entries with same key: ", keyText, "=", valueText, " and ")
                .append(secondKeyText).append("=").append(extraText).toString();
        return new IllegalArgumentException(message);
    }
}
