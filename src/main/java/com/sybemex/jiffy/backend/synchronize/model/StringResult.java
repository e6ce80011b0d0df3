package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for StringResult.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class StringResult extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String result;

  /**
   * @return value or {@code null} for none
   */
  public String getResult() {
    // Null when the key was absent, which differs from a present but empty string.
    return result;
  }

  /**
   * @param result result or {@code null} for none
   */
  public StringResult setResult(String result) {
    this.result = result;
    return this;
  }

  /**
   * The name result sets the field, and any other name is kept as an extra JSON key.
   */
  @Override
  public StringResult set(String fieldName, Object value) {
    return (StringResult) super.set(fieldName, value);
  }

  @Override
  public StringResult clone() {
    return (StringResult) super.clone();
  }

}
