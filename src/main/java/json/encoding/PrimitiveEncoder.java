/*
 * Casts the input by kind and forwards it to the context as one bare value, so the caller must
 * pair kind with matching input: kind 0 needs a String, any other kind a Boolean, or the cast
 * fails.
 */
package json.encoding;

import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

import java.io.IOException;

/** Value encoder for strings (kind 0) and booleans (any other kind). */
public final class PrimitiveEncoder implements ValueEncoder {
  public final int kind;

  public PrimitiveEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    switch (kind) {
      case 0:
        ((ValueEncoderContext) ctx).writeString((String) obj);
        return;
      default:
        ((ValueEncoderContext) ctx).writeBoolean((Boolean) obj);
        return;
    }
  }
}
