/*
 * Reads a time-tree UUID from a Bundle and writes it back under one key; an instance can only be
 * created by reading a bundle.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;

import java.util.UUID;

public final class TimeTreeArgs extends MapSupport {

    private static final String
        EXTRA_TIME_TREE_ID = "com.sybemex.jiffy.EXTRA_TIME_TREE_ID";

    public final UUID treeId;

    public TimeTreeArgs(final Bundle bundle) {
        super(bundle);
        // UUID.fromString throws on a malformed string and on null, so a missing key fails here.
        treeId = UUID.fromString(bundle.getString(EXTRA_TIME_TREE_ID));
    }

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return bundle.containsKey(EXTRA_TIME_TREE_ID);

    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        bundle.putString(EXTRA_TIME_TREE_ID, treeId.toString());
        return bundle;
    }
}
