/*
 * Single mutable flag; ProjectStatsFragment adds one to each new binding's callbacks.
 */
package app.projectpage;

public final class StatsRefreshFlag {

	public boolean enabled;
}
