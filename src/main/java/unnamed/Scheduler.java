package unnamed;

/**
 * The analytics service's scheduler, handed out by AnalyticsComponent.scheduler().
 */
public class Scheduler {
}
