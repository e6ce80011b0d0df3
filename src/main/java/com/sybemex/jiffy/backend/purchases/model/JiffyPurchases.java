package com.sybemex.jiffy.backend.purchases.model;

/**
 * Model definition for JiffyPurchases.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the purchases.
 * </p>
 *
 */
public final class JiffyPurchases extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<JiffyPurchase> list;

  static {
    // creates and caches the null placeholder instance of JiffyPurchase
    com.google.api.client.util.Data.nullOf(JiffyPurchase.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @param deviceId deviceId or {@code null} for none
   */
  public JiffyPurchases setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<JiffyPurchase> getList() {
    // Returns the stored list itself, so edits to it change what this object serializes. A JSON
    // null element appears as the cached placeholder, detectable with Data.isNull, not as a Java
    // null.
    return list;
  }

  /**
   * @param list list or {@code null} for none
   */
  public JiffyPurchases setList(java.util.List<JiffyPurchase> list) {
    // Stores the caller's list by reference without copying it.
    this.list = list;
    return this;
  }

  @Override
  public JiffyPurchases set(String fieldName, Object value) {
    return (JiffyPurchases) super.set(fieldName, value);
  }

  @Override
  public JiffyPurchases clone() {
    return (JiffyPurchases) super.clone();
  }

}
