/*
 * Dialog for editing a time entry's note. onCreateDialog reads the entry id from the arguments,
 * loads the entry synchronously from the time entry repository, and gives the input an
 * AutoCompleteAdapter seeded with the note. An AsyncLookup on the entry's ownerId passes its
 * result to a NoteSuggestionListener. The icon's popup lists whatever is in entries when it is
 * clicked, and the OK button gets an ApiCall holding the entry read here.
 */
package com.sybemex.jiffy.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import com.sybemex.jiffy.mediate.JUID;

import java.util.List;
import java.util.Objects;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.binding.BaseRelativeBinding;
import app.di.AppContainer;
import app.dialog.NoteSuggestionListener;
import app.model3.RoomTimeEntry;
import app.receiver.TaskRunnable;
import app.ui2.ApiCall;
import app.ui2.DialogButtonListener;
import checks.Preconditions;
import unnamed.AsyncLookup;
import app.ui2.AutoCompleteAdapter;

public final class EditNoteDialog extends DialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    public BaseRelativeBinding binding;
    /**
     * Starts as an empty list, so the popup has no items until this field is replaced.
     */
    public List entries = java.util.Collections.emptyList();

    @Override
    public final Dialog onCreateDialog(Bundle savedState) {
        Context context = requireContext();
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        binding = (BaseRelativeBinding) DataBindingUtil.inflate(
                inflater,
                com.sybemex.jiffy.R.layout.edit_note_dialog,
                null,
                false
        );

        // requireNonNull throws NullPointerException when the arguments lack entryId, before any
        // parsing.
        RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEntry(JUID.fromString(
                Objects.requireNonNull(requireArguments().getString("entryId"))
        ));
        // Checked only when assertions are enabled; otherwise a null entry fails with
        // NullPointerException on the next line.
        assert entry != null;
        String note = entry.note;
        getBinding().autoCompleteInput.setAdapter(new AutoCompleteAdapter(context, note));
        getBinding().imageView.setOnClickListener(view -> {
            // Lists the loaded suggestions; NoteSuggestionListener puts the chosen one in the input.
            PopupMenu menu = new PopupMenu(context, view);
            // String.valueOf turns a null element into the text "null" instead of throwing.
            for (Object suggestion : entries) {
                menu.getMenu().add(String.valueOf(suggestion));
            }
            menu.setOnMenuItemClickListener(new NoteSuggestionListener(this));
            menu.show();
        });
        AsyncLookup previousTags = new AsyncLookup(entry.ownerId, (byte) 1);
        getBinding().imageView.setVisibility(View.GONE);
        previousTags.then(new NoteSuggestionListener(this));

        // Only on a fresh start, so a recreated dialog does not load the stored note over the
        // input.
        if (savedState == null) {
            getBinding().autoCompleteInput.setText(note);
            // On the main thread, runOnUiThread runs the task at once, after the note text has
            // been set.
            requireActivity().runOnUiThread(
                new TaskRunnable(EditNoteDialog.this, 26, entry)
            );
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // ApiCall keeps the entry object loaded above, not a fresh read made at click time.
        builder.setPositiveButton(
                com.sybemex.jiffy.R.string.ok,
                new ApiCall(this, 2, entry)
        );
        builder.setNegativeButton(
                com.sybemex.jiffy.R.string.cancel,
                new DialogButtonListener(4)
        );
        builder.setView(getBinding().getRoot());

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            );
        }
        return dialog;
    }

    public final BaseRelativeBinding getBinding() {
        BaseRelativeBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Preconditions.throwUninitialized("binding");
            throw null;
        }
    }
}
