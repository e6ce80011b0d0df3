package app.emoji

import java.nio.ByteBuffer

/**
 * Where the emoji metadata of a font lies: its buffer, the data start, the table offset and the
 * group count.
 */
class EmojiMetadata {
    @JvmField
    var buffer: ByteBuffer? = null
    @JvmField
    var dataStart = 0
    @JvmField
    var tableOffset = 0
    @JvmField
    var groupCount = 0
}
