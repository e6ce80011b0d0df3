package weekpager;

import java.util.function.Consumer;

import app.timegrid.WeekView;

/**
 * Applied to each week view of the history pager; kind 0 releases the view when the pager's view
 * is destroyed.
 */
public final class WeekRefresher implements Consumer<Object> {
    public final int kind;

    public WeekRefresher(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object view) {
        ((WeekView) view).cleanup();
    }
}
