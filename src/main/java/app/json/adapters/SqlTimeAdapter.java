/*
 * Converts java.sql.Time values to and from JSON strings in 12-hour form with an AM/PM marker. A
 * JSON null reads as null, and a null value is written as a JSON null. One SimpleDateFormat is
 * shared, so each use holds the instance lock, because that class is not thread-safe.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.JsonSyntaxException;

import factory.TypeFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
  public static final TypeFactory factory = new TypeFactory(4);
  /**
   * hh runs from 1 to 12 and a is the marker, so "03:15:00 PM" parses to hour 15. The marker text
   * follows the default locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  public SqlTimeAdapter() {
  }

  @Override
  public Time read(JsonReader in) throws IOException {
    // A null token is consumed and read as null.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    } else {
      String str = in.nextString();
      try {
        synchronized(this) {
          Date date = this.format.parse(str);
          // Only the time of day is parsed, so the other calendar fields keep their epoch defaults
          // before the millis go into the Time.
          return new Time(date.getTime());
        }
      } catch (ParseException e) {
        throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Time; at path " + in.getPath(), e);
      }
    }
  }

  @Override
  public void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      String timeFormatAsString;
      synchronized(this) {
        timeFormatAsString = this.format.format(value);
      }

      out.value(timeFormatAsString);
    }
  }
}
