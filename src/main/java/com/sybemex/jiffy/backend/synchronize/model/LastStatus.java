package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for LastStatus.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class LastStatus extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.json.JsonString
  @com.google.api.client.util.Key
  private Long lastKnowTimeStamp;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String syncTask;

  /**
   * @return value or {@code null} for none
   */
  public Long getLastKnowTimeStamp() {
    // Read from a quoted JSON string because of @JsonString, so "42" parses to 42L. It is null
    // when absent, so unboxing to long throws NullPointerException.
    return lastKnowTimeStamp;
  }

  /**
   * @param lastKnowTimeStamp lastKnowTimeStamp or {@code null} for none
   */
  public LastStatus setLastKnowTimeStamp(Long lastKnowTimeStamp) {
    // A null value leaves the key out of the written JSON.
    this.lastKnowTimeStamp = lastKnowTimeStamp;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSyncTask() {
    return syncTask;
  }

  /**
   * @param syncTask syncTask or {@code null} for none
   */
  public LastStatus setSyncTask(String syncTask) {
    this.syncTask = syncTask;
    return this;
  }

  /**
   * Unrecognised names are kept as extra JSON keys.
   */
  @Override
  public LastStatus set(String fieldName, Object value) {
    return (LastStatus) super.set(fieldName, value);
  }

  @Override
  public LastStatus clone() {
    return (LastStatus) super.clone();
  }

}
