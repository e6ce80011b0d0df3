package app.binding;

import app.event.TextEvent;
import app.intrinsics.Preconditions;
import app.model.SimpleViewHolder;
import app.text.TextChangedCallback;
import app.util.Log2;
import app.util.LogHolder;

/**
 * Logs each text change, then forwards it to presenter as a TextEvent holding the text's toString.
 * presenter must be set before the first change.
 */
public final class TextChangeListener implements TextChangedCallback {

    // presenter
    public SimpleViewHolder presenter;

    @Override
    public final void onTextChanged(CharSequence charSequence) {
        SimpleViewHolder simpleViewHolder = this.presenter;
        Preconditions.checkNotNullParameter(charSequence, "s");
        String message = "onTextChanged " + charSequence;
        Log2 log = LogHolder.instance;
        log.logger.log(message);
        simpleViewHolder.dispatch(new TextEvent(charSequence.toString()));
    }
}
