package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import bindingadapters.TextChangeCallback;

/**
 * Watches an onboarding page's name field and hands each change to the page, which stores the name
 * on its onboarding state. kind numbers the page: 0 company, 1 customer, 2 freelance.
 */
public final class InputTextWatcher implements TextWatcher {
    public final TextChangeCallback page;
    public final byte kind;

    public InputTextWatcher(TextChangeCallback page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        page.onTextChanged(text);
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
