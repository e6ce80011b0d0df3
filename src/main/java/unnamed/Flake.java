package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

import app.timegrid.Point3D;
import app.util.AppUtils;

/**
 * One flake of a FlakeAnimation: where it started, where it is, how it moves and the forces that
 * act on it. Size and opacity are random; it fades out between its near and far distance from
 * the origin (in view heights) and is done beyond the far one.
 */
public final class Flake {
    public final Point3D origin;
    public final Point3D position;
    public Point3D velocity;
    public final ArrayList forces = new ArrayList();
    public int color = Color.RED;
    public final float radius;
    public final int alpha;
    public final double nearDistance;
    public final double farDistance;
    public boolean done;

    public Flake(Point3D origin) {
        this.origin = origin;
        // A copy, so moving the flake leaves the origin where it was.
        this.position = new Point3D(origin.x, origin.y, origin.z);
        this.velocity = new Point3D();
        this.radius = (float) AppUtils.randomBetween(2.0, 20.0);
        this.alpha = (int) (AppUtils.randomBetween(0.1, 1.0) * 255.0);
        this.nearDistance = AppUtils.randomBetween(0.3, 0.5) + 0.3;
        this.farDistance = AppUtils.randomBetween(0.05, 0.1) + nearDistance;
    }
}
