package unnamed;

/**
 * The badge shown on a TabItem.
 */
public class TabBadge {
}
