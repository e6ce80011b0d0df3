package unnamed;

public final class ProtoSchema implements SchemaContract
{
    public final ContextKeyFactory info;
    public final MessageLite2 message;

    public ProtoSchema(ContextKeyFactory messageInfo, MessageLite2 extensionSchema)
    {
        ContextKeyFactory defaultFactory = Defaults2.DEFAULT_INSTANCE;
        this.info = messageInfo;
        this.message = extensionSchema;
    }

    @Override
    public final void makeImmutable(Object message) {
        info.getClass();
        UnknownFields unknownFields = ((MessageData) message).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }

        ContextKeyFactory defaultFactory = Defaults2.DEFAULT_INSTANCE;
        throw StringHelper.toError(message);
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        throw StringHelper.toError(message);
    }

    @Override
    public final int hashCodeOf(MessageData message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object container, Object prototype)
    {
        ProtoUtil.merge(container, prototype);
    }

    @Override
    public final int getSerializedSize(MessageData message) {
        UnknownFields unknownFields = message.unknownFields;
        int i = unknownFields.memoizedSize;
        if (i == -1) {
            i = 0;
            for (int i3 = 0; i3 < unknownFields.count; i3++) {
                int fieldNumber = unknownFields.tags[i3] >>> 3;
                rm3 fieldDescriptor = (rm3) unknownFields.objects[i3];
                int a = ProtoReader.varintSize(8) << 1;
                int o = ProtoReader.varintSize(16) + ProtoReader.varintSize(fieldNumber);
                int o2 = ProtoReader.varintSize(24);
                int a2 = fieldDescriptor.m();
                i += a + o + EnumUtil.sumSizes(a2, a2, o2);
            }
            unknownFields.memoizedSize = i;
        }
        return i;
    }

    @Override
    public final boolean unknownFieldsEqual(MessageData container, MessageData prototype)
    {
        return container.unknownFields.equals( prototype.unknownFields);
    }

    @Override
    public final void writeTo(Object message, ProtoWriterSink writer)
    {
        throw StringHelper.toError(message);
    }

    @Override
    public final void parseFrom(Object message, byte[] buffer, int offset, int limit, CacheSlot parser)
    {
        MessageData generatedMessageLite = (MessageData) message;
        if (generatedMessageLite.unknownFields == UnknownFields.EMPTY) {
            generatedMessageLite.unknownFields = UnknownFields.create();
        }

        throw StringHelper.toError(message);
    }

    @Override
    public final MessageData build()
    {
        MessageLite2 messageLite = this.message;
        if (messageLite instanceof MessageData)
        {
            return ((MessageData) messageLite).newMutableInstance();
        }
        ProtoWrapper builder = (ProtoWrapper) ((MessageData) messageLite).invokeMethod(5);
        MessageData message;
        if(!builder.instance.isMutable())
        {
            message = builder.instance;
        }
        else {
            message = builder.instance;
            message.makeImmutable();
        }

        return message;
    }

}
