/*
 * Immutable pair of two strings, a key and a value.
 */
package unnamed;

public final class StringPair extends PairBase {
   public final String key;
   public final String value;

   public StringPair(String key, String value) {
      this.key = key;
      this.value = value;
   }
}
