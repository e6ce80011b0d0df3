/*
 * Reads and writes java.sql.Timestamp by handing the work to a java.util.Date adapter given at
 * construction, so the JSON form is whatever that delegate produces.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import factory.TypeFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
  public static final TypeFactory factory = new TypeFactory(5);
  public final TypeAdapter<Date> delegate;

  public SqlTimestampAdapter(TypeAdapter<Date> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Timestamp read(JsonReader in) throws IOException {
    Date date = this.delegate.read(in);
    // A null from the delegate stays null. Otherwise the millisecond value becomes a Timestamp.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(JsonWriter out, Timestamp value) throws IOException {
    // Timestamp is a java.util.Date, so the value passes straight through, null included.
    this.delegate.write(out, value);
  }
}
