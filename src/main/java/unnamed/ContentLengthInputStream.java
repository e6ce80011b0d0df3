/*
 * Counts the bytes passed through reads and skips on the wrapped stream. At end of stream it
 * compares that count with the connection's Content-Length header and throws IOException when
 * fewer bytes arrived.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {

	public long bytesRead = 0L;
	public final ConnectionWrapper connection;

	public ContentLengthInputStream(ConnectionWrapper wrapper, InputStream in) {
		super(in);
		this.connection = wrapper;
	}

	public final void verifyContentLength() throws IOException {
		final String contentLengthString = this.connection.urlConnection.getHeaderField("Content-Length");
		final long contentLength = (contentLengthString == null) ? -1 : Long.parseLong(contentLengthString);
		// No check is made when the header is absent or nothing was read. For example, 500 bytes
		// against a length of 1000 throws, but 0 bytes does not.
		if (contentLength != -1 && this.bytesRead != 0L && this.bytesRead < contentLength) {
			throw new IOException("Connection closed prematurely: bytesRead = "
								  + this.bytesRead + ", Content-Length = " + contentLength);
		}
	}

	@Override
	public final int read() throws IOException {
		final int i = super.read();
		if (i == -1) {
			verifyContentLength();
		} else {
			++this.bytesRead;
		}
		return i;
	}

	@Override
	public final long skip(long byteCount) throws IOException {
		final long skipped = super.skip(byteCount);
		// Skipped bytes count as read, so a skip alone never causes the premature-close error.
		this.bytesRead += skipped;
		return skipped;
	}

	@Override
	public final int read(byte[] buffer, int offset, int length) throws IOException {
		final int read = super.read(buffer, offset, length);
		if (read == -1) {
			verifyContentLength();
		} else {
			this.bytesRead += read;
		}
		return read;
	}
}
