package com.sybemex.jiffy.data;

/**
 * The change of a stored object that waits to be stored or synced.
 */
public enum ChangeType {
    created,
    updated,
    deleted
}
