package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.data.AdjustmentType
import com.sybemex.jiffy.mediate.Status
import unnamed.d92

/**
 * There is no source-record constructor here, so every field must be supplied except note, which
 * defaults to null.
 */
data class TransferCompensationPoint(
    @field:d92("id") @JvmField val id: String,
    @field:d92("status") @JvmField val status: Status,
    @field:d92("last_changed") @JvmField val lastChanged: Long,
    @field:d92("type") @JvmField val type: AdjustmentType,
    @field:d92("time") @JvmField val time: Long,
    @field:d92("adjustment") @JvmField val adjustment: Long,
    @field:d92("note") @JvmField val note: String? = null
)
