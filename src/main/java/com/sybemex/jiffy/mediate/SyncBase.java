/*
 * Plain data holder that groups a device id, a user hash, a job name and a list of transfer
 * objects into one sync payload.
 */
package com.sybemex.jiffy.mediate;

import java.util.List;

public class SyncBase {
	String deviceId;
	String userHash;
	String job;
	List<JiffyRealTimeTransfer> objects;
}
