/*
 * UTF-8 helpers over strings and byte arrays: encodedLength counts the bytes a string needs,
 * encodeUtf8 writes them into a buffer window, and partialIsValidUtf8 combines the bytes of an
 * incomplete sequence into one int. Unpaired surrogates throw InvalidSurrogateException from both
 * the counter and the encoder. EMPTY_REGISTRY is one Utf8Processor created when the class loads.
 */
package unnamed;

public abstract class Utf8 {
	public final static Utf8Processor EMPTY_REGISTRY;
	static {
		if (MemorySupport.arrayAccessAvailable && MemorySupport.bufferAccessAvailable) {
			int level = MemoryAccess.DEFAULT_INDEX;
		}
		EMPTY_REGISTRY = new Utf8Processor();
	}
	
	public static int partialIsValidUtf8(byte[] buf, int start, int limit) {
		// Precondition: start is at least 1, since buf[start - 1] is the lead byte, and limit -
		// start is 0, 1 or 2, the count of following bytes; anything else throws AssertionError.
		// The result is -1 when the lead is above -12 (signed 0xF4) or a following byte is above
		// -65 (signed 0xBF); otherwise the bytes are combined, each next one shifted 8 bits
		// further.
		int first = buf[start - 1], remaining = limit - start;
		if (remaining == 0) {
			return first > -12 ? -1 : first;
		} else if (remaining == 1) {
			remaining = buf[start];
			return first > -12 || remaining > -65 ? -1 : (first ^ remaining << 8);
		} else if (remaining == 2) {
            byte b2 = buf[start];
    		byte b3 = buf[start + 1];
    		return first > -12 || b2 > -65 || b3 > -65 ? -1 : (first ^ b2 << 8 ^ b3 << 16);
        } else {
        	throw new AssertionError();
        }
	}
	public static int encodeUtf8(String input, byte[] buf, int curByte, int limit) {
		int length = input.length();
		// limit is a byte count from curByte, not an end index, so writing stops before curByte +
		// limit; the return value is the index just past the last byte written.
		int end = limit + curByte;
		int j;
		// ASCII fast path
		for (j = 0; j < length; j++) {
			int index = j + curByte;
			if (index >= end) {
				break;
			}
			char high = input.charAt(j);
			if (high >= '\u0080') {
				break;
			}
			buf[index] = (byte) high;
		}
		// All-ASCII input returns here, one byte per char.
		if (j == length) {
			return curByte + length;
		}
		int pos = curByte + j;
		for (; j < length; j++) {
			char high2 = input.charAt(j);
			if (high2 < '\u0080' && pos < end) {
				buf[pos] = (byte) high2;
				pos++;
			} else if (high2 < '\u0800' && pos <= end - 2) {
				int next = pos + 1;
				// Two-byte form: 0x3c0 becomes 0xC0 after the byte cast; for 'é' (0xE9) this
				// writes 0xC3 then 0xA9.
				buf[pos] = (byte) (high2 >>> 6 | 0x3c0);
				pos += 2;
				buf[next] = (byte) (high2 & 0x3f | 0x80);
			} else {
				// Surrogates and a lack of room for three bytes both land here. A valid pair with
				// four bytes free becomes a four-byte sequence and skips the low half; an unpaired
				// surrogate throws InvalidSurrogateException; any other shortage throws
				// ArrayIndexOutOfBoundsException naming the char and position.
				if (high2 >= '\ud800' && high2 <= '\udfff' || pos > end - 3) {
					if (pos <= end - 4) {
						int j2 = j + 1;
						if (j2 != input.length()) {
							char low = input.charAt(j2);
							if (Character.isSurrogatePair(high2, low)) {
								int codePoint = Character.toCodePoint(high2, low);
								buf[pos] = (byte) (codePoint >>> 18 | 0xf0);
								buf[pos + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
								int last = pos + 3;
								buf[pos + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
								pos += 4;
								buf[last] = (byte) (codePoint & 0x3f | 0x80);
								j = j2;
								continue;
							}
							j = j2;
						}
						throw new InvalidSurrogateException(--j, length);
					}
					if (high2 >= '\ud800' && high2 <= '\udfff') {
						int j2 = j + 1;
						if (j2 == input.length() || !Character.isSurrogatePair(high2, input.charAt(j2))) {
							throw new InvalidSurrogateException(j, length);
						}
					}
					StringBuilder sb = new StringBuilder("Failed writing ");
					sb.append(high2);
					sb.append(" at index ");
					sb.append(pos);
					throw new ArrayIndexOutOfBoundsException(sb.toString());
				}
				// Three-byte form for the remaining non-surrogate chars from 0x800 up, led by 0xE0
				// after the byte cast.
				buf[pos] = (byte) (high2 >>> 12 | 0x1e0);
				int last = pos + 2;
				buf[pos + 1] = (byte) (high2 >>> 6 & 0x3f | 0x80);
				pos += 3;
				buf[last] = (byte) (high2 & 0x3f | 0x80);
			}
		}
		return pos;
	}
	public static int encodedLength(String input) {
		int length = input.length();
		int extra = 0;
		int j;
		// Skips the ASCII prefix, which adds nothing beyond length.
		for (j = 0; j < length && input.charAt(j) < '\u0080'; j++) {}
		int min = length;
		while (j < length) {
			char c = input.charAt(j);
			if (c < '\u0800') {
				// (127 - c) >>> 31 is 1 for c above 127 and 0 otherwise, so each two-byte char
				// adds one byte to length. Example: "aé€" gives 3 + 1 + 2 = 6.
				min += 127 - c >>> 31;
				j++;
				continue;
			}
			// From the first char of 0x800 or more this inner loop finishes the string, adding 2
			// per such char; a surrogate pair adds 2 and skips its low half, giving 4 bytes for
			// two chars, and a lone surrogate throws.
			int total = input.length();
			for (; j < total; j++) {
				char charAt2 = input.charAt(j);
				if (charAt2 < '\u0800') {
					extra += 127 - charAt2 >>> 31;
				} else {
					extra += 2;
					if (charAt2 >= '\ud800' && charAt2 <= '\udfff') {
						if (Character.codePointAt(input, j) < 65536) {
							throw new InvalidSurrogateException(j, total);
						}
						j++;
					}
				}
			}
			min += extra;
			break;
		}
		// An int sum that wrapped past its maximum shows up as a value below length; the message
		// adds 2^32 to report the true size.
		if (min < length) {
			StringBuilder sb = new StringBuilder("UTF-8 length does not fit in int: ");
			sb.append(min + 0x100000000L);
			throw new IllegalArgumentException(sb.toString());
		} else {
			return min;
		}
	}
}
