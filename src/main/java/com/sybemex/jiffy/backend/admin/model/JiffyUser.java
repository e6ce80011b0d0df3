/*
 * JSON model with a single user id field; @Key lets the google-api-client JSON parser map it by
 * name, and set and clone are overridden only to return JiffyUser for chaining.
 */
package com.sybemex.jiffy.backend.admin.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for JiffyUser.
 */
@SuppressWarnings("javadoc")
public final class JiffyUser extends GenericJson {
  @Key
  private String userId;
  public String getUserId() {
    return userId;
  }
  public JiffyUser setUserId(String userId) {
    this.userId = userId;
    return this;
  }
  @Override
  public JiffyUser set(String fieldName, Object value) {
    return (JiffyUser) super.set(fieldName, value);
  }
  @Override
  public JiffyUser clone() {
    return (JiffyUser) super.clone();
  }
}
