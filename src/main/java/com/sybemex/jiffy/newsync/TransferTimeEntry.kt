/*
 * Converts a stored time entry into a flat record whose fields carry Gson serialized names, so it
 * serializes to JSON with snake_case keys. Each start and stop moment is split into epoch
 * milliseconds and a separate zone id string.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import app.model3.RoomTimeEntry as TimeEntry
import com.google.gson.annotations.SerializedName
import java.time.ZoneId

data class TransferTimeEntry(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: Status,
    @SerializedName("last_changed") val lastChanged: Long,
    @SerializedName("owner_id") val ownerId: String,
    @SerializedName("replaces") val replaces: String?,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("start_time_zone") val startTimeZone: String,
    @SerializedName("stop_time") val stopTime: Long,
    @SerializedName("stop_time_zone") val stopTimeZone: String,
    @SerializedName("note") val note: String?,
    @SerializedName("locked") val locked: Boolean
) {
    /**
     * Row state 2 maps to DELETED and any other value to ACTIVE, and replaces is always null. An
     * entry with no stop time gets stopTime -1 and the device's default zone id, so both stop
     * fields always hold a value.
     */
    constructor(entry: TimeEntry) : this(
        id = entry.id.toString(),
        status = if (entry.rowState == 2) Status.DELETED else Status.ACTIVE,
        lastChanged = entry.lastChanged.toEpochMilli(),
        ownerId = entry.ownerId.toString(),
        replaces = null,
        startTime = entry.startTime.instant.toEpochMilli(),
        startTimeZone = entry.startTime.zoneId.id!!,
        stopTime = entry.stopTime?.instant?.toEpochMilli() ?: -1L,
        stopTimeZone = entry.stopTime?.zoneId?.id ?: ZoneId.systemDefault().id!!,
        note = entry.note,
        locked = entry.locked
    )

    val isDeleted: Boolean
        get() = status == Status.DELETED
}
