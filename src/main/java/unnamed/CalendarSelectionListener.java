package unnamed;

/**
 * Listener for a selection made on the calendar view.
 */
public interface CalendarSelectionListener {
}
