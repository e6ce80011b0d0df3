/*
 * Location record sent during sync, serialized with Gson. A GeoPoint is converted by turning its
 * UUIDs into strings and its row state into a Status.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import com.google.gson.annotations.SerializedName
import app.model2.GeoPoint

data class TransferSurrounding(
        @SerializedName("id") var id: String,
        @SerializedName("last_changed") val lastChanged: Long,
        @SerializedName("status") var status: Status,
        @SerializedName("entry_id") val entryId: String,

        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("accuracy") val accuracy: Float
) {
    /**
     * A rowState of 2 maps to DELETED, and any other value maps to ACTIVE.
     */
    constructor(surrounding: GeoPoint) : this(
            surrounding.uuid.toString(),
            surrounding.lastChanged,
            if (surrounding.rowState == 2) Status.DELETED else Status.ACTIVE,
            surrounding.locationUuid.toString(),
            surrounding.latitude,
            surrounding.longitude,
            surrounding.accuracy)

    /**
     * True only for DELETED, so this reflects the current var status even after it is reassigned.
     */
    val isDeleted: Boolean get() = status == Status.DELETED
}
