package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import unnamed.TimeEntry
import unnamed.d92
import java.time.ZoneId

data class TransferTimeEntry(
    @d92("id") val id: String,
    @d92("status") val status: Status,
    @d92("last_changed") val lastChanged: Long,
    @d92("owner_id") val ownerId: String,
    @d92("replaces") val replaces: String?,
    @d92("start_time") val startTime: Long,
    @d92("start_time_zone") val startTimeZone: String,
    @d92("stop_time") val stopTime: Long,
    @d92("stop_time_zone") val stopTimeZone: String,
    @d92("note") val note: String?,
    @d92("locked") val locked: Boolean
) {
    /**
     * A rowState of 2 maps to DELETED and any other value to ACTIVE. replaces is always null from
     * this constructor, and startTime's zone id must be non-null or this throws.
     */
    constructor(entry: TimeEntry) : this(
        id = entry.id.toString(),
        status = if (entry.rowState == 2) Status.DELETED else Status.ACTIVE,
        lastChanged = entry.lastChanged.toEpochMilli(),
        ownerId = entry.ownerId.toString(),
        replaces = null,
        startTime = entry.startTime.instant.toEpochMilli(),
        startTimeZone = entry.startTime.zone.id!!,
        stopTime = entry.stopTime?.instant?.toEpochMilli() ?: -1L,
        stopTimeZone = entry.stopTime?.zone?.id ?: ZoneId.systemDefault().id!!,
        note = entry.note,
        locked = entry.locked
    )

    val isDeleted: Boolean
        get() = status == Status.DELETED
}
