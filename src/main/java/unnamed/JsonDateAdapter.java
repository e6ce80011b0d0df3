/*
 * Gson type adapter that stores a Date as a JSON number of epoch milliseconds and reads that
 * number back, with JSON null kept as null both ways.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Writes a Date as its epoch milliseconds and reads it back; null stays null.
 */
public final class JsonDateAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter writer, Date value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.getTime());
        }
    }

    @Override
    public Date read(JsonReader reader) throws IOException {
        // Peeking first lets a JSON null be consumed here instead of making nextLong fail.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // For example, 1000 reads back as one second past the epoch.
        return new Date(reader.nextLong());
    }
}
