/*
 * Forwards each text change to the presenter's SimpleViewHolder: it logs the new text through the
 * shared Log2 holder, then dispatches a TextEvent carrying the text as a String. presenter must be
 * set first, and the text must not be null.
 */
package app.binding;

import app.event.TextEvent;
import checks.Preconditions;
import app.model.SimpleViewHolder;
import bindingadapters.TextChangeCallback;
import app.util.Log2;
import app.util.LogHolder;

public final class TextChangeListener implements TextChangeCallback {

    // presenter
    public SimpleViewHolder presenter;

    @Override
    public final void onTextChanged(CharSequence charSequence) {
        SimpleViewHolder simpleViewHolder = this.presenter;
        Preconditions.checkNotNullParameter(charSequence, "s");
        String message = "onTextChanged " + charSequence;
        LogHolder log = Log2.holder;
        log.logger.log(message);
        simpleViewHolder.dispatch(new TextEvent(charSequence.toString()));
    }
}
