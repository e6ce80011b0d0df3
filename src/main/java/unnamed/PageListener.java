package unnamed;

/**
 * Receives the scroll offset of a week page's hour scroller, so the other pages can follow it.
 */
public interface PageListener {
}
