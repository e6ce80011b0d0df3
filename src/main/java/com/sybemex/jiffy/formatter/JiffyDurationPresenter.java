/*
 * Splits a signed millisecond duration into whole hours, minutes and seconds, plus fractional
 * total hours, for display. setMillis keeps the magnitude in every field and the sign in negative,
 * and getMillis, getHours and formatHours put the sign back. Only millis is parceled; the parcel
 * constructor recomputes the transient fields through setMillis.
 */
package com.sybemex.jiffy.formatter;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Duration;

public class JiffyDurationPresenter implements Parcelable {
    long millis;
    public transient int hours;
    public transient int minutes;
    public transient int seconds;
    public transient boolean negative;

    public transient float totalHours;

    public JiffyDurationPresenter(long millis) {
        setMillis(millis);
    }

    protected JiffyDurationPresenter(Parcel in) {
        setMillis(in.readLong());
    }

    public JiffyDurationPresenter(Duration duration) {
        this(duration.toMillis());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.millis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: -5,430,000 ms sets negative and millis 5,430,000, and totalHours is about 1.508.
     * Then s is 5430, m is 90, h is 1, m becomes 30, and seconds is 5430 - 3600 - 1800 = 30.
     */
    private void setMillis(long value) {
        this.millis = value;
        if(Math.signum(millis) < 0) {
            negative = true;
            millis = -millis;
        }
        totalHours = millis / (60f * 60f * 1000f);
        long s = millis / 1000;

        long m = s / 60;
        long h = m / 60;
        m = m - h * 60;

        hours = (int) h;
        minutes = (int) m;
        seconds = (int) (s - h * 60 * 60 - m * 60);
    }

    public final long getMillis() {
        return negative ? -millis : millis;
    }

    public final int getHours() {
        return negative ? -hours : hours;
    }

    public final String formatHours(){
        return negative ? "-" + String.valueOf(hours) : String.valueOf(hours);
    }

    private static String[] PADDED_DIGITS = {
            "00",
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09"
    };

    /**
     * Pads 0 to 9 from the table, so 7 gives "07"; 10 and above are printed as they are.
     */
    public static String twoDigits(int n) {
        return n < 10 ? PADDED_DIGITS[n] : String.valueOf(n);
    }

    public final boolean isZero() {
        return Math.abs(totalHours) < 0.0000001f;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Rounds up only when seconds exceed 30. For example, 59 min 45 s becomes 60 minutes, which
     * then carries into one more hour with 0 minutes.
     */
    public final void roundMinutes() {
        if(seconds > 30) minutes += 1;
        if(minutes > 59) {
            hours += 1;
            minutes -= 60;
        }
    }

    public static final Parcelable.Creator<JiffyDurationPresenter> CREATOR = new JiffyDurationPresenterCreator();
}
