package com.sybemex.jiffy.backend.registration.model;

/**
 * Model definition for JiffyUser.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the registration.
 * </p>
 *
 */
public final class JiffyUser extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String defaultTimeZone;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String role;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String userHash;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String userId;

  /**
   * @return value or {@code null} for none
   */
  public String getDefaultTimeZone() {
    // Every field here is a String passed through unchanged, with no format checked on read or
    // write. A null value leaves the key out of the written JSON.
    return defaultTimeZone;
  }

  /**
   * @param defaultTimeZone defaultTimeZone or {@code null} for none
   */
  public JiffyUser setDefaultTimeZone(String defaultTimeZone) {
    // Returns this so setters can be chained.
    this.defaultTimeZone = defaultTimeZone;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public JiffyUser setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getRole() {
    return role;
  }

  /**
   * @param role role or {@code null} for none
   */
  public JiffyUser setRole(String role) {
    this.role = role;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserHash() {
    // Returned exactly as received, with no decoding here.
    return userHash;
  }

  /**
   * @param userHash userHash or {@code null} for none
   */
  public JiffyUser setUserHash(String userHash) {
    this.userHash = userHash;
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
  public JiffyUser setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  @Override
  public JiffyUser set(String fieldName, Object value) {
    return (JiffyUser) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps the runtime class, which is final.
   */
  @Override
  public JiffyUser clone() {
    return (JiffyUser) super.clone();
  }

}
