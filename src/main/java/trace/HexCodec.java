package trace;

import java.util.Arrays;

public abstract class HexCodec {
    public static final char[] HEX_DIGITS;

    static {
        // The first 256 entries hold the high-nibble digit of each byte value, the next 256 the low-nibble digit.
        char[] table = new char[512];
        int i = 0;
        for (int value = 0; value < 256; value++) {
            table[value] = "0123456789abcdef".charAt(value >>> 4);
            table[value | 0x100] = "0123456789abcdef".charAt(value & 0xf);
        }
        HEX_DIGITS = table;
        byte[] decoding = new byte[128];
        Arrays.fill(decoding, (byte) -1);
        for (; i < 16; i++) {
            decoding["0123456789abcdef".charAt(i)] = (byte) i;
        }
    }

    /**
     * Writes two lowercase hex digits at offset and offset + 1. Example: (byte) 0xAB gives value
     * 171, digits[171] = 'a' and digits[427] = 'b'.
     */
    public static void writeHexByte(byte b, char[] dest, int offset) {
        // Masking maps negative bytes into 0..255, so -1 reads index 255 instead of a negative
        // one.
        int value = b & 0xff;
        char[] digits = HEX_DIGITS;
        dest[offset] = digits[value];
        dest[offset + 1] = digits[value | 0x100];
    }

    // Writes the hex form of eight zero bytes starting at the given offset.
    public static void writeZeroBytes(char[] array, int i) {
        // The array needs 16 free chars from i, or ArrayIndexOutOfBoundsException is thrown.
        byte b = 0;
        writeHexByte((byte) b, array, i);
        writeHexByte((byte) b, array, i + 2);
        writeHexByte((byte) b, array, i + 4);
        writeHexByte((byte) b, array, i + 6);
        writeHexByte((byte) b, array, i + 8);
        writeHexByte((byte) b, array, i + 10);
        writeHexByte((byte) b, array, i + 12);
        writeHexByte((byte) b, array, i + 14);
    }
}
