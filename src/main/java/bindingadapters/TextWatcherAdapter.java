package bindingadapters;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.BindingClickListener;

/**
 * Hands each text change to the callback and then tells the binding that the view's value changed;
 * either may be null.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final TextChangeCallback callback;
    public final BindingClickListener changeListener;

    public TextWatcherAdapter(TextChangeCallback callback, BindingClickListener changeListener) {
        this.callback = callback;
        this.changeListener = changeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (callback != null) {
            callback.onTextChanged(text);
        }
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
