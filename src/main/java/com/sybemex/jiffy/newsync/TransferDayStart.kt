/*
 * A Gson-mapped record of one day's start instant, zone offset, zone name and change time, with
 * snake_case JSON keys and a constructor copying from a model DayStart.
 */
package com.sybemex.jiffy.newsync

import com.google.gson.annotations.SerializedName

data class TransferDayStart(
  @JvmField
  @SerializedName("day_id")
  val dayId: Int,
  @JvmField
  @SerializedName("start_of_day")
  val startOfDay: Long,
  @JvmField
  @SerializedName("zone_offset")
  val zoneOffset: Int,
  @JvmField
  @SerializedName("zone_name")
  val zoneName: String,
  @JvmField
  @SerializedName("last_changed")
  val lastChanged: Long,
) {
  /**
   * Unwraps dayId through its value property and maps the model's zoneId onto zoneName.
   */
  constructor(entry: app.model3.DayStart) : this(
    entry.dayId.value,
    entry.startOfDay,
    entry.zoneOffset,
    entry.zoneId,
    entry.lastChanged
  )
}
