/*
 * Converts java.sql.Date values to and from JSON strings through one shared SimpleDateFormat. A
 * JSON null reads as null, and a null value is written as a JSON null. Both read and write hold
 * the adapter instance's lock while using the format, because SimpleDateFormat keeps mutable state
 * and is not thread-safe.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.JsonSyntaxException;

import factory.TypeFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter<Date> {
  public static final TypeFactory factory = new TypeFactory(3);
  /**
   * The pattern gives a month abbreviation, the day without padding and a four-digit year. Month
   * names follow the default locale at construction.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateAdapter() {
  }

  @Override
  public Date read(JsonReader in) throws IOException {
    // A null token is consumed and read as null.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    } else {
      String str = in.nextString();
      try {
        synchronized(this) {
          return new Date(this.format.parse(str).getTime());
        }
      } catch (ParseException e) {
        // The JSON path, such as $.items[2].start, shows which value failed, and the
        // ParseException is kept as the cause.
        throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Date; at path " + in.getPath(), e);
      }
    }
  }

  @Override
  public void write(JsonWriter out, Date value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      String dateFormatAsString;
      synchronized(this) {
        dateFormatAsString = this.format.format(value);
      }

      out.value(dateFormatAsString);
    }
  }
}
