/*
 * Splits a signed millisecond count into a sign, whole hours, minutes and seconds, plus fractional
 * hours, and formats those parts as text. setMillis keeps the absolute value in millis, so the
 * transient breakdown fields always hold the size of the duration while negative holds its sign.
 * The formatting and signed accessors put the sign back. Only millis is written to a Parcel.
 */
package app.duration;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedStateCreator;

public final class Duration2 implements Parcelable {

  public static final String[] TWO_DIGITS = new String[] {
    "00", "01", "02", "03", "04", "05", "06", "07", "08", "09"
  };

  public long millis;

  public transient boolean negative;
  public transient int hours;
  public transient int minutes;
  public transient int seconds;
  public transient float totalHours;

  public Duration2(long millis) {
    setMillis(millis);
  }

  /**
   * Example: -5,430,000 sets negative and millis 5,430,000, giving rest 5430 s, totalMinutes 90,
   * hours 1, minutes 30, seconds 5430 - 5400 = 30 and totalHours about 1.508.
   */
  public void setMillis(long value) {
    this.millis = value;
    float signum = Math.signum(value);
    negative = false;
    if (signum < 0) {
      negative = true;
      millis = -millis;
    }
    totalHours = (float)millis / 3.6E06F;
    long rest = millis / 1000;
    long totalMinutes = rest / 60;
    long totalHours = totalMinutes / 60;
    long nonHourMinutes = totalMinutes - (totalHours * 60);
    this.hours = (int)totalHours;
    this.minutes = (int)nonHourMinutes;
    this.seconds = (int)(rest - (nonHourMinutes * 60 + totalHours * 3600));
  }

  /**
   * Values 0 to 9 come from the table with a leading zero; 10 and up go through String.valueOf.
   */
  public static String padTwoDigits(int value) {
    return (value < 10) ? TWO_DIGITS[value] : String.valueOf(value);
  }

  public String formatHours() {
    return negative ? "-" + hours : String.valueOf(hours);
  }

  public String formatDecimalHours() {
    return negative ? String.format("-%.2f", totalHours) : String.format("%.2f", totalHours);
  }

  /**
   * hours is never negative, so this is true for any duration under one hour, of either sign.
   */
  public boolean isZeroHours() {
    int effectiveHours = negative ? -hours : hours;
    return effectiveHours == 0;
  }

  public boolean hasNoMinutes() {
    return minutes == 0;
  }

  public int getSignedHours() {
    return negative ? -hours : hours;
  }

  /**
   * A minute is added only when seconds exceed 30, so exactly 30 rounds down. A carry past 59
   * moves into hours; seconds, millis and totalHours stay as they were.
   */
  public void roundToMinute() {
    if (seconds > 30) {
      minutes++;
    }
    if (minutes > 59)  {
      hours++;
      minutes -= 60;
    }
  }

  public static final Creator<Duration2> CREATOR = new SavedStateCreator(17);

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(millis);
  }

  @Override
  public String toString() {
    return super.toString();
  }

  public Duration2() {}

}
