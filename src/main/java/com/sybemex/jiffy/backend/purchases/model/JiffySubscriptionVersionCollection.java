package com.sybemex.jiffy.backend.purchases.model;

/**
 * Model definition for JiffySubscriptionVersionCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the purchases.
 * </p>
 *
 */
public final class JiffySubscriptionVersionCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<JiffySubscriptionVersion> items;

  static {
    // creates and caches the null placeholder instance of JiffySubscriptionVersion
    com.google.api.client.util.Data.nullOf(JiffySubscriptionVersion.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<JiffySubscriptionVersion> getItems() {
    // Returns the same list this object holds. A JSON null entry shows up as the placeholder
    // cached in the static block, so test entries with Data.isNull.
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public JiffySubscriptionVersionCollection setItems(java.util.List<JiffySubscriptionVersion> items) {
    // Keeps the given reference, so later changes to that list are serialized too.
    this.items = items;
    return this;
  }

  @Override
  public JiffySubscriptionVersionCollection set(String fieldName, Object value) {
    return (JiffySubscriptionVersionCollection) super.set(fieldName, value);
  }

  @Override
  public JiffySubscriptionVersionCollection clone() {
    return (JiffySubscriptionVersionCollection) super.clone();
  }

}
