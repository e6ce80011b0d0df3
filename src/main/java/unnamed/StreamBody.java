package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.google.api.client.util.IOUtils;

/**
 * Abstract base class for streamed payload bodies. Reads the data from an `InputStream`
 * provided by an abstract method and copies it out via `StreamBody.writeTo(java.io.OutputStream)`.
 */
public abstract class StreamBody implements Payload2 {
    public String name;
    public boolean gzip;

    public StreamBody(String name) {
        // writeTo passes true to IOUtils.copy unless a subclass clears gzip.
        this.gzip = true;
        // setName can be overridden and runs from this constructor, before a subclass's own fields
        // are initialised.
        this.setName(name);
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        IOUtils.copy(this.openStream(), outputStream, this.gzip);
        outputStream.flush();
    }

    /**
     * Called by `StreamBody.writeTo(java.io.OutputStream)` to obtain the content.
     */
    public abstract InputStream openStream();

    @Override
    public final String getName() {
        return this.name;
    }

    public void setName(String aName) {
        this.name = aName;
    }
}
