package com.sybemex.jiffy.backend.purchases.model;

/**
 * Model definition for JiffySubscriptionVersion.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the purchases.
 * </p>
 *
 */
public final class JiffySubscriptionVersion extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String baseSku;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer version;

  /**
   * @return value or {@code null} for none
   */
  public String getBaseSku() {
    return baseSku;
  }

  /**
   * @param baseSku baseSku or {@code null} for none
   */
  public JiffySubscriptionVersion setBaseSku(String baseSku) {
    this.baseSku = baseSku;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getVersion() {
    // This is an Integer, not a Long with @JsonString, so it travels as a plain JSON number. It is
    // null when the key was absent, and unboxing it then throws NullPointerException.
    return version;
  }

  /**
   * @param version version or {@code null} for none
   */
  public JiffySubscriptionVersion setVersion(Integer version) {
    this.version = version;
    return this;
  }

  /**
   * Unrecognised field names are kept as extra JSON keys rather than rejected.
   */
  @Override
  public JiffySubscriptionVersion set(String fieldName, Object value) {
    return (JiffySubscriptionVersion) super.set(fieldName, value);
  }

  @Override
  public JiffySubscriptionVersion clone() {
    return (JiffySubscriptionVersion) super.clone();
  }

}
