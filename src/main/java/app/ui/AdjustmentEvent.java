/*
 * Action event carrying one Preference for a listener to toggle.
 */
package app.ui;

import app.event.Action;
import app.model3.Preference;

public final class AdjustmentEvent extends Action {
    public final Preference item;

    public AdjustmentEvent(Preference item) {
        this.item = item;
    }
}
