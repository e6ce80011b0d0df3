package com.sybemex.jiffy.backend.purchases.model;

/**
 * Model definition for JiffyPurchase.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the purchases.
 * </p>
 *
 */
public final class JiffyPurchase extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String itemId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long lastChanged;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long lastSyncTimeStamp;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String orderId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long purchaseTime;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String purchaseToken;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String status;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String userId;

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * @param deviceId deviceId or {@code null} for none
   */
  public JiffyPurchase setDeviceId(String deviceId) {
    // Returns this so calls can chain. A null value leaves the key out when the object is written.
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getItemId() {
    return itemId;
  }

  /**
   * @param itemId itemId or {@code null} for none
   */
  public JiffyPurchase setItemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getLastChanged() {
    // Parsed from a quoted JSON string because of @JsonString, so "42" becomes 42L. Sending the
    // digits as text stops JSON readers that hold numbers as doubles from rounding values above
    // 2^53.
    return lastChanged;
  }

  /**
   * @param lastChanged lastChanged or {@code null} for none
   */
  public JiffyPurchase setLastChanged(Long lastChanged) {
    this.lastChanged = lastChanged;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getLastSyncTimeStamp() {
    // Uses the same string encoding as lastChanged. It is null when the key was absent, so
    // unboxing to long throws NullPointerException.
    return lastSyncTimeStamp;
  }

  /**
   * @param lastSyncTimeStamp lastSyncTimeStamp or {@code null} for none
   */
  public JiffyPurchase setLastSyncTimeStamp(Long lastSyncTimeStamp) {
    this.lastSyncTimeStamp = lastSyncTimeStamp;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getOrderId() {
    return orderId;
  }

  /**
   * @param orderId orderId or {@code null} for none
   */
  public JiffyPurchase setOrderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getPurchaseTime() {
    // Also sent as a quoted string, so 42L is written as "42".
    return purchaseTime;
  }

  /**
   * @param purchaseTime purchaseTime or {@code null} for none
   */
  public JiffyPurchase setPurchaseTime(Long purchaseTime) {
    this.purchaseTime = purchaseTime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPurchaseToken() {
    return purchaseToken;
  }

  /**
   * @param purchaseToken purchaseToken or {@code null} for none
   */
  public JiffyPurchase setPurchaseToken(String purchaseToken) {
    this.purchaseToken = purchaseToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getStatus() {
    return status;
  }

  /**
   * @param status status or {@code null} for none
   */
  public JiffyPurchase setStatus(String status) {
    this.status = status;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserId() {
    return userId;
  }

  /**
   * @param userId userId or {@code null} for none
   */
  public JiffyPurchase setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  @Override
  public JiffyPurchase set(String fieldName, Object value) {
    return (JiffyPurchase) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps the runtime class, which is final here.
   */
  @Override
  public JiffyPurchase clone() {
    return (JiffyPurchase) super.clone();
  }

}
