package unnamed;

/**
 * A length of time in milliseconds, split into whole hours and the minutes left over. A negative
 * length gives negative hours and minutes.
 */
public final class Duration3 {
    public static final Companion Companion = new Companion();

    public final long millis;
    public int hours;
    public int minutes;

    public Duration3(long millis) {
        this.millis = millis;
        long totalMinutes = millis / 60000L;
        this.hours = (int) (totalMinutes / 60L);
        this.minutes = (int) (totalMinutes % 60L);
    }

    public int getHours() {
        return hours;
    }

    public boolean isHoursZero() {
        return hours == 0;
    }

    public boolean hasNoHours() {
        return isHoursZero();
    }

    public boolean isMinutesZero() {
        return minutes == 0;
    }

    /**
     * Makes the minutes non-negative, so that the sign shows once, on the hours.
     */
    public void normalize() {
        minutes = Math.abs(minutes);
    }

    public static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Holds nothing; Duration3.Companion is the one instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
