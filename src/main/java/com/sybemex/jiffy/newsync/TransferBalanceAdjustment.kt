package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.data.AdjustmentType
import unnamed.Adjustment
import unnamed.d92

/**
 * dayId is stored as a plain id rather than the day object.
 */
data class TransferBalanceAdjustment(
        @field:d92("day_id") @JvmField val dayId: Int,
        @field:d92("work_time_group_id") var workTimeGroupId: Int,
        @field:d92("type") @JvmField val type: AdjustmentType,
        @field:d92("value") @JvmField val adjustment: Long,
        @field:d92("note") @JvmField val note: String? = null,
        @field:d92("last_changed") @JvmField val lastChanged: Long) {

    /**
     * Copies an Adjustment field by field. dayId comes from the referenced day's id.
     */
    constructor(item: Adjustment): this(
            item.day.id,
            item.workTimeGroupId,
            item.type,
            item.value,
            item.note,
            item.lastChanged
    )
}
