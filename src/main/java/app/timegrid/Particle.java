package app.timegrid;

import android.graphics.Color;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Particle with a randomized size, opacity and lifetime.
 */
public final class Particle {

	/**
	 * Stores the starting position.
	 */
	public final Point3D origin;

	/**
	 * Stores the current position.
	 */
	public final Point3D position;

	/**
	 * Stores the current velocity.
	 */
	public Point3D velocity;

	/**
	 * Stores the current color.
	 */
	public int color;

	/**
	 * Stores the current radius of the particle.
	 */
	public final float radius;

	/**
	 * Stores the current opacity value.
	 */
	public final int alpha;

	/**
	 * Stores the trail of the particle.
	 */
	public final ArrayList trail;

	/**
	 * Stores flag about the particle's lifecycle.
	 */
	public boolean alive;

	/**
	 * Stores the minimum lifetime of the particle.
	 */
	public final double minLifetime;

	/**
	 * Stores the maximum lifetime of the particle.
	 */
	public final double maxLifetime;

	public Particle(Point3D pointer) {
		this.origin = pointer;
		double ox = pointer.x;
		double oy = pointer.y;
		double oz = pointer.z;
		// position is a copy, so moving the particle leaves origin unchanged.
		this.position = new Point3D(ox, oy, oz);
		this.velocity = new Point3D();
		this.color = Color.RED;
		this.radius = (float)AppUtils.randomBetween(2.0, 20.0);
		// A factor of 0.1 to 1.0 times 255 truncates to an alpha of 25 to 255.
		this.alpha = (int)(AppUtils.randomBetween(0.1, 1.0) * 255.0);
		this.trail = new ArrayList();
		this.minLifetime = AppUtils.randomBetween(0.3, 0.5) + 0.3;
		// If randomBetween stays within its bounds, minLifetime runs from 0.6 to 0.8 and
		// maxLifetime exceeds it by 0.05 to 0.1.
		this.maxLifetime = AppUtils.randomBetween(0.05, 0.1) + minLifetime;
	}
}
