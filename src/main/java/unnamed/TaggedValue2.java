/*
 * Holds a type code with optional text, plus shared instances TWO to SIX whose type is set to 2 to
 * 6 and whose text stays null. equals first requires identical type codes, then asks
 * StringUtils.ordinal for the kind. Ordinals 1 to 5 are equal regardless of text, ordinal 0 also
 * compares text, and any other ordinal is unequal unless both sides are the same object. hashCode
 * mirrors this by hashing StringUtils.keyOf(type) with the text only for ordinal 0, so equal
 * values hash alike. toString hands formatting to RpcErrorStyle.ObjectFormatter.
 */
package unnamed;

import java.util.Arrays;

public final class TaggedValue2 {
    public static final TaggedValue2 SIX;
    public static final TaggedValue2 FIVE;
    public static final TaggedValue2 FOUR;
    public static final TaggedValue2 THREE;
    public static final TaggedValue2 TWO;
    public int type;
    public String text;

    static {
        final TaggedValue2 two;
        TWO = (two = new TaggedValue2());
        two.type = 2;
        final TaggedValue2 three;
        THREE = (three = new TaggedValue2());
        three.type = 3;
        final TaggedValue2 four;
        FOUR = (four = new TaggedValue2());
        four.type = 4;
        final TaggedValue2 five;
        FIVE = (five = new TaggedValue2());
        five.type = 5;
        final TaggedValue2 six;
        SIX = (six = new TaggedValue2());
        six.type = 6;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o != null && o instanceof TaggedValue2) {
                final TaggedValue2 other = (TaggedValue2) o;
                if (this.type == other.type) {
                    final int ordinal = StringUtils.ordinal(this.type);
                    if (ordinal != 0) {
                        return ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5;
                    }
                    // Only the first kind carries text that takes part in equality.
                    return this.text == other.text || (this.text != null && this.text.equals(other.text));
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{StringUtils.keyOf(this.type), StringUtils.ordinal(this.type) == 0 ? this.text : null});
    }

    @Override
    public final String toString() {
        return RpcErrorStyle.ObjectFormatter.format(this, false);
    }
}
