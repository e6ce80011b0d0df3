/*
 * Builds a device record from stored preferences and Android build info and registers it with the
 * server through a callback-style service call run inside this coroutine. Messaging details are
 * attached only when a messageId is stored. The result reaches the optional callback as a success
 * flag.
 */
package app.sync

import android.os.Build
import api.client.SettingsHelper
import com.sybemex.jiffy.newsync.TransferDevice
import app.time.Clock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

suspend fun DeviceRegistrationJob(callback: ((Boolean) -> Unit)?): Unit? {
   var messaging: TransferMessaging? = null
   if (SettingsHelper.preferences.getString("messageId", null) != null) {
      // Once messageId exists, messageSystem must also be stored, or this !! throws.
      val messageSystem = SettingsHelper.preferences.getString("messageSystem", null)!!
      val messageId = SettingsHelper.preferences.getString("messageId", null)!!
      messaging = TransferMessaging(messageSystem, messageId)
   }

   val deviceUuid = SettingsHelper.getDeviceId()
   val sdkVersion = Build.VERSION.SDK_INT.toString()
   val device = TransferDevice(
      deviceUuid,
      null,
      314,
      "Android",
      sdkVersion,
      Build.MODEL,
      messaging,
      Clock.getMillis(),
      null,
      null,
      null
   )
   // The continuation is handed to registerDevice, and the coroutine resumes only when that
   // service resumes it with the Response.
   val response = suspendCoroutineUninterceptedOrReturn<Response<Void>> { DeviceRegistrationClient.service.registerDevice(device, it) }
   // Returns null without a callback; otherwise the callback hears whether the server accepted it.
   return callback?.invoke(response.raw().isSuccessful)
}
