/*
 * Schema that handles a message only through its unknown-field set: size, hash, equality and
 * merging all read GeneratedMessage.unknownFields. New instances come from the default instance's
 * builder. getSerializedSize caches its sum in the unknown-field data's memoizedSize and returns
 * that stored value while it is not -1.
 */
package unnamed;

import app.client.EnumUtil;

public final class MessageSchema2 implements MessageSchema {
	
	public final UnknownFieldHandler messageInfo;
	public final MessageLite defaultInstance;
	
	public MessageSchema2(UnknownFieldHandler messageInfo, FieldListSchema listFieldSchema, MessageLite defaultInstance) {
		this.messageInfo = messageInfo;
		this.defaultInstance = defaultInstance;		
	}
	@Override
	public final Object newInstance() {
		// Calls the default instance's invokeMethod with 5, treats the result as a MessageBuilder
		// and returns its buildPartial result.
		return ((MessageBuilder) ((GeneratedMessage) defaultInstance).invokeMethod(5)).buildPartial();
	}
	@Override
	public final void makeImmutable(Object schema) {
		messageInfo.getClass();
		GeneratedMessage generatedMessage = (GeneratedMessage) schema;
		generatedMessage.unknownFields.isMutable = false;
		throw StringHelper.unsupported(schema);
	}
	@Override
	public final boolean isInitialized(Object v) {
		StringUtils.check(v);
		throw null;
	}
	@Override
	public final void writeTo(Object v, TypedWrapper w) {
		StringUtils.check(v);
		throw null;
	}
	@Override
	public final int getSerializedSize(Object schema2) {
		messageInfo.getClass();
		GeneratedMessage generatedMessage = (GeneratedMessage) schema2;
		UnknownFieldData unknownFields = generatedMessage.unknownFields;
		int memoized = unknownFields.memoizedSize;
		// -1 marks an uncomputed size; the sum is stored below so later calls return it directly.
		if (memoized == -1) {
			int total = 0;
			for (int index = 0; index < unknownFields.count; index++) {
				int tag = unknownFields.tags[index];
				MessageField field = (MessageField) unknownFields.values[index];
				int itemTagSize = CodedWriter.varintSize(8);
				int fieldSize = field.size();
				// Each entry costs a length prefix for its field size, the field bytes, one fixed
				// tag size, and combinedSize of the tag with its low three bits dropped plus two
				// further tag sizes.
				int typeIdSize = EnumUtil.combinedSize(tag >>> 3, CodedWriter.varintSize(16), itemTagSize << 1);
				int messageTagSize = CodedWriter.varintSize(24);
				total += CodedWriter.varintSize(fieldSize) + fieldSize + messageTagSize + typeIdSize;
			}
			unknownFields.memoizedSize = total;
			return total;
		}
		return memoized;
	}
	@Override
	public final int messageHashCode(GeneratedMessage generatedMessage) {
		messageInfo.getClass();
		// Hashes only the unknown fields, matching messageEquals, so equal messages get equal
		// hashes.
		return generatedMessage.unknownFields.hashCode();
	}
	@Override
	public final void mergeFrom(Object t, byte[] buf, int position, int limit, PooledValue context) {
		GeneratedMessage generatedMessage = (GeneratedMessage) t;
		// The shared EMPTY set is swapped for a fresh one first, so the shared instance is not
		// altered.
		if (generatedMessage.unknownFields == UnknownFieldData.EMPTY) {
			generatedMessage.unknownFields = UnknownFieldData.create();
		}
		throw StringHelper.unsupported(t);
	}
	@Override
	public final boolean messageEquals(GeneratedMessage first, GeneratedMessage second) {
		messageInfo.getClass();
		// Two messages are equal exactly when their unknown-field sets are equal; nothing else is
		// compared.
		if (!first.unknownFields.equals(second.unknownFields)) {
	    	return false;
	  	}
	  	return true;
	}
	@Override
	public final void mergeMessages(GeneratedMessage schema, GeneratedMessage schema2) {
		// Merging is left to SchemaHelpers, with messageInfo as the handler.
		SchemaHelpers.mergeUnknownFields(messageInfo, schema, schema2);
		
	}
}
