/*
 * A mutable Gson-mapped record of one work time override: id, work time group, start instant with
 * zone offset and name, duration, status and change time.
 */
package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import com.google.gson.annotations.SerializedName

data class TransferOverrideWorkTime(
  @SerializedName("id")
  var id: String,
  @SerializedName("last_changed")
  var lastChanged: Long,
  @SerializedName("status")
  var status: Status,
  @SerializedName("work_time_group_id")
  var workTimeGroupId: Int,
  @SerializedName("start_time")
  var startTime: Long,
  @SerializedName("zone_offset")
  var zoneOffset: Long,
  @SerializedName("zone_name")
  var zoneName: String,
  @SerializedName("duration")
  var duration: Long,
) {
  /**
   * Compares against Status.DELETED by identity, so any other status counts as not deleted.
   */
  val isDeleted get() = status === Status.DELETED
}
