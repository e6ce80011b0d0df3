/*
 * Receives field values by descriptor, with one method per kind of value. Each method returns an
 * EncoderContext so calls can chain, and any of them may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    EncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    EncoderContext addDouble(FieldDescriptor fieldDescriptor, double d) throws IOException;

    EncoderContext addInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    EncoderContext addLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
}
