/*
 * Describes one device as a Gson-mapped record with snake_case JSON keys: an id, optional name and
 * model, version and OS details, and optional messaging, last-contact, validation and sync state.
 */
package com.sybemex.jiffy.newsync

import app.sync.TransferMessaging as Messaging
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so a missing non-null key can still leave that property null at
 * runtime.
 */
data class TransferDevice(
  @SerializedName("device_id")
  val deviceId: String,
  @SerializedName("device_name")
  val deviceName: String?,
  @SerializedName("jiffy_version")
  val jiffyVersion: Int,
  @SerializedName("os")
  val os: String,
  @SerializedName("os_version")
  val osVersion: String,
  @SerializedName("model")
  val model: String?,
  @SerializedName("messaging")
  val messaging: Messaging?,
  @SerializedName("last_heard_from")
  val lastHeardFrom: Long?,
  @SerializedName("validated")
  val validated: Boolean?,
  @SerializedName("synchronizing")
  val synchronizing: Boolean?,
  @SerializedName("sync_task")
  val syncTask: String?,
)
