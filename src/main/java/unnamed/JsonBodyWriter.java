package unnamed;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class JsonBodyWriter extends AbstractPayload
{
    public final JsonFactory serializer;
    public final Object value;
    public String indent;

    /**
     * Creates a new JSON payload with the specified serializer and value. The value is serialized
     * with the default JSON media type ({@code application/json}) unless another content type has
     * been specified. The charset of the media type defines the encoding of the output stream. If
     * missing, the charset defaults to ISO-8859-1.
     *
     * @param serializer The serializer to use for the JSON body, must not be {@code null}.
     * @param value The Java object to serialize into the JSON body, must not be {@code null}.
     */
    public JsonBodyWriter(JsonFactory serializer, Object value)
    {
        // The default media type already carries a UTF-8 charset.
        super("application/json; charset=UTF-8");
        if(serializer == null)
            throw new NullPointerException("serializer missing");
        this.serializer = serializer;
        if(value == null)
            throw new NullPointerException("value missing");
        this.value = value;
    }

    @Override
    public void writeTo(OutputStream out) {
        Charset charset;
        if(this.mediaType != null)
        {
            charset = null;
            // The charset parameter is looked up by its lower-case key. An unknown or malformed
            // charset name makes Charset.forName throw.
            String mediaTypeStr = (String)this.mediaType.params.get("charset".toLowerCase(Locale.US));
            if(mediaTypeStr == null)
                charset = null;
            else
                charset = Charset.forName(mediaTypeStr);

            if(charset != null)
            {
                charset = null;
                mediaTypeStr = (String)this.mediaType.params.get("charset".toLowerCase(Locale.US));
                if(mediaTypeStr != null)
                    charset = Charset.forName(mediaTypeStr);
            }
            else
                charset = StandardCharsets.ISO_8859_1;
        }
        else
            charset = StandardCharsets.ISO_8859_1;

        JsonFactoryImpl serializerImpl = (JsonFactoryImpl) this.serializer;
        OutputStreamWriter writer = new OutputStreamWriter(out, charset);
        JsonGenerator gen = new JsonGenerator(writer);
        JsonWriter jsonWriter = new JsonWriter(gen);
        // Indentation is opened and closed around the value only when an indent string is set.
        if(this.indent != null)
        {
            gen.beginIndent();
            gen.setIndent(this.indent);
        }
        jsonWriter.writeValue(this.value, false);
        if(this.indent != null)
            gen.endIndent();
        // The writer is flushed but not closed, so the caller's stream stays open.
        jsonWriter.flush();
    }

}
