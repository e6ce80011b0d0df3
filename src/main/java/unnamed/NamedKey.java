/*
 * Wraps one string key with null-tolerant equality and a matching hash.
 */
package unnamed;

import java.util.Arrays;

public final class NamedKey {

  public final String key;

  public NamedKey(String key) {
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (obj.getClass().equals(NamedKey.class)) {
      String otherKey = ((NamedKey) obj).key;
      String ownKey = this.key;
      boolean result;
      if (ownKey == otherKey) {
        result = true;
      } else if (ownKey == null) {
        result = false;
      } else {
        result = ownKey.equals(otherKey);
      }

      return result;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Hashes a one-element array, which gives 31 plus the key's hash, or 31 for a null key.
    return Arrays.hashCode(new Object[]{this.key});
  }

  @Override
  public final String toString() {
    return RpcErrorStyle.DEFAULT.format(this, false);
  }
}
