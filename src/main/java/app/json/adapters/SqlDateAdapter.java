package app.json.adapters;

import binding.TypeAdapter;

import com.google.gson.JsonSyntaxException;

import factory.TypeFactory;

import stream.JsonReader;
import stream.JsonWriter;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter<Date> {
  public static final TypeFactory factory = new TypeFactory(3);
  /**
   * SimpleDateFormat keeps mutable state while parsing and is not thread-safe, so every use below
   * locks this adapter. The pattern gives text like "Jan 5, 2020", with month names in the default
   * locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateAdapter() {
  }

  @Override
  public Date read(JsonReader in) {
    // A null token is consumed and read as null.
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    } else {
      String str = in.nextString();
      try {
        synchronized(this) {
          return new Date(this.format.parse(str).getTime());
        }
      } catch (ParseException e) {
        // Text that does not match the pattern becomes a JsonSyntaxException naming the text and
        // the reader path.
        throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Date; at path " + in.getPath(), e);
      }
    }
  }

  @Override
  public void write(JsonWriter out, Date value) {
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
