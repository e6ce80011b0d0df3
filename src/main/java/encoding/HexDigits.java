package encoding;

import unnamed.Analytics;

/** Hexadecimal digits. */
public final class HexDigits {
    private HexDigits() {
    }

    /** The value 0 to 15 of a hex digit (either case). */
    public static int decodeDigit(char c) {
        return Analytics.hexDigitToInt(c);
    }
}
