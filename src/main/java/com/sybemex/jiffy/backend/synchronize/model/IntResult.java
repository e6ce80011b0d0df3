package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for IntResult.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class IntResult extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer result;

  /**
   * @return value or {@code null} for none
   */
  public Integer getResult() {
    // A plain JSON number, unlike the quoted string in LongResult. It is null when absent, and
    // unboxing to int then throws NullPointerException.
    return result;
  }

  /**
   * @param result result or {@code null} for none
   */
  public IntResult setResult(Integer result) {
    this.result = result;
    return this;
  }

  /**
   * Names other than result are kept as extra JSON entries.
   */
  @Override
  public IntResult set(String fieldName, Object value) {
    return (IntResult) super.set(fieldName, value);
  }

  @Override
  public IntResult clone() {
    return (IntResult) super.clone();
  }

}
