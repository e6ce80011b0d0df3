/*
 * Splits a signed millisecond count into hours, minutes and seconds plus a sign flag, and formats
 * them. The fields hold the magnitude. getMillis, getWholeHours and formatWholeHours reapply the
 * sign, while totalHours, minutes and seconds stay non-negative.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

public class JiffyDuration implements Parcelable {

	private boolean negative;

	float totalHours;
	int wholeHours;
	int minutes;
	int seconds;

	long millis;

	public JiffyDuration(long duration) {
		updateFromMillis(duration);
	}

	private void updateFromMillis(long duration) {
		millis = duration;
		// Example: -5,430,000 ms sets negative and stores 5,430,000, which gives 5430 s and 90
		// min, split as 1 h 30 min 30 s, with totalHours about 1.508.
		if (Math.signum(duration) < 0) {
			negative = true;
			millis = -millis;
		}
		totalHours = (float) (millis / (1e3f * 60 * 60));
		long totalSeconds = millis / 1000;

		long totalMinutes = totalSeconds / 60;
		long totalHours = totalMinutes / 60;

		long minutes = totalMinutes - (totalHours * 60);

		this.wholeHours = (int) totalHours;
		this.minutes = (int) minutes;
		this.seconds = (int) (totalSeconds - (totalHours * 60 * 60) - (minutes * 60));
	}

	public long getMillis() {
		return negative ? -millis : millis;
	}

	public float getTotalHours() {
		return totalHours;
	}

	public int getWholeHours() {
		return negative ? -wholeHours : wholeHours;
	}

	public int getMinutes() {
		return minutes;
	}

	/** The whole hours, signed as getWholeHours is. */
	public int getHours() {
		return getWholeHours();
	}

	public int getSeconds() {
		return seconds;
	}

	public String formatWholeHours() {
		return negative ? "-" + String.valueOf(wholeHours) : String
				.valueOf(wholeHours);
	}

	public String formatMinutes() {
		return padTwoDigits(minutes);
	}

	public String formatSeconds() {
		return padTwoDigits(seconds);
	}

	public String formatHoursMinutes() {
		return formatWholeHours() + ":" + formatMinutes();
	}

	private String padTwoDigits(int value) {
		return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
	}

	public boolean isZero() {
		return Math.abs(totalHours) < 0.0000001f;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Minutes go up only when the seconds exceed 30, with a carry into hours. Seconds and millis
	 * are left as they were, so getMillis still returns the value before rounding.
	 */
	public void roundToNearestMinute() {
		if (seconds > 30) {
			minutes++;
		}
		if (minutes > 59) {
			wholeHours++;
			minutes -= 60;
		}
	}

	/**
	 * For negative durations, dropping the seconds raises the minute magnitude, so -1:30:30
	 * becomes -1:31, with a carry into hours. Positive durations just lose their seconds.
	 */
	public void truncateSeconds() {
		if (negative) {
			if (seconds != 0) {
				seconds = 0;
				minutes++;
			}
			if (minutes > 59) {
				wholeHours++;
				minutes -= 60;
			}
		} else {
			seconds = 0;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The signed value is written, so the parcel keeps the sign.
		dest.writeLong(getMillis());
	}

	public static final Parcelable.Creator<JiffyDuration> CREATOR = new JiffyDurationCreator();
}
