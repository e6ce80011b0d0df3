/*
 * Holds an immutable pair of strings, a key and a value.
 */
package unnamed;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String str, String str2) {
        // A null value fails here with NullPointerException; the key is not checked.
        str2.getClass();
        this.key = str;
        this.value = str2;
    }
}
