/*
 * Writes a ping frame carrying two integer payloads and a true flag through the connection's frame
 * writer. On IOException it closes the connection with PROTOCOL_ERROR as both codes and passes the
 * exception along. In both cases computeValue returns -1.
 */
package unnamed;

import java.io.IOException;

public final class PingAckTask extends NamedValue {

	public final FrameConnection connection;
	public final int payload1;
	public final int payload2;

	public PingAckTask(
			final String formatString, final FrameConnection connection,
			final int payload1, final int payload2
	) {
		super(formatString, true);
		this.connection = connection;
		this.payload1 = payload1;
		this.payload2 = payload2;
	}

	@Override
	public long computeValue() {
		final FrameConnection connection = this.connection;
		final int payload1 = this.payload1;
		final int payload2 = this.payload2;
		try {
			connection.frameWriter.ping(payload1, payload2, true);
		} catch (final IOException ex) {
			final FrameErrorCode code = FrameErrorCode.PROTOCOL_ERROR;
			connection.close(code, code, ex);
		}
		return -1L;
	}
}
