/*
 * Cancels one stream of a Connection by id and drops it from the connection's stream map;
 * computeValue always returns -1. Kinds 0 and 1 first write a reset with ErrorCode.CANCEL and then
 * remove the stream, while any other kind only removes it. The first constructor always sets kind
 * 0 and ignores its list and flag, and the second takes the kind from its last argument.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CancelStreamTask
   extends NamedValue {
    public final byte kind;
    public final Connection owner2;
    public final int id;

    public CancelStreamTask(String name, Connection owner, int id, List list, boolean flag) {
        super(name, true);
        this.kind = 0;
        this.owner2 = owner;
        this.id = id;
    }

    public CancelStreamTask(String name, Connection owner, int id, Object process, byte mark) {
        super(name, true);
        this.kind = mark;
        this.owner2 = owner;
        this.id = id;
    }

    @Override
    public final long computeValue() {
        switch (this.kind) {
            case 0:
                // getClass here is only a null check on the peer.
                this.owner2.peer.getClass();
                try {
                    // keeps the catch clause valid
                    if (false) {
                        throw (IOException) null;
                    }
                    // If this write throws IOException, the removal below is skipped, since it
                    // sits in the same try.
                    this.owner2.writer.reset(this.id, ErrorCode.CANCEL);
                    // The map is changed under the connection's own lock, so it stays consistent
                    // with other code that synchronizes on the connection.
                    synchronized (this.owner2) {
                        this.owner2.streams.remove(this.id);
                    }
                } catch (IOException ignored) {
                }
                // -1 is returned whether or not the reset was written.
                return -1L;
            case 1:
                this.owner2.peer.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.owner2.writer.reset(this.id, ErrorCode.CANCEL);
                    synchronized (this.owner2) {
                        this.owner2.streams.remove(this.id);
                    }
                } catch (IOException ignored) {
                }
                return -1L;
            default:
                // No reset is written here, so the stream is only forgotten locally.
                this.owner2.peer.getClass();
                synchronized (this.owner2) {
                    this.owner2.streams.remove(this.id);
                }
                return -1L;
        }
    }
}
