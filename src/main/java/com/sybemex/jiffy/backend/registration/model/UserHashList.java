package com.sybemex.jiffy.backend.registration.model;

/**
 * Model definition for UserHashList.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the registration.
 * </p>
 *
 */
public final class UserHashList extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> hashes;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getHashes() {
    // Returns the list held by this object, not a copy. It is null when the key was absent, so
    // check it before iterating.
    return hashes;
  }

  /**
   * @param hashes hashes or {@code null} for none
   */
  public UserHashList setHashes(java.util.List<java.lang.String> hashes) {
    // Stores the caller's list by reference.
    this.hashes = hashes;
    return this;
  }

  @Override
  public UserHashList set(String fieldName, Object value) {
    return (UserHashList) super.set(fieldName, value);
  }

  @Override
  public UserHashList clone() {
    return (UserHashList) super.clone();
  }

}
