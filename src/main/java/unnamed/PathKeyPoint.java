/*
 * Models one keyframe of a motion path: a sort position, a bounding rectangle, easing and path
 * settings copied by setup, and kept custom attributes. setBounds fills the rectangle, and
 * setupRelative can then rewrite x and y as a radius and angle around another keyframe's center.
 * getPoint overlays interpolated values on the stored rectangle and writes the resulting center
 * point, turning polar values back into a position when a relative motion is attached. Keyframes
 * sort by position through compareTo.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

public final class PathKeyPoint implements Comparable {
    public static final String[] PROPERTY_NAMES = {
            "position", "x", "y", "width", "height", "pathRotate"
    };
    public SentinelState interpolator;
    public float time;
    public float position;
    public float x;
    public float y;
    public float width;
    public float height;
    public int motionType = 0;
    public float pathRotate = Float.NaN;
    public int startIndex = -1;
    public int mMode = -1;
    public float rotation = Float.NaN;
    public RelativeMotion pathMotion = null;
    public final LinkedHashMap<String, AttributeValue> mCustom = new LinkedHashMap<>();
    public double[] startData = new double[18];
    public double[] endData = new double[18];

    /**
     * Returns true when exactly one value is NaN, false when both are, and otherwise true only
     * when they differ by more than 1e-6; for example diff(0f, 0.001f) is true.
     */
    public static boolean diff(float a, float b) {
        if (Float.isNaN(a) || Float.isNaN(b)) {
            return Float.isNaN(a) != Float.isNaN(b);
        }
        return Math.abs(a - b) > 1E-6f;
    }

    /**
     * Type codes 1 to 4 pick x, y, width and height from value, a later code overriding an earlier
     * equal one and other codes being skipped. The zero scale and offset terms leave out[0] = x +
     * ooo * width and out[1] = y + t * height; for x 10, width 20 and ooo 0.5, out[0] is 20.
     */
    public static void interpolatePosition(float ooo, float t, float[] out, int[] types, double[] value,
            double[] velocity) {
        float pos_x = 0f;
        float pos_y = 0f;
        float width = 0f;
        float height = 0f;
        for (int i = 0; i < types.length; i++) {
            float value1 = (float) value[i];
            double d = velocity[i];
            switch (types[i]) {
                case 1:
                    pos_x = value1;
                    break;
                case 2:
                    pos_y = value1;
                    break;
                case 3:
                    width = value1;
                    break;
                case 4:
                    height = value1;
                    break;
            }
        }
        float startX = pos_x - 0.0f * width / 2.0f;
        float startY = pos_y - 0.0f * height / 2.0f;
        float endX = width * 1f + startX;
        float endY = height * 1f + startY;
        float newX0 = endX * ooo + (1.0f - ooo) * startX;
        float newY1 = endY * t + (1.0f - t) * startY;
        out[0] = newX0 + 0.0f;
        out[1] = newY1 + 0.0f;
    }

    /**
     * Copies the easing, arc mode, relative-to mode, path rotation and draw-path type from the
     * spec, plus the rotation from its transform.
     */
    public final void setup(ConstraintSpec cycleOldWay) {
        this.interpolator = SentinelState.fromString(cycleOldWay.motion.easing);
        MotionSpec motion = cycleOldWay.motion;
        this.startIndex = motion.arcMode;
        this.mMode = motion.relativeTo;
        this.pathRotate = motion.pathRotate;
        this.motionType = motion.drawPath;
        this.rotation = cycleOldWay.transform.rotation;
        for (String s : (Set<String>) cycleOldWay.customAttributes.keySet()) {
            AttributeValue attribute = (AttributeValue) cycleOldWay.customAttributes.get(s);
            if (attribute != null) {
                // Attributes whose type ordinal is 4, 5 or 7 are left out, as are null values; all
                // others are stored under their key, and a duplicate key replaces the earlier
                // value.
                switch (TypeCodes.ordinalOf(attribute.type)) {
                    case 4:
                    case 5:
                    case 7:
                        break;
                    default:
                        this.mCustom.put(s, attribute);
                        break;
                }
            }
        }
    }

    /**
     * Starts from the stored rectangle, replaces fields named by the codes 1 to 4 in toUsed with
     * the matching data values, and writes the rectangle's center into point[offset] and
     * point[offset + 1]; for x 10 and width 20 the first value is 20.
     */
    public final void getPoint(double position, int[] toUsed, double[] data, float[] point, int offset) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        for (int i = 0; i < toUsed.length; i++) {
            float value = (float) data[i];
            switch (toUsed[i]) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
            }
        }
        RelativeMotion path = this.pathMotion;
        if (path != null) {
            // Relative motion: x holds the radius and y the angle around the reference center
            float[] loc = new float[2];
            float[] velocity = new float[2];
            path.getCenter(position, loc, velocity);
            float dx = loc[0];
            float dy = loc[1];
            double radius = x;
            double angle = y;
            // An angle of 0 points straight up: sin gives the horizontal part and minus cos the
            // vertical one. Half the size is subtracted here because it is added back below, so
            // the written center is the reference center plus (r sin a, -r cos a); radius 10 at
            // angle 0 lands 10 units above it.
            x = (float) (Math.sin(angle) * radius + dx - width / 2.0f);
            y = (float) (dy - Math.cos(angle) * radius - height / 2.0f);
        }
        point[offset + 0] = x + (width / 2.0f) + 0.0f;
        point[offset + 1] = y + (height / 2.0f) + 0.0f;
    }

    @Override
    public final int compareTo(Object o) {
        PathKeyPoint other = (PathKeyPoint) o;
        return Float.compare(this.position, other.position);
    }

    public final void setBounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    /**
     * Takes the vector from the other keyframe's center to this one's, keeps its length in x and
     * its angle in y, and leaves width and height as they were. Adding π/2 to atan2 matches
     * getPoint's convention: a center 10 units to the right gives x 10 and y π/2, which getPoint
     * maps back to 10 units right. A set rotation, given in degrees, replaces the computed angle.
     */
    public final void setupRelative(RelativeMotion motionPaths, PathKeyPoint relative) {
        double centerStartX = this.width / 2.0f + this.x - relative.x - relative.width / 2.0f;
        double centerStartY = this.height / 2.0f + this.y - relative.y - relative.height / 2.0f;
        this.pathMotion = motionPaths;
        this.x = (float) Math.hypot(centerStartY, centerStartX);
        if (Float.isNaN(this.rotation)) {
            this.y = (float) (1.5707963267948966d + Math.atan2(centerStartY, centerStartX));
        } else {
            this.y = (float) Math.toRadians(this.rotation);
        }
    }
}
