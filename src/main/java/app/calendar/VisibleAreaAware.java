package app.calendar;

import android.graphics.Rect;

/**
 * Implemented by views that are told which area of their scrolling container is visible.
 */
public interface VisibleAreaAware {
    /**
     * Containers pass the same Rect on to each child that implements this interface.
     */
    void setVisibleArea(Rect visibleArea);
}
