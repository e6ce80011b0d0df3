package app.sync

import android.os.Build
import api.client.SettingsHelper
import com.sybemex.jiffy.newsync.TransferDevice
import time.Clock

suspend fun DeviceRegistrationJob(callback: ((Boolean) -> Unit)?): Unit? {
   var messaging: TransferMessaging? = null
   // Messaging is attached only when a messageId is stored; a missing messageSystem then throws.
   if (SettingsHelper.preferences.getString("messageId", null) != null) {
      val messageSystem = SettingsHelper.preferences.getString("messageSystem", null)!!
      val messageId = SettingsHelper.preferences.getString("messageId", null)!!
      messaging = TransferMessaging(messageSystem, messageId)
   }

   val deviceUuid = SettingsHelper.getDeviceUUIDString()
   val sdkVersion = Build.VERSION.SDK_INT.toString()
   val device = TransferDevice(
      deviceUuid,
      null,
      314,
      "Android",
      sdkVersion,
      Build.MODEL,
      messaging,
      Clock.getTimestamp(),
      null,
      null,
      null
   )
   val response = DeviceRegistrationClient.service.registerDevice(device)
   // Returns null without a callback; otherwise the callback gets the response flag from b().
   return callback?.invoke(response.a.b())
}
