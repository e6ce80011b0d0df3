package unnamed;

public final class ProtoSchema /* implements SchemaContract: protobuf-lite Schema, no served counterpart */
{
    public final Object info; // ContextKeyFactory (protobuf-lite MessageInfo; no served counterpart)
    public final Object message; // MessageLite2 (protobuf-lite MessageLite; no served counterpart)

    public ProtoSchema(Object messageInfo, Object extensionSchema) // ContextKeyFactory, MessageLite2
    {
        // ContextKeyFactory/Defaults2 are protobuf-lite internals no served library exposes
        /* ContextKeyFactory defaultFactory = Defaults2.DEFAULT_INSTANCE; */
        this.info = messageInfo;
        this.message = extensionSchema;
    }

    /* @Override (SchemaContract) */
    public final void makeImmutable(Object message) {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        info.getClass();
        UnknownFields unknownFields = ((MessageData) message).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }

        ContextKeyFactory defaultFactory = Defaults2.DEFAULT_INSTANCE;
        throw StringHelper.toError(message);
        */
    }

    /* @Override (SchemaContract) */
    public final boolean isInitialized(Object message)
    {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        throw StringHelper.toError(message);
        */
    }

    /* @Override (SchemaContract) */
    public final int hashCodeOf(Object message) /* MessageData */ {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        return message.unknownFields.hashCode();
        */
    }

    /* @Override (SchemaContract) */
    public final void mergeFrom(Object container, Object prototype)
    {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        ProtoUtil.merge(container, prototype);
        */
    }

    /* @Override (SchemaContract) */
    public final int getSerializedSize(Object message) /* MessageData */ {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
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
        */
    }

    /* @Override (SchemaContract) */
    public final boolean unknownFieldsEqual(Object container, Object prototype) // MessageData
    {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        return container.unknownFields.equals( prototype.unknownFields);
        */
    }

    /* @Override (SchemaContract) */
    public final void writeTo(Object message, Object writer) // ProtoWriterSink
    {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        throw StringHelper.toError(message);
        */
    }

    /* @Override (SchemaContract) */
    public final void parseFrom(Object message, byte[] buffer, int offset, int limit, CacheSlot parser)
    {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
        MessageData generatedMessageLite = (MessageData) message;
        if (generatedMessageLite.unknownFields == UnknownFields.EMPTY) {
            generatedMessageLite.unknownFields = UnknownFields.create();
        }

        throw StringHelper.toError(message);
        */
    }

    /* @Override (SchemaContract) */
    public final Object build() // MessageData
    {
        // needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes
        throw new UnsupportedOperationException("needs Firebase's protobuf-lite internals (MessageData, UnknownFields, ContextKeyFactory), which no served library exposes");
        /*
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
        */
    }

}
