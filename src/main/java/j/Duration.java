/*
 * An immutable span of time stored as whole seconds in a_2 plus a nano part in b. F, v and
 * ofMillis normalise so that b lies between 0 and 999,999,999 and the sign sits in the seconds;
 * for example, minus half a second is (-1, 500,000,000). s is the common exit and returns the
 * shared ZERO for (0, 0). Arithmetic uses the exact Math operations, so overflow throws
 * ArithmeticException. Serialization writes a Ser object in place of this instance.
 */
package j$.time;

import java.time.DateTimeException;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;

public final class Duration implements Comparable<Duration>, Serializable {
    public static final Duration ZERO;
    private static final long serialVersionUID = 3078945930695997490L;
    public final long a_2;
    public final int b;

    static {
        Duration duration = new Duration(0L, 0);
        ZERO = duration;
        BigInteger.valueOf(1000000000L);
    }

    public Duration(long seconds, int nanos) {
        this.a_2 = seconds;
        this.b = nanos;
    }

    public static Duration F(long seconds, long nanoAdjustment) {
        // floorDiv and floorMod move whole seconds out of a nano count of either sign. For
        // example, F(1, -1) gives (0, 999,999,999).
        return s(Math.addExact(seconds, Math.floorDiv(nanoAdjustment, 1000000000L)), (int) Math.floorMod(nanoAdjustment, 1000000000L));
    }

    public static Duration between(Temporal temporal, Temporal temporal2) {
        long nanos;
        try {
            // First tries a single nano-precision until. If that throws a DateTimeException or
            // overflows, it falls back to whole seconds plus the nano-of-second difference.
            return v(temporal.until(temporal2, ChronoUnit.NANOS));
        } catch (DateTimeException | ArithmeticException e) {
            long k = temporal.until(temporal2, ChronoUnit.SECONDS);
            try {
                ChronoField nanoField = ChronoField.NANO_OF_SECOND;
                nanos = temporal2.getLong(nanoField) - temporal.getLong(nanoField);
                // until in seconds truncates toward zero, so when the nano difference has the
                // opposite sign, the count moves one step outward and F borrows the second back.
                // For example, from 0.7 s to 2.4 s gives k = 1 and nanos = -300,000,000; k becomes
                // 2, and F(2, -300,000,000) yields 1.7 s.
                if (k > 0 && nanos < 0) {
                    k++;
                } else if (k < 0 && nanos > 0) {
                    k--;
                }
            } catch (DateTimeException ignored) {
                // Temporals without NANO_OF_SECOND give a result in whole seconds.
                nanos = 0;
            }
            return F(k, nanos);
        }
    }

    public static Duration ofMillis(long millis) {
        long seconds = millis / 1000;
        int millisPart = (int) (millis % 1000);
        // Java's remainder keeps the sign of the dividend, so a negative part borrows a second.
        // For example, -1500 ms becomes seconds -2 with 500 ms, that is (-2, 500,000,000).
        if (millisPart < 0) {
            millisPart += 1000;
            seconds--;
        }
        return s(seconds, millisPart * 1000000);
    }

