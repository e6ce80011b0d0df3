package com.sybemex.jiffy.data;

/**
 * Whether a stored object matches what is saved (VALID) or was changed since (INVALID).
 */
public enum ValidityState {
	VALID,
	INVALID
}
