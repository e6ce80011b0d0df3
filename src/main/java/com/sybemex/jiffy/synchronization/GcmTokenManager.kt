package com.sybemex.jiffy.synchronization

import android.content.Context
import app.sync.DeviceRegistrationJob
import async.AsyncRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.Log2

/**
 * Keeps the server's copy of this device's push token current. A refresh registers the device
 * again with the stored messaging token, as a new FCM token does (FcmWorkerService.onNewToken).
 */
class GcmTokenManager private constructor(private val context: Context) {

    fun refreshToken() {
        AsyncRunner.globalScope().launch(Dispatchers.IO) {
            try {
                DeviceRegistrationJob(null)
            } catch (e: Exception) {
                Log2.errorWithThrowable("RegistrationRepo", "Could not register device", e)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: GcmTokenManager? = null

        @JvmStatic
        fun getInstance(context: Context): GcmTokenManager =
            instance ?: synchronized(this) {
                instance ?: GcmTokenManager(context.applicationContext).also { instance = it }
            }
    }
}
