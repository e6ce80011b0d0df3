package com.sybemex.jiffy.newsync

import app.sync.TransferMessaging as Messaging
import com.google.gson.annotations.SerializedName as d92

/**
 * Only deviceId, jiffyVersion, os and osVersion are non-null; every other field may hold null.
 */
data class TransferDevice(
  @d92("device_id")
  val deviceId: String,
  @d92("device_name")
  val deviceName: String?,
  @d92("jiffy_version")
  val jiffyVersion: Int,
  @d92("os")
  val os: String,
  @d92("os_version")
  val osVersion: String,
  @d92("model")
  val model: String?,
  @d92("messaging")
  val messaging: Messaging?,
  @d92("last_heard_from")
  val lastHeardFrom: Long?,
  @d92("validated")
  val validated: Boolean?,
  @d92("synchronizing")
  val synchronizing: Boolean?,
  @d92("sync_task")
  val syncTask: String?,
)
