/*
 * Holds one shared ByteStringUtils, built with argument 12 at class load.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LoggerHolder {
	public static final ByteStringUtils logger;

	static {
		Logger baseLogger = LoggingSetup.LOGGER;
		logger = new ByteStringUtils((byte) 12);
	}
}
