package unnamed;

import java.io.IOException;

/**
 * Data key/value map that can be written as JSON through a {@link JsonTextFactory}.
 */
public class JsonDataMap extends KeyValueData {

  /**
   * The factory used to build a JSON string.
   */
  private JsonTextFactory jsonFactory;

  /**
   * The cast assumes the superclass clone returns an object of this runtime class.
   */
  @Override
  public JsonDataMap clone() {
    return (JsonDataMap) super.clone();
  }

  /**
   * Returns the JSON factory to use or {@code null} if unknown (in which case {@link #toString()}
   * will delegate to the superclass).
   */
  public final JsonTextFactory getFactory() {
    return jsonFactory;
  }

  /** Sets the JSON factory. */
  public final void setFactory(JsonTextFactory jsonFactory) {
    this.jsonFactory = jsonFactory;
  }

  /**
   * Returns a pretty-printed JSON string representation of this wrapper, or the superclass string
   * if no factory is set.
   */
  public String toPrettyString() throws IOException {
    return jsonFactory != null ? jsonFactory.toJsonString(this, true) : super.toString();
  }

  /** Returns a JSON string representation of this wrapper. */
  @Override
  public String toString() {
    try {
      // Without a factory the superclass text is returned, so output is not JSON.
      return jsonFactory != null ? jsonFactory.toJsonString(this, false) : super.toString();
    } catch (IOException e) {
      // toString cannot declare IOException, so the factory's failure is rethrown unchecked.
      throw ExceptionUtils.propagate(e);
    }
  }

  /**
   * Returns this so chained calls keep the JsonDataMap type.
   */
  @Override
  public JsonDataMap set(String fieldName, Object value) {
    super.set(fieldName, value);
    return this;
  }
}
