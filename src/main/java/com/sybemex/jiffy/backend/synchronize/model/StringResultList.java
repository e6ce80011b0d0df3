package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for StringResultList.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class StringResultList extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<StringResult> list;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<StringResult> getList() {
    // Has the same element type as StringResultCollection but uses the key list, not items. JSON
    // that uses items parses here with list left null.
    return list;
  }

  /**
   * @param list list or {@code null} for none
   */
  public StringResultList setList(java.util.List<StringResult> list) {
    // Stores the caller's list by reference.
    this.list = list;
    return this;
  }

  @Override
  public StringResultList set(String fieldName, Object value) {
    return (StringResultList) super.set(fieldName, value);
  }

  @Override
  public StringResultList clone() {
    return (StringResultList) super.clone();
  }

}
