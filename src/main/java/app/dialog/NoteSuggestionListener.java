/*
 * Serves the note dialog in two roles. As an async Callback, it receives a list of earlier notes;
 * if the list has entries, it stores them on the dialog and shows the suggestion icon. As a popup
 * menu listener, it copies the tapped item's title into the note input.
 */
package app.dialog;

import android.view.MenuItem;
import android.view.View;

import com.sybemex.jiffy.dialogs.EditNoteDialog;

import java.util.List;

import android.widget.PopupMenu.OnMenuItemClickListener;

import app.binding.BaseRelativeBinding;

import util.async.Callback;

import checks.Preconditions;

public final class NoteSuggestionListener implements Callback, OnMenuItemClickListener {

    public final EditNoteDialog dialog;

    public NoteSuggestionListener(EditNoteDialog editNoteDialog) {
        this.dialog = editNoteDialog;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        Preconditions.checkNotNullParameter(this.dialog, "this$0");
        // An empty result leaves the dialog's entries and the icon as they were.
        if (list.size() > 0) {
            this.dialog.entries = list;
            this.dialog.getBinding().imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Preconditions.checkNotNullParameter(this.dialog, "this$0");
        BaseRelativeBinding binding = this.dialog.getBinding();
        CharSequence title = menuItem.getTitle();
        binding.autoCompleteInput.setText(title);
        BaseRelativeBinding selectionBinding = this.dialog.getBinding();
        CharSequence charSequence = menuItem.getTitle();
        Preconditions.checkNotNull(charSequence);
        // Puts the cursor after the inserted text so typing continues at its end.
        selectionBinding.autoCompleteInput.setSelection(charSequence.length());
        // Closes the autocomplete dropdown so it does not stay open over the chosen text.
        this.dialog.getBinding().autoCompleteInput.dismissDropDown();
        // True marks the menu click as handled.
        return true;
    }
}
