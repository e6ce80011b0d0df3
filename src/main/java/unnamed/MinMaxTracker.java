/*
 * Records each requested pair in newMin and newMax and copies it into min and max. A bound equal
 * to Integer.MIN_VALUE leaves its old value unchanged.
 */
package unnamed;

public final class MinMaxTracker {

    public int defaultMin;
    public int defaultMax;

    public int min;
    public int max;

    public int newMin;
    public int newMax;

    public boolean updated = false;

    public boolean swapped = false;

    public void update(int min, int max) {

        this.newMin = min;
        this.newMax = max;

        this.updated = true;

        // When swapped is true the pair is crossed: the max argument goes to min, and the min
        // argument goes to max.
        if (this.swapped) {
            if (max != Integer.MIN_VALUE) {
                this.min = max;
            }

            if (min != Integer.MIN_VALUE) {
                this.max = min;
            }
        } else {
            if (min != Integer.MIN_VALUE) {
                this.min = min;
            }

            if (max != Integer.MIN_VALUE) {
                this.max = max;
            }
        }

    }
}
