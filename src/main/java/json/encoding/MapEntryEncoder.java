package json.encoding;

import app.encoding.EncoderContext;
import app.encoding.ObjectEncoder;
import app.fields.MapEntryFields;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Object encoder that, depending on its kind, either writes a map entry as its key and value fields
 * (kind 1) or rejects an object for which no encoder is registered (any other kind).
 */
public final class MapEntryEncoder implements ObjectEncoder {
  /**
   * Only kind 1 encodes. Any other kind rejects every object, so the kind-0 instance serves as the
   * fallback for types with no encoder.
   */
  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    switch (kind) {
      case 1:
        {
          Map.Entry entry = (Map.Entry) obj;
          EncoderContext context = (EncoderContext) ctx;
          Charset charset = MapEntryFields.CHARSET;
          Object key = entry.getKey();
          // The key is written before the value, so each entry comes out as its key field followed
          // by its value field.
          context.add(MapEntryFields.KEY_FIELD, key);
          context.add(MapEntryFields.VALUE_FIELD, entry.getValue());
          return;
        }
      default:
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
  }
}
