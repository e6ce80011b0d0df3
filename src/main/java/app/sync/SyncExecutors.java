/*
 * sequenceStart is always zero, set once in the static block.
 */
package app.sync;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public abstract class SyncExecutors {
	public static final int sequenceStart;

	static {
		sequenceStart = 0;
		Executors.newSingleThreadExecutor();
		new ArrayList();
	}
}
