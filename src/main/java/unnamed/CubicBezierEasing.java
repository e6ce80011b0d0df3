/*
 * Cubic Bézier easing curve from (0,0) to (1,1), with control points parsed from a text spec. get
 * maps a progress x to y: it bisects the curve parameter t until getX(t) is close to x, then
 * interpolates linearly between nearby samples. getDiff uses the same search with a finer step and
 * returns the local slope dy/dx.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class CubicBezierEasing extends Easing {
    /** The spec the curve was parsed from; toString gives it back. */
    public final String spec;
    public final double x1;
    public final double x2;
    public final double y1;
    public final double y2;

    /**
     * Characters 40, 44 and 41 are '(', ',' and ')'. The four numbers are read in the order x1,
     * y1, x2, y2. For example, "(0.4, 0, 0.2, 1)" gives x1=0.4, y1=0, x2=0.2, y2=1. A spec without
     * three commas followed by ')' makes substring or parseDouble throw.
     */
    public CubicBezierEasing(String str) {
        this.spec = str;
        int indexOf = str.indexOf(40);
        int indexOf2 = str.indexOf(44, indexOf);
        this.x1 = Double.parseDouble(str.substring(indexOf + 1, indexOf2).trim());
        int i = indexOf2 + 1;
        int indexOf3 = str.indexOf(44, i);
        this.y1 = Double.parseDouble(str.substring(i, indexOf3).trim());
        int i2 = indexOf3 + 1;
        int indexOf4 = str.indexOf(44, i2);
        this.x2 = Double.parseDouble(str.substring(i2, indexOf4).trim());
        int i3 = indexOf4 + 1;
        this.y2 = Double.parseDouble(str.substring(i3, str.indexOf(41, i3)).trim());
    }

    /**
     * Bernstein form with fixed endpoints 0 and 1: 3(1−t)²t·x1 + 3(1−t)t²·x2 + t³.
     */
    public final double getX(double d) {
        double d2 = 1.0d - d;
        double d3 = d2 * 3.0d;
        return (this.x2 * (d3 * d * d)) + (this.x1 * (d2 * d3 * d)) + (d * d * d);
    }

    public final double getY(double d) {
        double d2 = 1.0d - d;
        double d3 = d2 * 3.0d;
        return (this.y2 * (d3 * d * d)) + (this.y1 * (d2 * d3 * d)) + (d * d * d);
    }

    @Override
    public final double get(double d) {
        if (d <= 0.0d) {
            return 0.0d;
        }
        if (d >= 1.0d) {
            return 1.0d;
        }
        // The step halves from 0.5 and stops after six rounds at 0.0078125. t moves up when
        // getX(t) is below the input and down otherwise, which assumes x rises with t.
        double d2 = 0.5d;
        double d3 = 0.5d;
        while (d2 > 0.01d) {
            double x = getX(d3);
            d2 *= 0.5d;
            d3 = x < d ? d3 + d2 : d3 - d2;
        }
        double d4 = d3 - d2;
        double x2 = getX(d4);
        double d5 = d3 + d2;
        double x3 = getX(d5);
        double y = getY(d4);
        // Linear interpolation of y between t−step and t+step, weighted by where the input falls
        // between the x values at those two points.
        return ((d - x2) * (getY(d5) - y) / (x3 - x2)) + y;
    }

    /**
     * Unlike get, the input is not clamped. The loop stops once the step is at or below 0.0001,
     * and the result is the slope of the chord around the found t.
     */
    @Override
    public final double getDiff(double d) {
        double d2 = 0.5d;
        double d3 = 0.5d;
        while (d2 > 0.0001d) {
            double x = getX(d3);
            d2 *= 0.5d;
            d3 = x < d ? d3 + d2 : d3 - d2;
        }
        double d4 = d3 - d2;
        double x2 = getX(d4);
        double d5 = d3 + d2;
        double x3 = getX(d5);
        double y = getY(d4);
        return (getY(d5) - y) / (x3 - x2);
    }

    @Override
    public final String toString() {
        return this.spec;
    }
}
