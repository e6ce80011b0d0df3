/*
 * Reads a body of known length from a connection, handing out no more than the remaining count and
 * at most 8,192 bytes per call, and calls finishClose once the count reaches zero. Running out of
 * input early marks the connection's channel unusable and throws ProtocolException; closing with
 * bytes left tries to discard them first.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends ForwardingSource {
    public final Connection connection;
    public long bytesRemaining;

    public FixedLengthSource(final Connection connection, final long bytesRemaining) {
        super(connection);
        this.connection = connection;
        this.bytesRemaining = bytesRemaining;
        // A zero-length body is finished at once.
        if (this.bytesRemaining == 0L) {
            this.finishClose();
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.bytesRemaining != 0L) {
            final byte[] empty = Util.emptyBytes;
            TimeUnit.MILLISECONDS.getClass();
            boolean discarded = false;
            try {
                // An IOException counts as a failed discard; either kind of failure marks the
                // channel unusable.
                discarded = Util.discard(this, 100);
            } catch (IOException ex) {
            }
            if (!discarded) {
                this.connection.channel.markUnusable();
                this.finishClose();
            }
        }
        this.closed = true;
    }

    @Override
    public final long read(final Buffer2 buffer2, final long byteCount) {
        try {
            if (buffer2 == null) {
                // Throwing null raises a NullPointerException for a missing buffer.
                throw null;
            }
            if (!this.closed) {
                final long bytesRemaining = this.bytesRemaining;
                if (bytesRemaining == 0L) {
                    return -1L;
                }
                // E.g. with 20,000 bytes remaining the first call asks for 8,192, leaving 11,808.
                final long read = super.read(buffer2, Math.min(bytesRemaining, 8192L));
                if (read == -1L) {
                    this.connection.channel.markUnusable();
                    final ProtocolException ex = new ProtocolException("unexpected end of stream");
                    this.finishClose();
                    throw ex;
                }
                if ((this.bytesRemaining -= read) == 0L) {
                    this.finishClose();
                }
                return read;
            }
            // Reading after close goes to throwIllegalState; the 0 return is reached only if that
            // call returns.
            CrashlyticsComponent.throwIllegalState("closed");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
