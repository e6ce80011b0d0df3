/*
 * A TimeGroup that also builds new TimeGroups from owner and activity ids.
 */
package unnamed;

public interface TimeGroupFactory extends TimeGroup {
    TimeGroup create(int timeOwnerId, int activityId);
}
