package com.sybemex.jiffy.data;

/**
 * The kind of a surroundings record.
 */
public enum SurroundingsType {
	Unspecified,
	Location
}
