package com.sybemex.jiffy.data;

/**
 * Status of a stored object, parcelled as its ordinal.
 */
public enum DataKind {
	active;

	public static DataKind fromOrdinal(int ordinal) {
		return values()[ordinal];
	}
}
