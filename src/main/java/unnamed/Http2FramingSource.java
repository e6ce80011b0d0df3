/*
 * Reading side of one HTTP/2 stream. Incoming data waits in readBuffer, and read takes it under
 * the stream's lock. When the buffer is empty, read blocks on the stream monitor until data
 * arrives, an error is set, the stream is finished or close wakes it. Consumed bytes are
 * acknowledged at two levels: a stream window update once enough bytes have piled up, and
 * connection flow control after every read. close discards unread bytes, credits them back to the
 * connection and lets the stream cancel itself if needed.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;

import okhttp3.internal.http2.StreamResetException;

public final class Http2FramingSource implements ByteSource {
   /**
    * Set by close; any later read throws "stream closed".
    */
   public boolean closed;
   public final Http2StreamState stream;
   public final long limit;
   /**
    * When true, a stream error is ignored, and an empty buffer makes read return -1 instead of
    * waiting.
    */
   public boolean finished;
   public final Buffer2 receiveBuffer;
   /**
    * Bytes ready for the caller. read and close change it only while holding the stream lock.
    */
   public final Buffer2 readBuffer;

   public Http2FramingSource(Http2StreamState stream, long limit, boolean finished) {
      this.stream = stream;
      this.limit = limit;
      this.finished = finished;
      this.receiveBuffer = new Buffer2();
      this.readBuffer = new Buffer2();
   }

   @Override
   public final IoTimeout timeout() {
      return this.stream.readTimeout;
   }

   /**
    * Credits consumed bytes to connection-level flow control. Both callers do this after releasing
    * the stream lock.
    */
   public final void sendWindowUpdate(long read) {
      byte[] empty = HttpUtil.EMPTY_BYTE_ARRAY;
      this.stream.connection.updateConnectionFlowControl(read);
   }

   @Override
   public final void close() {
      Http2StreamState stream = this.stream;
      long size;
      synchronized (stream) {
         this.closed = true;
         Buffer2 readBuffer = this.readBuffer;
         size = readBuffer.size;
         readBuffer.clear();
         // Wakes a reader blocked in stream.wait; that reader then sees closed and throws.
         stream.notifyAll();
      }
      // Discarded bytes are still credited back, so the connection window is not left short by
      // data nobody will read.
      if (size > 0L) {
         this.sendWindowUpdate(size);
      }
      this.stream.cancelIfNecessary();
   }

   @Override
   public final long read(Buffer2 sink, long byteCount) {
      try {
         IOException error;
         int waited;
         long read;
         do {
            Http2StreamState stream = this.stream;
            synchronized (stream) {
               stream.readTimeout.enter();
               try {
                  // The error is only noted here. Bytes already buffered are still delivered, and
                  // the error is thrown once the buffer is empty.
                  if (stream.getErrorCode() != null && !this.finished) {
                     error = stream.errorException;
                     if (error == null) {
                        error = new StreamResetException(Objects.requireNonNull(stream.getErrorCode()));
                     }
                  } else {
                     error = null;
                  }
                  if (this.closed) {
                     throw new IOException("stream closed");
                  }
                  Buffer2 readBuffer = this.readBuffer;
                  long available = readBuffer.size;
                  waited = 0;
                  if (available > 0L) {
                     // Each pass returns at most 8192 bytes, or fewer if the caller asked for
                     // fewer or fewer are buffered.
                     read = readBuffer.read(sink, Math.min(byteCount, Math.min(8192L, available)));
                     long unacknowledged = (stream.readBytesTotal += read) - stream.readBytesAcknowledged;
                     // Acknowledge once half of the initial window has been consumed
                     if (error == null && unacknowledged >= stream.connection.settings.getInitialWindowSize() / 2) {
                        // With an initial window of 65535 the threshold is 32767. If 40000 bytes
                        // are unacknowledged, one update covers all 40000 and the baseline moves
                        // up.
                        stream.connection.writeWindowUpdateLater(stream.id, unacknowledged);
                        stream.readBytesAcknowledged = stream.readBytesTotal;
                     }
                  } else {
                     if (!this.finished && error == null) {
                        try {
                           // Woken by notifyAll, for example from close. The loop then re-checks
                           // the error, closed and the buffer.
                           stream.wait();
                           waited = 1;
                        } catch (InterruptedException e) {
                           // Restores the interrupt flag before reporting the interruption as an
                           // InterruptedIOException.
                           Thread.currentThread().interrupt();
                           throw new InterruptedIOException();
                        }
                     }
                     read = -1L;
                  }
               } finally {
                  stream.readTimeout.exit();
               }
            }
         } while (waited != 0);
         if (read != -1L) {
            this.sendWindowUpdate(read);
            return read;
         }
         // Reached only with nothing read: a pending error is thrown, otherwise -1 marks the end
         // of the stream.
         if (error != null) {
            throw error;
         }
         return -1L;
      } catch (Throwable thrown) {
         // read declares no checked exceptions, so IOException and StreamResetException pass
         // through unchanged but undeclared.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
