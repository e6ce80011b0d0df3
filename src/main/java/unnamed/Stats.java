package unnamed;

/**
 * The analytics service's statistics, handed out by AnalyticsComponent.stats().
 */
public class Stats {
}
