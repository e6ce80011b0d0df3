package unnamed;

/* Firebase measurement's protobuf-lite internals; no served library exposes them:
import com.google.android.gms.internal.measurement.zzko;
import com.google.android.gms.internal.measurement.zzmm;
*/

import java.io.IOException;

public abstract class MessageLiteBuilder implements Cloneable
{
    public final Object defaultInstance; // LiteMessage (protobuf-lite GeneratedMessageLite; no served counterpart)

    public Object instance; // LiteMessage (protobuf-lite GeneratedMessageLite; no served counterpart)

    public boolean copyOnWrite;

    public MessageLiteBuilder(Object defaultInstance) // LiteMessage
    {
        this.defaultInstance = defaultInstance;
        this.instance = ((LiteMessageBase) defaultInstance).dynamicMethod(4);
        this.copyOnWrite = false;
    }

    @Override
    public final MessageLiteBuilder clone() {
        // needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes");
        /*
        MessageLiteBuilder builder = (MessageLiteBuilder) this.defaultInstance.dispatchMethod(5);
        builder.mergeFrom(buildPartial());
        return builder;
        */
    }

    public final void mergeFrom(Object other) { // LiteMessage
        // needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes");
        /*
        if (this.copyOnWrite) {
            ensureMutable();
            this.copyOnWrite = false;
        }
        LiteMessage current = this.instance;
        SchemaRegistry.INSTANCE.schemaFor(current.getClass()).merge(current, other);
        */
    }

    public final void mergeFromBytes(byte[] data, int length, LazyHolder registry) {
        // needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes");
        /*
        try {
            if (this.copyOnWrite) {
                ensureMutable();
                this.copyOnWrite = false;
            }
            try {
                MessageLayout schema = SchemaRegistry.INSTANCE.schemaFor(this.instance.getClass());
                LiteMessage target = this.instance;
                PooledValue value = new PooledValue();
                registry.getClass();
                schema.parseInto(target, data, 0, length, value);
                return;
            } catch (zzko e) {
                throw e;
            } catch (IndexOutOfBoundsException e) {
                throw zzko.c();
            } catch (IOException e) {
                ErrorReporter.report("Reading from byte array should not throw IOException.", e);
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        */
    }

    public final Object build() { // LiteMessage
        // needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes");
        /*
        LiteMessage message = buildPartial();
        byte required = (Byte) message.dispatchMethod(1);
        if (required != 1) {
            if (required != 0) {
                boolean initialized = SchemaRegistry.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
                message.dispatchMethod(2);
                if (initialized) {
                    return message;
                }
            }
            throw new zzmm("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }
        return message;
        */
    }

    public final Object buildPartial() { // LiteMessage
        // needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes");
        /*
        boolean copyOnWrite = this.copyOnWrite;
        LiteMessage message = this.instance;
        if (copyOnWrite) {
            return message;
        }
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        this.copyOnWrite = true;
        return this.instance;
        */
    }

    public final void ensureMutable() {
        // needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (LiteMessage, SchemaRegistry, zzko/zzmm), which no served library exposes");
        /*
        LiteMessage copy = (LiteMessage) this.instance.dispatchMethod(4);
        LiteMessage current = this.instance;
        SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).merge(copy, current);
        this.instance = copy;
        */
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
