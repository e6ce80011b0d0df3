package app.sync;

import com.sybemex.jiffy.newsync.TransferDevice;

public interface DeviceRegistrationService {
	/**
	 * The path is relative to the base URL of the client that creates this interface.
	 */
	@gf.o_2("registration/device/add")
	Object registerDevice(@gf.a_2 TransferDevice device, od.e_2 continuation);
}
