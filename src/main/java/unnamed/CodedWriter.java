package unnamed;

/** Sizes of protobuf wire encodings. */
public final class CodedWriter {
    private CodedWriter() {
    }

    /** The number of bytes that value takes as an unsigned varint (1 to 5). */
    public static int varintSize(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }
}
