/*
 * Buffered stream whose close only flushes pending bytes to the wrapped stream, leaves that stream
 * open, and turns flush failures into UncheckedIOException.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class FlushingOutputStream extends BufferedOutputStream
{
    public FlushingOutputStream(OutputStream out)
    {
        super(out);
    }


    @Override
    public final void close()
    {
        try {
            flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
