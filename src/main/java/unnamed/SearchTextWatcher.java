/*
 * Reacts to each text change. It passes the new text to an optional TextCallback. If an owner is
 * set, it also copies the owner binding's search input text into that binding's view model. The
 * before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final TextCallback listener;
    public final SessionsLogTag owner;

    public SearchTextWatcher(TextCallback listener, SessionsLogTag owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int j, int k) {
        TextCallback consumer = this.listener;
        if (consumer != null) {
            // Skipped when no listener was given, since both constructor arguments may be null.
            consumer.accept2(sequence);
        }
        SessionsLogTag dialog = this.owner;
        if (dialog != null) {
            SearchBinding sessionsLogTag = (SearchBinding) dialog.target;
            // Reads the binding's searchInput field, not the sequence argument, so the view model
            // gets that field's full current text.
            String full_sessions = sessionsLogTag.searchInput.getText().toString();
            TextViewModel textViewModel = sessionsLogTag.viewModel;
            // With no view model bound yet, the text is simply not stored.
            if (textViewModel != null) {
                textViewModel.setText(full_sessions);
            }
        }
    }
}
