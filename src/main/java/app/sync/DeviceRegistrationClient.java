/*
 * Holds a DeviceRegistrationService made from NetworkClients.local.
 */
package app.sync;

public abstract class DeviceRegistrationClient {
	public static final DeviceRegistrationService service;

	static {
		// Loading this class first initializes NetworkClients.
		Object client = NetworkClients.local.create(DeviceRegistrationService.class);
		service = (DeviceRegistrationService) client;
	}
}
