package app.receiver

import java.nio.ByteBuffer

/**
 * Reads the font tables of an emoji font from a buffer; source is the buffer.
 */
class ByteBufferReader(@JvmField val source: Any) {

    fun skipBytes(count: Int) {
        val buffer = source as ByteBuffer
        buffer.position(buffer.position() + count)
    }

    fun readUnsignedInt(): Long = (source as ByteBuffer).int.toLong() and 0xffffffffL
}
