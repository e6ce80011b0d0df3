package com.sybemex.jiffy.newsync

import unnamed.LedgerEntry
import unnamed.d92

data class TransferDayStart(
  @JvmField
  @d92("day_id")
  val dayId: Int,
  @JvmField
  @d92("start_of_day")
  val startOfDay: Long,
  @JvmField
  @d92("zone_offset")
  val zoneOffset: Int,
  @JvmField
  @d92("zone_name")
  val zoneName: String,
  @JvmField
  @d92("last_changed")
  val lastChanged: Long,
) {
  /**
   * Copies the entry field by field, keeping only the day's id rather than the whole day.
   */
  constructor(entry: LedgerEntry.DayStart) : this(
    entry.day.id,
    entry.startOfDay,
    entry.zoneOffset,
    entry.zoneName,
    entry.lastChanged
  )
}
