package unnamed;

import android.view.View;

/**
 * A click on one of a card's buttons; kind tells the buttons apart and target is the card's
 * presenter.
 */
public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public Object target;

    public CardClickListener(int kind) {
        this.kind = kind;
    }

    public CardClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Throws NullPointerException while no target is set; with one, the click does nothing more.
     */
    @Override public final void onClick(View view) {
        this.target.getClass();
    }
}
