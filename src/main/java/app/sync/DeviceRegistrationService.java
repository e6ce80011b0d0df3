/*
 * A Retrofit interface that registers a device by POSTing it to registration/device/add.
 */
package app.sync;

import com.sybemex.jiffy.newsync.TransferDevice;

public interface DeviceRegistrationService {
	/**
	 * The trailing Continuation makes this a coroutine call; the Void Response carries only the
	 * HTTP status and headers.
	 */
	@retrofit2.http.POST("registration/device/add")
	Object registerDevice(@retrofit2.http.Body TransferDevice device, kotlin.coroutines.Continuation<? super retrofit2.Response<Void>> continuation);
}
