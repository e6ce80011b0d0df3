package unnamed;

import android.view.View;

import app.event.RangeEvent;
import app.projects.ChartScreen;
import app.projects.TotalsItem;

/**
 * Click listener of the summary overview's range button: the screen that holds the card posts a
 * RangeEvent of the card's range on the screen's event bus, where the summary exports it as CSV.
 */
public final class BindingClickListener implements View.OnClickListener {
    public ChartScreen handler;

    public BindingClickListener(byte kind) {
    }

    @Override
    public void onClick(View view) {
        handler.dispatch(new RangeEvent(((TotalsItem) handler.item).report.range));
    }
}
