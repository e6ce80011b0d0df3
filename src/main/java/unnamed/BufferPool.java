/*
 * Hands out reusable byte and char arrays for four buffer types, each with a minimum size. A
 * stored array is returned and its slot cleared when it is big enough; otherwise a new array is
 * made and the slot is left as it was.
 */
package unnamed;

public final class BufferPool {

	public static final int[] BYTE_SIZES = new int[]{0x1f40, 0x1f40, 2000, 2000};
	public static final int[] CHAR_SIZES = new int[]{4000, 4000, 200, 200};
	public final byte[][] byteBuffers = new byte[4][];
	public final char[][] charBuffers = new char[4][];

	public final byte[] takeByteBuffer(int bufType) {
		int size = BYTE_SIZES[bufType];
		if (size <= 0) {
			size = 0;
		}
		byte[][] byteBuffers = this.byteBuffers;
		byte[] bb = byteBuffers[bufType];
		if ((bb == null) || (bb.length < size)) {
			return (new byte[size]);
		}
		else {
			byteBuffers[bufType] = null;
			return bb;
		}
	}

	public final char[] takeCharBuffer(int bufType, int bufSize) {
		int size = CHAR_SIZES[bufType];
		// The requested size is used only when it is at least the type's minimum, so bufType 2
		// with bufSize 150 gives 200.
		if (bufSize >= size) {
			size = bufSize;
		}

		char[][] charBuffers = this.charBuffers;
		char[] cb = charBuffers[bufType];
		if ((cb == null) || (cb.length < size)) {
			return (new char[size]);
		}
		else {
			charBuffers[bufType] = null;
			return cb;
		}
	}
}