    public static Duration ofMinutes(long minutes) {
        return s(Math.multiplyExact(minutes, 60L), 0);
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Direct deserialization of this class is refused; a stream is expected to hold the Ser
        // form that writeReplace produces.
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    public static Duration s(long seconds, int nanos) {
        // The OR is zero only when both parts are zero, so a zero span always comes back as the
        // ZERO instance.
        if ((seconds | nanos) == 0) {
            return ZERO;
        }
        return new Duration(seconds, nanos);
    }

    public static Duration v(long nanos) {
        long nanosPerSecond = 1000000000;
        long seconds = nanos / nanosPerSecond;
        int nanoPart = (int) (nanos % nanosPerSecond);
        // Borrows a second in the same way as ofMillis. For example, -1 ns becomes (-1,
        // 999,999,999).
        if (nanoPart < 0) {
            nanoPart = (int) (nanoPart + nanosPerSecond);
            seconds--;
        }
        return s(seconds, nanoPart);
    }

    private Object writeReplace() {
        // Java serialization writes the returned Ser, tagged 1, in place of this object.
        return new Ser((byte) 1, this);
    }

    public final long J() {
        long seconds = this.a_2;
        int nanos = this.b;
        // For negative seconds, one second is moved into a negative nano part before multiplying.
        // For example, (-1, 500,000,000) becomes 0 s and -500,000,000 ns, giving -500,000,000.
        if (seconds < 0) {
            seconds++;
            nanos -= 1000000000;
        }
        return Math.addExact(Math.multiplyExact(seconds, 1000000000L), nanos);
    }

    @Override // java.lang.Comparable
    public int compareTo(Duration duration) {
        int compare = Long.compare(this.a_2, duration.a_2);
        if (compare != 0) {
            return compare;
        }
        // When the seconds are equal, the order is decided by the nano part.
        return this.b - duration.b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Duration) {
            Duration duration = (Duration) obj;
            if (this.a_2 == duration.a_2 && this.b == duration.b) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long seconds = this.a_2;
        // Folds the 64-bit seconds into an int and mixes in the nano part, so values that are
        // equal under equals hash alike.
        return (this.b * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    public boolean isNegative() {
        return this.a_2 < 0;
    }

    public Duration plus(Duration duration) {
        long seconds = duration.a_2;
        int nanos = duration.b;
        if ((seconds | nanos) == 0) {
            return this;
        }
        // The other span's nanos are split into whole seconds and a remainder, and F then
        // renormalises the sum. For example, 1.7 s plus 0.6 s gives F(2, 1,300,000,000), which is
        // (3, 300,000,000).
        return F(Math.addExact(Math.addExact(this.a_2, seconds), nanos / 1000000000), this.b + (nanos % 1000000000));
    }

    public long toMillis() {
        long seconds = this.a_2;
        long nanos = this.b;
        // Uses the same borrow as J, and the division truncates toward zero. For example, -1.5 s,
        // stored as (-2, 500,000,000), becomes -1 s and -500,000,000 ns, giving -1000 + -500 =
        // -1500.
        if (seconds < 0) {
            seconds++;
            nanos -= 1000000000L;
        }
        return Math.addExact(Math.multiplyExact(seconds, 1000L), nanos / 1000000L);
    }

    @Override
    public final String toString() {
        if (this == ZERO) {
            return "PT0S";
        }
        long seconds = this.a_2;
        // A negative span with a nano part prints its seconds one step toward zero. For example,
        // -1.5 s, stored as (-2, 500,000,000), prints its whole seconds as -1.
        if (seconds < 0 && this.b > 0) {
            seconds++;
        }
        long secondsPerHour = 3600;
        long hours = seconds / secondsPerHour;
        int minutes = (int) ((seconds % secondsPerHour) / 60);
        int secs = (int) (seconds % 60);
        StringBuilder sb = new StringBuilder(24);
        sb.append("PT");
        if (hours != 0) {
            sb.append(hours);
            sb.append('H');
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append('M');
        }
        // Whole hours or minutes with no leftover seconds end here. For example, 3600 s gives PT1H
        // with no 0S.
        if (secs == 0 && this.b == 0 && sb.length() > 2) {
            return sb.toString();
        }
        if (this.a_2 < 0 && this.b > 0) {
            if (secs == 0) {
                // Between -1 and 0 seconds the integer part is 0, so the minus sign must be
                // written explicitly. For example, -0.5 s prints as PT-0.5S.
                sb.append("-0");
            } else {
                sb.append(secs);
            }
        } else {
            sb.append(secs);
        }
        if (this.b > 0) {
            // The fraction is appended behind a leading sentinel digit so its leading zeros are
            // kept: nanos plus 1,000,000,000, or 2,000,000,000 minus nanos when negative. Trailing
            // zeros are then trimmed and the sentinel is replaced by '.'. For example, 1.5 s goes
            // PT1, then PT11500000000, PT115 and PT1.5.
            int length = sb.length();
            if (this.a_2 < 0) {
                sb.append(2000000000 - this.b);
            } else {
                sb.append(this.b + 1000000000);
            }
            while (sb.charAt(sb.length() - 1) == '0') {
                sb.setLength(sb.length() - 1);
            }
            sb.setCharAt(length, '.');
        }
        sb.append('S');
        return sb.toString();
    }
}
