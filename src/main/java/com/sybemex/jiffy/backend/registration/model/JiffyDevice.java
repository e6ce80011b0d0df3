package com.sybemex.jiffy.backend.registration.model;

/**
 * Model definition for JiffyDevice.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the registration.
 * </p>
 *
 */
public final class JiffyDevice extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer androidVersion;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String deviceId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String deviceName;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer jiffyVersion;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long lastHeardFrom;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String messagingId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String messagingSystem;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String syncTask;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean syncing;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String userId;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean validated;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAndroidVersion() {
    // Null when absent, and unboxing to int then throws NullPointerException.
    return androidVersion;
  }

  /**
   * @param androidVersion androidVersion or {@code null} for none
   */
  public JiffyDevice setAndroidVersion(Integer androidVersion) {
    this.androidVersion = androidVersion;
    return this;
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
  public JiffyDevice setDeviceId(String deviceId) {
    // Each setter returns this, so several fields can be set in one chained expression.
    this.deviceId = deviceId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDeviceName() {
    return deviceName;
  }

  /**
   * @param deviceName deviceName or {@code null} for none
   */
  public JiffyDevice setDeviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getJiffyVersion() {
    return jiffyVersion;
  }

  /**
   * @param jiffyVersion jiffyVersion or {@code null} for none
   */
  public JiffyDevice setJiffyVersion(Integer jiffyVersion) {
    this.jiffyVersion = jiffyVersion;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getLastHeardFrom() {
    // This is the only field here sent as a quoted JSON string, because of @JsonString, so "42"
    // parses to 42L. androidVersion and jiffyVersion stay plain numbers.
    return lastHeardFrom;
  }

  /**
   * @param lastHeardFrom lastHeardFrom or {@code null} for none
   */
  public JiffyDevice setLastHeardFrom(Long lastHeardFrom) {
    // A null value drops the key from the serialized JSON rather than writing a JSON null.
    this.lastHeardFrom = lastHeardFrom;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMessagingId() {
    return messagingId;
  }

  /**
   * @param messagingId messagingId or {@code null} for none
   */
  public JiffyDevice setMessagingId(String messagingId) {
    this.messagingId = messagingId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMessagingSystem() {
    return messagingSystem;
  }

  /**
   * @param messagingSystem messagingSystem or {@code null} for none
   */
  public JiffyDevice setMessagingSystem(String messagingSystem) {
    this.messagingSystem = messagingSystem;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSyncTask() {
    // syncTask is plain text, with no format checked on read or write.
    return syncTask;
  }

  /**
   * @param syncTask syncTask or {@code null} for none
   */
  public JiffyDevice setSyncTask(String syncTask) {
    this.syncTask = syncTask;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSyncing() {
    // Holds true, false, or null when the key was missing. Boolean.TRUE.equals(getSyncing())
    // treats missing as false without throwing.
    return syncing;
  }

  /**
   * @param syncing syncing or {@code null} for none
   */
  public JiffyDevice setSyncing(Boolean syncing) {
    this.syncing = syncing;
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
  public JiffyDevice setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getValidated() {
    // Works the same way as syncing, so a direct unbox of a missing value throws
    // NullPointerException.
    return validated;
  }

  /**
   * @param validated validated or {@code null} for none
   */
  public JiffyDevice setValidated(Boolean validated) {
    this.validated = validated;
    return this;
  }

  @Override
  public JiffyDevice set(String fieldName, Object value) {
    return (JiffyDevice) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps the runtime class.
   */
  @Override
  public JiffyDevice clone() {
    return (JiffyDevice) super.clone();
  }

}
