package com.sybemex.jiffy.backend.registration.model;

/**
 * Model definition for BooleanResult.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the registration.
 * </p>
 *
 */
public final class BooleanResult extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean result;

  /**
   * @return value or {@code null} for none
   */
  public Boolean getResult() {
    // Null when the response had no result key. Unboxing to boolean, as in if (getResult()), then
    // throws NullPointerException.
    return result;
  }

  /**
   * @param result result or {@code null} for none
   */
  public BooleanResult setResult(Boolean result) {
    this.result = result;
    return this;
  }

  /**
   * Names other than result are kept as extra JSON entries.
   */
  @Override
  public BooleanResult set(String fieldName, Object value) {
    return (BooleanResult) super.set(fieldName, value);
  }

  @Override
  public BooleanResult clone() {
    return (BooleanResult) super.clone();
  }

}
