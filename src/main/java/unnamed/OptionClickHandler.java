package unnamed;

import android.view.View;

/**
 * Click listener of a list row's binding: the click goes on to the row's holder when that holder
 * handles clicks itself (a two-line title posts its callback); kind tells the rows apart.
 */
public final class OptionClickHandler implements View.OnClickListener {
    public final byte kind;
    public Object target;

    public OptionClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.target instanceof View.OnClickListener) {
            ((View.OnClickListener) this.target).onClick(view);
        }
    }
}
