/*
 * Gson transfer form of a balance adjustment, with JSON keys from SerializedName; the secondary
 * constructor copies the fields from a BalanceAdjustment.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.data.AdjustmentType
import app.model3.BalanceAdjustment
import com.google.gson.annotations.SerializedName

data class TransferBalanceAdjustment(
        @field:SerializedName("day_id") @JvmField val dayId: Int,
        @field:SerializedName("work_time_group_id") var workTimeGroupId: Int,
        @field:SerializedName("type") @JvmField val type: AdjustmentType,
        @field:SerializedName("value") @JvmField val adjustment: Long,
        @field:SerializedName("note") @JvmField val note: String? = null,
        @field:SerializedName("last_changed") @JvmField val lastChanged: Long) {

    /**
     * dayId is unwrapped through value and the item's schedule becomes work_time_group_id.
     */
    constructor(item: BalanceAdjustment): this(
            item.dayId.value,
            item.schedule,
            item.type,
            item.value,
            item.note,
            item.lastChanged
    )
}
