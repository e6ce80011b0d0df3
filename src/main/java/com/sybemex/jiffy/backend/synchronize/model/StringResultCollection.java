package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for StringResultCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class StringResultCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<StringResult> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<StringResult> getItems() {
    // Returns the held list itself, not a copy. It is null when the JSON had no items key, so
    // check it before iterating.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public StringResultCollection setItems(java.util.List<StringResult> items) {
    // Keeps the caller's reference, so later edits to that list are serialized too.
    this.items = items;
    return this;
  }

  @Override
  public StringResultCollection set(String fieldName, Object value) {
    return (StringResultCollection) super.set(fieldName, value);
  }

  @Override
  public StringResultCollection clone() {
    return (StringResultCollection) super.clone();
  }

}
