package unnamed;

/**
 * A view whose hour height follows the zoom of the calendar scroller that holds it.
 */
public interface ZoomHeightAware {
    void setZoomHeight(float hourHeight);
}
