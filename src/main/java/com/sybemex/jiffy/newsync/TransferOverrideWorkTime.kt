package com.sybemex.jiffy.newsync

import com.sybemex.jiffy.mediate.Status
import unnamed.d92

/**
 * All fields are var, so instances can change after construction; zoneOffset is Long here, not
 * Int.
 */
data class TransferOverrideWorkTime(
  @d92("id")
  var id: String,
  @d92("last_changed")
  var lastChanged: Long,
  @d92("status")
  var status: Status,
  @d92("work_time_group_id")
  var workTimeGroupId: Int,
  @d92("start_time")
  var startTime: Long,
  @d92("zone_offset")
  var zoneOffset: Long,
  @d92("zone_name")
  var zoneName: String,
  @d92("duration")
  var duration: Long,
) {
  /**
   * True only when status is the same object as Status.DELETED.
   */
  val isDeleted get() = status === Status.DELETED
}
