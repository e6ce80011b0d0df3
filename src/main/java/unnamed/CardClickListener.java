package unnamed;

import android.view.View;

public final class CardClickListener extends AbstractDelegate implements View.OnClickListener {
    /**
     * Throws ClassCastException unless presenter is a WelcomePresenter; null throws
     * NullPointerException.
     */
    @Override public final void onClick(View view) {
        ((WelcomePresenter) this.presenter).getClass();
    }
    public CardClickListener(AdapterHost host) {
        super(host);
    }
}
