/*
 * Builds a ProtobufMessage by merging other messages into a working instance and freezing that
 * instance on build. The dirty flag records that the current instance has already been made
 * immutable. While it is set, mergeFrom first copies the instance into a fresh one, so a message
 * already returned by build is not changed by later merges.
 */
package unnamed;

public final class MessageBuilder2 implements Cloneable
{
    public ProtobufMessage message;
    public final DefaultInstanceRegistry defaultInstance;
    public boolean dirty;

    public MessageBuilder2()
    {
        DefaultInstanceRegistry registry = DefaultInstanceRegistry.getInstance();
        defaultInstance = registry;
        message = (ProtobufMessage)defaultInstance.create(4);
        dirty = false;
    }

    /**
     * When dirty is set, the frozen message is first copied into a new create(4) instance and the
     * flag is cleared. The argument is then merged on top through its class's schema.
     */
    public final void mergeFrom(ProtobufMessage message)
    {
        if(dirty)
        {
            ProtobufMessage message2 = (ProtobufMessage)this.message.create(4);
            ProtobufMessage message1 = message2;
            ProtobufMessage protobufMessage = this.message;
            SchemaRegistry.instance
                    .getSchema(message1.getClass())
                    .mergeFrom(message1, protobufMessage);
            this.message = message2;
            dirty = false;
        }
        ProtobufMessage protobufMessage = this.message;
        SchemaRegistry.instance
                .getSchema(protobufMessage.getClass())
                .mergeFrom(protobufMessage, message);
    }

    /**
     * Repeated calls return the same frozen instance without freezing it again.
     */
    public final ProtobufMessage build()
    {
        boolean dirty = this.dirty;
        ProtobufMessage message = this.message;
        if(dirty)
        {
            return message;
        } else
        {
            SchemaRegistry.instance
                    .getSchema(message.getClass())
                    .makeImmutable(message);
            this.dirty = true;
            return this.message;
        }
    }

    @Override
    public final Object clone()
    {
        // Calling build here also freezes this builder's message, so this builder's next mergeFrom
        // works on a copy.
        MessageBuilder2 builder = (MessageBuilder2)defaultInstance.create(5);
        ProtobufMessage message = build();
        builder.mergeFrom(message);
        return builder;
    }
}
