package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for LongResult.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class LongResult extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long result;

  /**
   * @return value or {@code null} for none
   */
  public Long getResult() {
    // Sent as a quoted string because of @JsonString, so 64-bit values such as 9007199254740993
    // survive JSON readers that hold numbers as doubles.
    return result;
  }

  /**
   * @param result result or {@code null} for none
   */
  public LongResult setResult(Long result) {
    this.result = result;
    return this;
  }

  /**
   * Names other than result are kept as extra JSON entries.
   */
  @Override
  public LongResult set(String fieldName, Object value) {
    return (LongResult) super.set(fieldName, value);
  }

  @Override
  public LongResult clone() {
    return (LongResult) super.clone();
  }

}
