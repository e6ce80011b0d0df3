package json.encoding;

import app.config.ConfigBuilder;
import app.encoding.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

/** Object used to configure the encoders for JSON output. */
public final class EncoderConfig implements ConfigBuilder {
  /**
   * By default an exception will be thrown if someone attempts to encode an object without
   * specifying an encoder for it.
   */
  public static final MapEntryEncoder unsupportedEncoder = new MapEntryEncoder(0);

  public static final PrimitiveEncoder primitiveEncoder = new PrimitiveEncoder(0);
  public static final PrimitiveEncoder boolEncoder = new PrimitiveEncoder(1);
  public static final TimestampEncoder timestampEncoder = new TimestampEncoder();

  /**
   * Each type sits in at most one of these two maps. Registering a type in one map removes it from
   * the other.
   */
  public final HashMap objectEncoders = new HashMap<>();
  public final HashMap valueEncoders = new HashMap<>();
  /**
   * The kind-0 MapEntryEncoder, which throws EncodingException for any object that reaches it.
   */
  public final MapEntryEncoder fallbackEncoder = unsupportedEncoder;
  public boolean ignoreNullValues = false;

  public EncoderConfig() {
    // Built-in types are value encoders, so they are written as bare JSON values rather than
    // wrapped in an object.
    valueEncoders.put(String.class, primitiveEncoder);
    objectEncoders.remove(String.class);
    valueEncoders.put(Boolean.class, boolEncoder);
    objectEncoders.remove(Boolean.class);
    valueEncoders.put(Date.class, timestampEncoder);
    objectEncoders.remove(Date.class);
  }

  public final ConfigBuilder registerEncoder(
          Class type, ObjectEncoder encoder) {
    objectEncoders.put(type, encoder);
    // Drops any built-in value encoder, so a type registered here is always written as an object.
    valueEncoders.remove(type);
    return this;
  }
}
