/*
 * JSON model pairing a registration id with a user id, both @Key fields that the google-api-client
 * parser maps by field name. Setters return this for chaining, and set and clone are overridden
 * only to return RegistrationRecord.
 */
package com.sybemex.jiffy.backend.registration.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for RegistrationRecord.
 */
@SuppressWarnings("javadoc")
public final class RegistrationRecord extends GenericJson {
  @Key
  private String regId;
  public String getRegId() {
    return regId;
  }
  public RegistrationRecord setRegId(String regId) {
    this.regId = regId;
    return this;
  }
  @Key
  private String userId;
  public String getUserId() {
    return userId;
  }
  public RegistrationRecord setUserId(String userId) {
    this.userId = userId;
    return this;
  }
  @Override
  public RegistrationRecord set(String fieldName, Object value) {
    return (RegistrationRecord) super.set(fieldName, value);
  }
  @Override
  public RegistrationRecord clone() {
    return (RegistrationRecord) super.clone();
  }
}
