package j$.time;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * The serialized form of the time classes in this package: a type byte, then the value's
 * fields. Type 1 is a Duration (seconds, then nanoseconds).
 */
final class Ser implements Externalizable {
    private byte type;
    private Object object;

    /** For deserialization. */
    public Ser() {
    }

    Ser(byte type, Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(type);
        if (type != 1) {
            throw new InvalidObjectException("Unknown serialized type");
        }
        Duration duration = (Duration) object;
        out.writeLong(duration.a_2);
        out.writeInt(duration.b);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        type = in.readByte();
        if (type != 1) {
            throw new StreamCorruptedException("Unknown serialized type");
        }
        object = Duration.s(in.readLong(), in.readInt());
    }

    private Object readResolve() {
        return object;
    }
}
