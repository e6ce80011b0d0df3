/*
 * Maps enum constants to and from JSON strings using each constant's name, or its SerializedName
 * value and alternates when present. The init block fills two maps by reflecting over the enum's
 * fields: read looks names up in one map, and write uses the other. A constant marked with
 * RuntimeAnnotation becomes the result for JSON null or unknown names, and marking two constants
 * throws.
 */
package com.sybemex.jiffy.mediate

import app.ui2.RuntimeAnnotation
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Type adapter that reflects over the field names of an enum.
 */
class EnumTypeAdapter<T>(rawType: Class<T>) : TypeAdapter<T>() {
	private val nameToConstant = HashMap<String, T>()
	private val constantToName = HashMap<T, String>()
	private var defaultEnum: T? = null

	override fun read(reader: JsonReader): T? {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull()
			return defaultEnum
		}
		// An unknown string, like null, yields defaultEnum, which stays null when no constant
		// carries RuntimeAnnotation.
		return nameToConstant[reader.nextString()] ?: defaultEnum
	}

	override fun write(writer: JsonWriter, value: T) {
		writer.value(value?.let { constantToName[it] })
	}

	init {
		try {
			for (constant in rawType.enumConstants!!) {
				val name = (constant as Enum<*>).name
				val annotation = rawType.getField(name).getAnnotation(SerializedName::class.java)
				val default = rawType.getField(name).getAnnotation(RuntimeAnnotation::class.java)
				var customName: String = name
				if (annotation != null) {
					customName = annotation.value
					for (alternate in annotation.alternate) {
						// Alternates only parse: write always emits customName. They are stored
						// before customName, so a clashing customName overwrites the alternate's
						// entry.
						nameToConstant[alternate] = constant
					}
				}
				nameToConstant[customName] = constant
				constantToName[constant] = customName
				if (default != null) {
					if (defaultEnum != null) {
						throw IllegalArgumentException("Can't have 2 default enums")
					}
					defaultEnum = constant
				}
			}
		} catch (e: NoSuchFieldException) {
			throw AssertionError(e)
		}
	}
}
