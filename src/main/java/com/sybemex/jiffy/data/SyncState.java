package com.sybemex.jiffy.data;

/**
 * Whether a time entry's last change reached the sync server.
 */
public enum SyncState {
    unsynced,
    synced
}
