/*
 * Holds one shared Utf8Processor, built in the static initializer, and checks the trailing bytes
 * of an incomplete multi-byte sequence.
 */
package unnamed;

public abstract class Utf8Decoder {
    public static final Utf8Processor holder;

    static {
        if (MemorySupport.arrayAccessAvailable && MemorySupport.bufferAccessAvailable) {
            int i = MemoryAccess.DEFAULT_INDEX;
        }
        holder = new Utf8Processor();
    }

    // Packs the lead byte and up to two trailing bytes of an incomplete sequence into one int, or -1 if malformed.
    public static int partialCodePoint(byte[] bArr, int i, int i2) {
        byte b = bArr[i - 1];
        // i3 counts the trailing bytes after the lead at i - 1; only 0, 1 or 2 are accepted, and
        // any other count throws AssertionError. A lead above -12, or a trailing byte above -65,
        // compared as signed bytes, gives -1.
        int i3 = i2 - i;
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 == 2) {
                    byte b2 = bArr[i];
                    byte b3 = bArr[i + 1];
                    if (b > -12 || b2 > -65 || b3 > -65) {
                        return -1;
                    }
                    // XOR-combines the lead with the second byte shifted left 8 bits and the third
                    // shifted left 16 bits.
                    return (b3 << 16) ^ ((b ^ (b2 << 8)) ^ 0);
                }
                throw new AssertionError();
            }
            byte b4 = bArr[i];
            if (b > -12 || b4 > -65) {
                return -1;
            }
            return (b4 << 8) ^ (b ^ 0);
        }
        // With no trailing bytes, the lead itself is returned; since it is at most -12, it never
        // collides with the -1 error value.
        return b > -12 ? -1 : b;
    }
}
