/*
 * Formats each Date in UTC to the millisecond and writes it as a string through the encoder
 * context.
 */
package json.encoding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

/** Value encoder that writes a Date as an ISO 8601 UTC timestamp, e.g. 2024-03-01T12:30:00.000Z. */
public final class TimestampEncoder implements ValueEncoder {
  public final SimpleDateFormat format;

  public TimestampEncoder() {
    // Locale.US keeps the digits ASCII; 'Z' is only a literal, so the UTC zone set below is what
    // makes it true.
    format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    ((ValueEncoderContext) ctx).writeString(format.format((Date) obj));
  }
}
