package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import unnamed.WorkInfoRecord
import unnamed.d92

data class TransferBaseWorkTime(
        @field:d92("id") var id: String,
        @field:d92("last_changed") var lastChanged: Long,
        @field:d92("status") var status: Status,
        @field:d92("work_time_group_id") var workTimeGroupId: Int,
        @field:d92("weekday") var weekday: String,
        @field:d92("duration") var duration: Long) {

    val isDeleted: Boolean
        get() = status == Status.DELETED

    /**
     * The id is the record's uniqueId as text.
     */
    constructor(item: WorkInfoRecord): this(
            item.uniqueId().toString(),
            item.lastChanged,
            when(item.status) {
                // Only status 2 counts as deleted; every other value becomes ACTIVE.
                2 -> Status.DELETED
                else -> Status.ACTIVE
            },
            item.workTimeGroupId,
            when(item.weekday) {
                // Weekdays are numbered 1 (sunday) to 7 (saturday). Any value outside 1..7 also
                // becomes "sunday".
                1 -> "sunday"
                2 -> "monday"
                3 -> "tuesday"
                4 -> "wednesday"
                5 -> "thursday"
                6 -> "friday"
                7 -> "saturday"
                else -> "sunday"
            },
            item.duration
    )
}
