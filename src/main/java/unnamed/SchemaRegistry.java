package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    /* The protobuf-lite runtime's message-info factory; only getSchema below reads it.
    public final TypedDelegate factory = new TypedDelegate((byte) 2);
    */

    public final ProtoSchema getSchema(Class clazz) {
        // Copy of the protobuf-lite runtime's schema lookup; no served library exposes it on this build.
        throw new UnsupportedOperationException("protobuf-lite runtime is not served");
        /*
        Charset charset = ProtoCharsets.charset;
        ConcurrentHashMap map = this.schemaCache;
        ProtoSchema schema = (ProtoSchema) map.get(clazz);
        if (schema == null) {
            Class info = SchemaSupport.messageClass;
            if (ProtoMessageBase.class.isAssignableFrom(clazz)) {
                info = null;
            } else {
                info = SchemaSupport.messageClass;
            }
            if (info != null) {
                if (!info.isAssignableFrom(clazz)) {
                    ExceptionUtils.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            RegistryChain typedDelegate = (RegistryChain) this.factory.delegate;
            ProtoInfo messageInfo = typedDelegate.getType(clazz);
            ProtoSchema newSchema;
            if ((messageInfo.flags & 2) == 2) {
                if (ProtoMessageBase.class.isAssignableFrom(clazz)) {
                    UnknownFieldsHandler unknownFieldSchema = SchemaSupport.liteUnknownFields;
                    ExtensionHandler mapFieldSchema = ExtensionHandlers.lite;
                    newSchema = new ExtensionSetSchema(unknownFieldSchema, mapFieldSchema);
                } else {
                    UnknownFieldsHandler unknownFieldSchema = SchemaSupport.unknownFields;
                    ExtensionHandler mapFieldSchema = ExtensionHandlers.full;
                    if (mapFieldSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    newSchema = new ExtensionSetSchema(unknownFieldSchema, mapFieldSchema);
                }
            } else if (ProtoMessageBase.class.isAssignableFrom(clazz)) {
                int v = SchemaConstants.mode;
                if ((messageInfo.flags & 1) == 1) {
                    newSchema = ReflectiveSchema.create(messageInfo, ListFieldHandlers.lite, SchemaSupport.liteUnknownFields, ExtensionHandlers.lite, MapFieldHandlers.lite);
                } else {
                    newSchema = ReflectiveSchema.create(messageInfo, ListFieldHandlers.lite, SchemaSupport.liteUnknownFields, null, MapFieldHandlers.lite);
                }
            } else {
                int v2 = SchemaConstants.mode;
                if ((messageInfo.flags & 1) == 1) {
                    UnknownFieldsHandler unknownFieldSchema = SchemaSupport.unknownFields;
                    ExtensionHandler mapFieldSchema = ExtensionHandlers.full;
                    if (mapFieldSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    newSchema = ReflectiveSchema.create(messageInfo, ListFieldHandlers.full, unknownFieldSchema, mapFieldSchema, MapFieldHandlers.full);
                } else {
                    newSchema = ReflectiveSchema.create(messageInfo, ListFieldHandlers.full, SchemaSupport.plainUnknownFields, null, MapFieldHandlers.full);
                }
            }
            ProtoSchema previous = (ProtoSchema) this.schemaCache.putIfAbsent(clazz, newSchema);
            if (previous != null) {
                newSchema = previous;
            }
            return newSchema;
        } else {
            return schema;
        }
        */
    }
}
