package unnamed;

/**
 * Implementations supply a CalendarDate and a long timestamp on request.
 */
public interface ValueProvider {
    CalendarDate getContext();
    long getTimestamp();
}
