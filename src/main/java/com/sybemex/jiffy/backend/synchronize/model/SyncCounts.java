package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for SyncCounts.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class SyncCounts extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer adjustmentCount;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer overrideWorkTimeCount;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer ownerCount;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer timeEntryCount;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer workTimeCount;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAdjustmentCount() {
    // Each count is an Integer that is null when its key was absent, so null is distinct from 0
    // here. Unboxing a null count throws NullPointerException.
    return adjustmentCount;
  }

  /**
   * @param adjustmentCount adjustmentCount or {@code null} for none
   */
  public SyncCounts setAdjustmentCount(Integer adjustmentCount) {
    // Setters return this, so all five counts can be filled in one chained expression.
    this.adjustmentCount = adjustmentCount;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getOverrideWorkTimeCount() {
    return overrideWorkTimeCount;
  }

  /**
   * @param overrideWorkTimeCount overrideWorkTimeCount or {@code null} for none
   */
  public SyncCounts setOverrideWorkTimeCount(Integer overrideWorkTimeCount) {
    this.overrideWorkTimeCount = overrideWorkTimeCount;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getOwnerCount() {
    return ownerCount;
  }

  /**
   * @param ownerCount ownerCount or {@code null} for none
   */
  public SyncCounts setOwnerCount(Integer ownerCount) {
    this.ownerCount = ownerCount;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getTimeEntryCount() {
    return timeEntryCount;
  }

  /**
   * @param timeEntryCount timeEntryCount or {@code null} for none
   */
  public SyncCounts setTimeEntryCount(Integer timeEntryCount) {
    this.timeEntryCount = timeEntryCount;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getWorkTimeCount() {
    return workTimeCount;
  }

  /**
   * @param workTimeCount workTimeCount or {@code null} for none
   */
  public SyncCounts setWorkTimeCount(Integer workTimeCount) {
    this.workTimeCount = workTimeCount;
    return this;
  }

  @Override
  public SyncCounts set(String fieldName, Object value) {
    return (SyncCounts) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps the runtime class, which is final.
   */
  @Override
  public SyncCounts clone() {
    return (SyncCounts) super.clone();
  }

}
