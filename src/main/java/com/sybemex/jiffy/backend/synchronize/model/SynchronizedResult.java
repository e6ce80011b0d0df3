package com.sybemex.jiffy.backend.synchronize.model;

/**
 * Model definition for SynchronizedResult.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the synchronize.
 * </p>
 *
 */
public final class SynchronizedResult extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Boolean isSynchronized;

  /**
   * @return value or {@code null} for none
   */
  public Boolean getIsSynchronized() {
    // Null when the key was absent. Boolean.TRUE.equals(getIsSynchronized()) reads that as false
    // without the NullPointerException a direct unbox would throw.
    return isSynchronized;
  }

  /**
   * @param isSynchronized isSynchronized or {@code null} for none
   */
  public SynchronizedResult setIsSynchronized(Boolean isSynchronized) {
    this.isSynchronized = isSynchronized;
    return this;
  }

  /**
   * Names other than isSynchronized are kept as extra JSON entries.
   */
  @Override
  public SynchronizedResult set(String fieldName, Object value) {
    return (SynchronizedResult) super.set(fieldName, value);
  }

  @Override
  public SynchronizedResult clone() {
    return (SynchronizedResult) super.clone();
  }

}
