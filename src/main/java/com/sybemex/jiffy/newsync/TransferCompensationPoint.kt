/*
 * Gson transfer form of a compensation point with JSON keys from SerializedName; the note defaults
 * to null and JvmField exposes every property to Java as a plain field.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.data.AdjustmentType
import com.sybemex.jiffy.mediate.Status
import com.google.gson.annotations.SerializedName

data class TransferCompensationPoint(
    @field:SerializedName("id") @JvmField val id: String,
    @field:SerializedName("status") @JvmField val status: Status,
    @field:SerializedName("last_changed") @JvmField val lastChanged: Long,
    @field:SerializedName("type") @JvmField val type: AdjustmentType,
    @field:SerializedName("time") @JvmField val time: Long,
    @field:SerializedName("adjustment") @JvmField val adjustment: Long,
    @field:SerializedName("note") @JvmField val note: String? = null
)
