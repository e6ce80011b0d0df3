/*
 * Samples a random point in the XY plane for a given radius. The angle lies between 0.25π and
 * 0.75π, the upper quarter-turn either side of the Y axis. The distance lies between 20% and 30%
 * of the radius. For radius 100 and angle π/2, the point is about (0, 20..30, 0). sampler is a
 * shared one-argument instance.
 */
package app.timegrid;

import java.util.function.Function;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtils;

public final class RandomSphereFunction extends Lambda implements Function {
    public static final RandomSphereFunction sampler = new RandomSphereFunction(1);

    @Override
    public final Object apply(Object obj) {
        int radius = ((Number) obj).intValue();
        double d = 3.141592653589793d * AppUtils.randomBetween(0.25d, 0.75d);
        double cosd = Math.cos(d);
        double sind = Math.sin(d);
        double d2 = radius;
        double dist = AppUtils.randomBetween(0.2d * d2, 0.3d * d2);
        return new Point3D(cosd * dist, sind * dist, dist * 0.0d);
    }

    public RandomSphereFunction(int arity) {
        super(arity);
    }
}
