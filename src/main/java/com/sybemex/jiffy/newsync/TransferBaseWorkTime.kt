/*
 * Gson transfer form of one weekday's base work time in a work time group, built from a WorkDay by
 * translating its row state and day number into the Status and weekday name sent over JSON.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import app.model2.WorkDay
import com.google.gson.annotations.SerializedName

data class TransferBaseWorkTime(
        @field:SerializedName("id") var id: String,
        @field:SerializedName("last_changed") var lastChanged: Long,
        @field:SerializedName("status") var status: Status,
        @field:SerializedName("work_time_group_id") var workTimeGroupId: Int,
        @field:SerializedName("weekday") var weekday: String,
        @field:SerializedName("duration") var duration: Long) {

    val isDeleted: Boolean
        get() = status == Status.DELETED

    /**
     * The uuid is sent as its string form and item.index becomes work_time_group_id.
     */
    constructor(item: WorkDay): this(
            item.uuid.toString(),
            item.lastChanged,
            when(item.rowState) {
                // Only rowState 2 maps to DELETED; every other value is sent as ACTIVE, which
                // isDeleted reads back.
                2 -> Status.DELETED
                else -> Status.ACTIVE
            },
            item.index,
            when(item.day) {
                // Day numbers run 1 to 7 starting on Sunday, as in java.util.Calendar; an
                // out-of-range value such as 0 or 8 falls back to "sunday".
                1 -> "sunday"
                2 -> "monday"
                3 -> "tuesday"
                4 -> "wednesday"
                5 -> "thursday"
                6 -> "friday"
                7 -> "saturday"
                else -> "sunday"
            },
            item.workHours
    )
}
