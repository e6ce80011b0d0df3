/*
 * Wraps numeric text as a Number that is parsed again on every conversion, while equality, hashing
 * and toString use the exact text rather than its numeric value.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
   public final String value;

   public StringNumber(String value) {
      this.value = value;
   }

   @Override
   public final double doubleValue() {
      return Double.parseDouble(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof StringNumber) {
         String otherValue = ((StringNumber)other).value;
         String ownValue = this.value;
         // Equality compares text, so "1.0" and "1" are unequal even though doubleValue gives the
         // same number for both.
         return ownValue == otherValue || ownValue.equals(otherValue);
      } else {
         return false;
      }
   }

   @Override
   public final float floatValue() {
      return Float.parseFloat(this.value);
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final int intValue() {
      String text = this.value;

      try {
         return Integer.parseInt(text);
      } catch (NumberFormatException e) {
         // Text outside int range but within long, such as "4294967297", parses as a long and is
         // narrowed to its low 32 bits, giving 1.
         long parsed;
         try {
            parsed = Long.parseLong(text);
         } catch (NumberFormatException e1) {
            // Text with a fraction, such as "12.7", goes through BigDecimal, whose intValue drops
            // the fraction, giving 12.
            return (new BigDecimal(text)).intValue();
         }
         return (int)parsed;
      }
   }

   @Override
   public final long longValue() {
      String text = this.value;

      try {
         return Long.parseLong(text);
      } catch (NumberFormatException e) {
         return (new BigDecimal(text)).longValue();
      }
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
