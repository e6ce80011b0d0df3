/*
 * Gson-serialized metadata record with snake_case JSON keys given by SerializedName, plus plain
 * getters and setters.
 */
package com.sybemex.jiffy.newsync;

import com.google.gson.annotations.SerializedName;

public final class MetaTransfer {
    public static final int $stable = 8;
    @SerializedName(
            value = "db_version"
    )
    private long dbVersion;
    /**
     * A new instance starts at 317; since the class has a no-argument constructor, Gson keeps this
     * initializer value when the JSON lacks the key.
     */
    @SerializedName(
            value = "version_code"
    )
    private int versionCode = 317;
    /**
     * Likewise defaults to "3.2.45" when the key is absent from the JSON.
     */
    @SerializedName(
            value = "version_name"
    )
    private String versionName = "3.2.45";
    /**
     * The JSON key partial_backup differs from the field name, so renaming either one breaks
     * reading earlier JSON.
     */
    @SerializedName(
            value = "partial_backup"
    )
    private boolean partial;
    @SerializedName(
            value = "last_used_sync"
    )
    private long lastUsedSync;

    public final long getDbVersion() {
        return this.dbVersion;
    }

    public final void setDbVersion(long dbVersion) {
        this.dbVersion = dbVersion;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final boolean getPartial() {
        return this.partial;
    }

    public final void setPartial(boolean partial) {
        this.partial = partial;
    }

    public final long getLastUsedSync() {
        return this.lastUsedSync;
    }

    public final void setLastUsedSync(long lastUsedSync) {
        this.lastUsedSync = lastUsedSync;
    }
}
