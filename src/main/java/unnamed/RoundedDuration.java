/*
 * Elapsed time backed by a fixed count of milliseconds, reported raw for type 0, rounded to whole
 * minutes for types 1 to 4, and -1 otherwise.
 */
package unnamed;

import app.model2.ElapsedTime;

public final class RoundedDuration extends ElapsedTime {
    public final long millis;

    public RoundedDuration(long millis) {
        this.millis = millis;
    }

    @Override
    public final long getElapsed(int precision) {
        switch (StringUtils.typeOf(precision)) {
            case 1:
            case 2:
            case 3:
            case 4:
                // Rounded to the nearest whole minute.
                long val = this.millis;
                // Halves round away from zero: 90000 gives 120000 / 60000 * 60000 = 120000, -90000
                // gives -120000, and 89999 gives 60000.
                return 60000 * (val > 0 ? (val + 30000) / 60000 : (val - 30000) / 60000);
            default:
                return -1L;
            case 0:
                return this.millis;
        }
    }
}
