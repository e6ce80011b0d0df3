/*
 * Copies a work time adjustment into a mutable Gson-serializable record keyed by day and work time
 * group. The day id is unwrapped to its int value, and the new expected work time is sent as
 * duration.
 */
package com.sybemex.jiffy.newsync

import app.model3.WorkTimeAdjustment
import com.google.gson.annotations.SerializedName

data class TransferWorkTimeAdjustment(
    @SerializedName("day_id") var dayId: Int,
    @SerializedName("work_time_group_id") var workTimeGroupId: Int,
    @SerializedName("duration") var duration: Long,
    @SerializedName("note") var note: String?,
    @SerializedName("last_changed") var lastChanged: Long
) {
    constructor(adjustment: WorkTimeAdjustment) : this(
        dayId = adjustment.dayId.value,
        workTimeGroupId = adjustment.schedule,
        duration = adjustment.newExpectedWorkTime,
        note = adjustment.note,
        lastChanged = adjustment.lastChanged
    )
}
