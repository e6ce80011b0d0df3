package net.ralmero;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import bytes.ImmutableBytes;
import checks.RangeChecks;
import encoding.HexDigits;
import text.TextEncoding;
import trace.ClickableBindings;

public final class ByteStrings {
  public int value;

  public ByteStrings(int i) {
    this.value = i;
  }

  public ByteStrings(int kind, int variant) {
    // Kinds 1 to 6 are kept as they are; any other kind becomes 0.
    this(kind >= 1 && kind <= 6 ? kind : 0);
  }

  /**
   * Binary-searches the sorted, newline-separated entries in {@code labels} for the entry equal to
   * {@code rules[labelIndex]}, {@code rules[labelIndex + 1]}, ... joined with dots. Returns that
   * entry, or null if there is none.
   */
  public static final String findSuffixRule(byte[] labels, byte[][] rules, int labelIndex) {
    // An empty labels array returns null without reading anything.
    int start = 0;
    int end = labels.length;
    while (start < end) {
      // Step back to the '\n' in front of the entry that holds the midpoint.
      int endOfPrevious;
      for (endOfPrevious = (start + end) / 2;
          endOfPrevious > -1 && labels[endOfPrevious] != '\n'; endOfPrevious--) {
      }
      int entryStart = endOfPrevious + 1;

      // Now look for the '\n' that ends the entry.
      int newline = entryStart + 1;
      // Starts one byte past entryStart, so entries must be non-empty and labels must end with
      // '\n'.
      while (labels[newline] != '\n') {
        newline++;
      }
      int length = newline - entryStart;

      int labelPos = labelIndex;
      boolean expectDot = false;
      int ruleLabelIndex = 0;
      int offset = 0;
      int compare;
      while (true) {
        int ruleByte;
        if (expectDot) {
          ruleByte = '.';
          expectDot = false;
        } else {
          // Masked to 0..255 so bytes compare unsigned, in the same order as the sorted list.
          ruleByte = rules[labelPos][ruleLabelIndex] & 0xff;
        }
        int labelByte = labels[entryStart + offset] & 0xff;
        compare = ruleByte - labelByte;
        if (compare != 0) {
          break;
        }
        offset++;
        ruleLabelIndex++;
        if (offset == length) {
          break; // No more characters in the entry.
        }
        if (rules[labelPos].length != ruleLabelIndex) {
          continue;
        }
        if (labelPos == rules.length - 1) {
          break; // No more characters in the rules.
        }
        // Move on to the next rule, which is separated from this one by a dot.
        labelPos++;
        // Set to -1 because the increment after the dot brings it back to 0 for the next rule's
        // first byte.
        ruleLabelIndex = -1;
        expectDot = true;
      }

      if (compare < 0) {
        end = endOfPrevious; // Search the lower half.
      } else if (compare > 0) {
        start = newline + 1; // Search the upper half.
      } else {
        // The common prefix matches; only an equal number of remaining bytes is a full match.
        int labelBytesRemaining = length - offset;
        // Dots between the remaining rules are not counted. Entry "a" against rules {"a", "b"}
        // leaves 0 entry bytes and 1 rule byte, so the search moves up.
        int ruleBytesRemaining = rules[labelPos].length - ruleLabelIndex;
        for (int i = labelPos + 1; i < rules.length; i++) {
          ruleBytesRemaining += rules[i].length;
        }

        if (ruleBytesRemaining < labelBytesRemaining) {
          end = endOfPrevious;
        } else if (ruleBytesRemaining > labelBytesRemaining) {
          start = newline + 1;
        } else {
          return new String(labels, entryStart, length, StandardCharsets.UTF_8);
        }
      }
    }
    return null;
  }

  public static final ImmutableBytes decodeHex(String hex) {
    String decoded;
    // An odd length cannot form whole bytes, so "abc" is rejected.
    if (hex.length() % 2 != 0) {
      decoded = "Unexpected hex string: " + hex;
      throw new IllegalArgumentException(decoded.toString());
    }

    int length = hex.length() / 2;
    byte[] result = new byte[length];
    for (int i = 0; i < length; i++) {
      // The first digit of each pair is the high nibble: digit values 1 and 15 give (1 << 4) + 15
      // = 31.
      int d1 = HexDigits.decodeDigit(hex.charAt(i * 2)) << 4;
      int d2 = HexDigits.decodeDigit(hex.charAt(i * 2 + 1));

      result[i] = (byte) (d1 + d2);
    }
    return new ImmutableBytes(result);
  }

  public static final ImmutableBytes encodeUtf8(String string) {
    Charset charset = TextEncoding.charset;
    byte[] data = string.getBytes(charset);
    ImmutableBytes result = new ImmutableBytes(data);
    result.utf8 = string;
    return result;
  }

  public static final ImmutableBytes copyOf(byte[] data) {
    int endIndex = data.length;
    RangeChecks.checkBounds(data.length, 0, endIndex);
    RangeChecks.checkEndIndex(endIndex, data.length);
    // Copies the whole array, so later writes to data don't change the result.
    byte[] copy = Arrays.copyOfRange(data, 0, endIndex);
    return new ImmutableBytes(copy);
  }
}
