package unnamed;

/**
 * Marks the view that a calendar day reports its clicks to.
 */
public interface DayActionListener {
}
