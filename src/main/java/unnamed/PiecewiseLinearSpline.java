/*
 * Piecewise-linear interpolation over knots, where each knot carries a vector of values and the
 * scalar methods read only component 0. Inside the knot range, a value blends the two neighbouring
 * knots. Beyond either end, the slope of the end segment, found by slopeAt or computeSlopes,
 * extends the line. The vector methods write into a caller-supplied array and use the slopes field
 * as scratch, so calls on one instance share that buffer.
 */
package unnamed;

public final class PiecewiseLinearSpline extends TextBinder {
    /**
     * Knot positions, scanned as ascending; values[i] is the value vector at knots[i].
     */
    public double[] knots;
    public double[][] values;
    /**
     * Scratch buffer that computeSlopes fills during end extrapolation; it needs at least as many
     * entries as a value row.
     */
    public double[] slopes;

    /**
     * Clamps x into the knot range, then takes the first segment whose right knot is at or above
     * x. With knots {0,2,5} and values {1,5,2}, x=3 gives (2-5)/3 = -1, and x=2 picks the left
     * segment with slope 2.
     */
    public final double slopeAt(double x) {
        double[] x0 = this.knots;
        double[][] y = this.values;
        int n = x0.length;
        double max = x0[n - 1];
        if (x < x0[0]) {
            x = x0[0];
        } else if (x >= max) {
            x = max;
        }
        for (int i = 0; i < n - 1; ++i) {
            if (x <= x0[i + 1]) {
                double dx = x0[i + 1] - x0[i];
                return (y[i + 1][0] - y[i][0]) / dx;
            }
        }
        // Reached with fewer than two knots or a NaN x.
        return 0.0;
    }

    /**
     * Get the interpolated value at x.
     * Outside the knots the end segments are extended linearly.
     *
     * @param x point at which interpolate value.
     * @return interpolated value
     */
    @Override
    public final double interpolate(double x) {
        double[][] y = this.values;
        double[] x0 = this.knots;
        int n = x0.length;
        double xi = x0[0];
        // Left extrapolation with the example above: x=-1 uses slope 2 from segment [0,2], so the
        // result is 1 + (-1)(2) = -1.
        if (x <= xi) {
            double yi = y[0][0];
            // linear
            return yi + (x - xi) * slopeAt(xi);
        }
        xi = x0[n - 1];
        // At x=7, slopeAt(5) clamps to the last segment with slope -1, so the result is 2 + 2(-1)
        // = 0.
        if (x >= xi) {
            double yi = y[n - 1][0];
            // linear
            return yi + (x - xi) * slopeAt(xi);
        }
        for (int i = 0; i < n - 1; ++i) {
            xi = x0[i];
            if (x == xi) {
                return y[i][0];
            }
            if (x < x0[i + 1]) {
                // For x=3, t = (3-2)/3 = 1/3, which gives 2(1/3) + 5(2/3) = 4.
                double t = (x - xi) / (x0[i + 1] - xi);
                // linear
                return y[i + 1][0] * t + (1.0 - t) * y[i][0];
            }
        }
        // Reached for a NaN x, since every comparison above fails.
        return 0.0;
    }

    /**
     * Get the interpolated values at x.
     * Outside the knots the end segments are extended linearly.
     *
     * @param x point at which interpolate value.
     * @param b place for interpolated values.
     */
    @Override
    public final void interpolateInto(double x, double[] b) {
        double[] x0 = this.knots;
        final double[] slopes = this.slopes;
        int n = x0.length;
        double[][] y = this.values;
        // The row length of knot 0 sets how many entries of b and slopes get written.
        int nl = y[0].length;
        double xi = x0[0];
        if (x <= xi) {
            computeSlopes(xi, slopes);
            for (int l = 0; l < nl; ++l) {
                double yil = y[0][l];
                b[l] = yil + (x - x0[0]) * slopes[l];
            }
        } else if (x >= x0[n - 1]) {
            xi = x0[n - 1];
            computeSlopes(xi, slopes);
            for (int l = 0; l < nl; ++l) {
                double yil = y[n - 1][l];
                b[l] = yil + (x - x0[n - 1]) * slopes[l];
            }
        } else {
            for (int i = 0; i < n - 1; ++i) {
                xi = x0[i];
                // When x equals a knot, the check below still matches with t = 0, so the blend
                // writes the same row again and then returns.
                if (x == xi) {
                    for (int l = 0; l < nl; ++l) {
                        b[l] = y[i][l];
                    }
                }
                if (x < x0[i + 1]) {
                    double t = (x - xi) / (x0[i + 1] - xi);
                    for (int l = 0; l < nl; ++l) {
                        double yil = y[i][l];
                        b[l] = y[i + 1][l] * t + (1.0 - t) * yil;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Convenience method to get the interpolated values at x as floats.
     * Outside the knots the end segments are extended linearly.
     *
     * @param x point at which interpolate value.
     * @param b place for interpolated float values.
     */
    @Override
    public final void interpolateFloats(double x, float[] b) {
        double[] x0 = this.knots;
        final double[] slopes = this.slopes;
        int n = x0.length;
        double[][] y = this.values;
        int nl = y[0].length;
        double xi = x0[0];
        if (x <= xi) {
            computeSlopes(xi, slopes);
            for (int l = 0; l < nl; ++l) {
                double yil = y[0][l];
                // The float cast comes after the double arithmetic, so precision is lost once per
                // component.
                b[l] = (float) (yil + (x - x0[0]) * slopes[l]);
            }
        } else if (x >= x0[n - 1]) {
            xi = x0[n - 1];
            computeSlopes(xi, slopes);
            for (int l = 0; l < nl; ++l) {
                double yil = y[n - 1][l];
                b[l] = (float) (yil + (x - x0[n - 1]) * slopes[l]);
            }
        } else {
            for (int i = 0; i < n - 1; ++i) {
                xi = x0[i];
                if (x == xi) {
                    for (int l = 0; l < nl; ++l) {
                        b[l] = (float) y[i][l];
                    }
                }
                if (x < x0[i + 1]) {
                    double t = (x - xi) / (x0[i + 1] - xi);
                    for (int l = 0; l < nl; ++l) {
                        double yil = y[i][l];
                        b[l] = ((float) (y[i + 1][l] * t + (1.0 - t) * yil));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void computeSlopes(double x, double[] slopes) {
        double[] x0 = this.knots;
        int n = x0.length;
        double[][] y = this.values;
        int nl = y[0].length;
        double max = x0[n - 1];
        // Uses the same clamping as slopeAt. With fewer than two knots the loop never runs and
        // slopes stays unchanged.
        if (x < x0[0]) {
            x = x0[0];
        } else if (x >= max) {
            x = max;
        }
        for (int i = 0; i < n - 1; ++i) {
            if (x <= x0[i + 1]) {
                double dx = x0[i + 1] - x0[i];
                for (int l = 0; l < nl; ++l) {
                    slopes[l] = (y[i + 1][l] - y[i][l]) / dx;
                }
                return;
            }
        }
    }

    @Override
    public final double[] getKnots() {
        return knots;
    }
}
