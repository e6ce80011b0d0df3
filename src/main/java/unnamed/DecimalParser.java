/*
 * Converts runs of decimal characters in a char array into numbers. BigDecimal values come from
 * the library constructor, and a failure is rethrown with a message that quotes the rejected text.
 * int and long values are built by direct digit arithmetic with no validation. parseLong builds on
 * parseDigits by splitting the run into a head and a nine-digit tail.
 */
package unnamed;

import java.math.BigDecimal;

public abstract class DecimalParser {
   public static final String minLongDigits = String.valueOf(Long.MIN_VALUE).substring(1);
   public static final String maxLongString = String.valueOf(Long.MAX_VALUE);

   public static BigDecimal parseBigDecimal(char[] chars, int offset, int length) {
      StringBuilder message = new StringBuilder("Value \"");

      BigDecimal result;
      try {
         BigDecimal parsed = new BigDecimal(chars, offset, length);
         result = parsed;
      } catch (NumberFormatException e) {
         String text = new String(chars, offset, length);
         message.append(text).append("\" can not be represented as BigDecimal");
         throw new NumberFormatException(message.toString());
      }

      return result;
   }

   // Parses up to nine decimal digits without bounds or sign checks.
   public static int parseDigits(char[] chars, int offset, int length) {
      // Subtracting 48, the code of '0', turns each character into its digit value. Runs longer
      // than four fold five digits first: "12345" gives 1, 12, 123, 1234, then 12345.
      int value = chars[offset] - 48;
      if (length > 4) {
         int partial = (chars[offset + 1] - 48 + value * 10) * 10;
         partial = (chars[offset + 2] - 48 + partial) * 10;
         partial = (chars[offset + 3] - 48 + partial) * 10;
         int next = offset + 4;
         value = partial + (chars[next] - 48);
         length -= 4;
         if (length > 4) {
            partial = (chars[offset + 5] - 48 + value * 10) * 10;
            partial = (chars[offset + 6] - 48 + partial) * 10;
            partial = (chars[offset + 7] - 48 + partial) * 10;
            offset += 8;
            return chars[offset] - 48 + partial;
         }
         offset = next;
      }

      if (length > 1) {
         int twoDigits = chars[offset + 1] - 48 + value * 10;
         if (length > 2) {
            int threeDigits = chars[offset + 2] - 48 + twoDigits * 10;
            if (length > 3) {
               return chars[offset + 3] - 48 + threeDigits * 10;
            }
            return threeDigits;
         }
         return twoDigits;
      }

      return value;
   }

   public static long parseLong(char[] chars, int offset, int length) {
      int headLength = length - 9;
      // The last nine digits form the low part and the rest the high part, widened to long before
      // multiplying. For example, "12345678901" gives 12 * 1000000000 + 345678901.
      return parseDigits(chars, offset, headLength) * 1000000000L + parseDigits(chars, offset + headLength, 9);
   }
}
