package com.sybemex.jiffy.data;

public abstract class WorkTime extends DataObject {
	/**
	 * Duration in milliseconds, 0 until set.
	 */
	protected long durationMillis = 0;

	public void setDurationMillis(long duration) {
		this.durationMillis = duration;
	}

	public long getDurationMillis() {
		return durationMillis;
	}

	/** The work time expected on the day. */
	public long getExpectedTime() {
		return durationMillis;
	}

	/**
	 * Returns true if this in the finished state, false if not.
	 */
	public abstract boolean isFinished();


	/** The expected work time in milliseconds, as getExpectedTime. */
	public long getDuration() {
		return durationMillis;
	}

}
