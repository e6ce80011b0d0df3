/*
 * Mutable three-dimensional point of doubles with value equality over all three coordinates.
 */
package app.timegrid;

public final class Point3D {

	public double x;
	public double y;
	public double z;

	public Point3D() {
		this(0.0D, 0.0D, 0.0D);
	}

	public Point3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object out) {
		if (this == out) {
			return true;
		} else if (!(out instanceof Point3D)) {
			return false;
		} else {
			Point3D o = (Point3D)out;
			// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
			// matches Double.hashCode in hashCode.
			if (Double.compare(this.x, o.x) != 0) {
				return false;
			} else if (Double.compare(this.y, o.y) != 0) {
				return false;
			} else {
				return Double.compare(this.z, o.z) == 0;
			}
		}
	}

	@Override
	public int hashCode() {
		// Coordinates are mutable, so changing one while the point sits in a hash-based collection
		// changes its hash.
		int result = Double.hashCode(this.x);
		result = result * 31 + Double.hashCode(this.y);
		result = result * 31 + Double.hashCode(this.z);
		return result;
	}

	@Override
	public String toString() {
		return "Point3D(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ")";
	}
}
