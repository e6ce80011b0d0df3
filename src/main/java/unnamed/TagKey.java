/*
 * Key made of a type code and an optional label, with two shared instances for types 2 and 3.
 * Equality depends on StringUtils.ordinalOf(type). For ordinal 0 the labels must also match, with
 * two nulls counting as equal. For ordinals 1 and 2 the type alone decides. For any other ordinal,
 * only the same instance is equal. hashCode mixes in the label only for ordinal 0, which matches
 * equals.
 */
package unnamed;

import java.util.Arrays;

public final class TagKey {
  public static final TagKey LABELED;
  public static final TagKey UNLABELED;
  public int type;
  public String label;

  static {
    // Both shared keys keep a null label, so for them equality rests on type alone or on null
    // labels matching.
    TagKey tagKey = new TagKey();
    tagKey.type = 2;
    LABELED = tagKey;
    tagKey = new TagKey();
    tagKey.type = 3;
    UNLABELED = tagKey;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o != null && o instanceof TagKey) {
        TagKey tagKey = (TagKey) o;
        int type = this.type;
        if (type == tagKey.type) {
          int ordinal = StringUtils.ordinalOf(type);
          if (ordinal != 0) {
            // Distinct keys whose ordinal is outside 0 to 2 are never equal, even with the same
            // type.
            if (ordinal != 1 && ordinal != 2) {
              return false;
            }
          } else {
            String label = this.label;
            String otherLabel = tagKey.label;
            if (label != otherLabel && (label == null || !label.equals(otherLabel))) {
              return false;
            }
          }
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int type = this.type;
    // Leaving the label out for other ordinals keeps keys that equals treats as equal on the same
    // hash.
    String label = StringUtils.ordinalOf(type) == 0 ? this.label : null;
    return Arrays.hashCode(new Object[] { StringUtils.nameOf(type), label });
  }

  @Override
  public final String toString() {
    // The text form comes from RpcErrorStyle.DEFAULT, not from the fields directly.
    return RpcErrorStyle.DEFAULT.format(this, false);
  }
}
