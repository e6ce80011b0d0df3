package com.sybemex.jiffy.newsync

import unnamed.WorkTimeAdjustment
import unnamed.d92

data class TransferWorkTimeAdjustment(
    @d92("day_id") var dayId: Int,
    @d92("work_time_group_id") var workTimeGroupId: Int,
    @d92("duration") var duration: Long,
    @d92("note") var note: String?,
    @d92("last_changed") var lastChanged: Long
) {
    /**
     * Copies the adjustment field by field, taking dayId from the day's id. Unlike the other
     * transfer types, every property here stays mutable.
     */
    constructor(adjustment: WorkTimeAdjustment) : this(
        dayId = adjustment.day.id,
        workTimeGroupId = adjustment.workTimeGroupId,
        duration = adjustment.duration,
        note = adjustment.note,
        lastChanged = adjustment.lastChanged
    )
}
