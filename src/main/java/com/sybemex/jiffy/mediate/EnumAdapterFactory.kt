package com.sybemex.jiffy.mediate

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Adapts types whose raw type is either Enum or a subclass of Enum.
 */
class EnumAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
		val rawType = type.rawType as Class<T>
		// Returning null makes Gson try other factories for non-enum types.
		return if (!rawType.isEnum) null else EnumTypeAdapter(rawType)
	}
}
