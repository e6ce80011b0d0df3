/*
 * JSON model for one page of registration records: items holds the page and nextPageToken the
 * token for the following page. Both are @Key fields, so the google-api-client parser fills them
 * by field name; set and clone are overridden only to keep the return type.
 */
package com.sybemex.jiffy.backend.registration.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CollectionResponseRegistrationRecord.
 */
@SuppressWarnings("javadoc")
public final class CollectionResponseRegistrationRecord extends GenericJson {
  @Key
  private List<RegistrationRecord> items;
  public List<RegistrationRecord> getItems() {
    return items;
  }
  /**
   * Stores the list reference it is given; like the other setters it returns this so fields can be
   * set in one chain.
   */
  public CollectionResponseRegistrationRecord setItems(List<RegistrationRecord> items) {
    this.items = items;
    return this;
  }
  @Key
  private String nextPageToken;
  public String getNextPageToken() {
    return nextPageToken;
  }
  public CollectionResponseRegistrationRecord setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }
  @Override
  public CollectionResponseRegistrationRecord set(String fieldName, Object value) {
    return (CollectionResponseRegistrationRecord) super.set(fieldName, value);
  }
  @Override
  public CollectionResponseRegistrationRecord clone() {
    return (CollectionResponseRegistrationRecord) super.clone();
  }
}
