package com.sybemex.jiffy.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sybemex.jiffy.mediate.JUID;

import java.util.List;
import java.util.Objects;

import unnamed.AsyncLookup;
import unnamed.BaseDialogFragment;
import unnamed.BindingInflater;
import unnamed.CompletionCallback;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.EditNoteDialogBinding;
import unnamed.EmptyItems;
import unnamed.LateInit;
import unnamed.NoteClickListener;
import unnamed.NoteSuggestionAdapter;
import unnamed.NoteSuggestionsCallback;
import unnamed.SampleDataClickListener;
import unnamed.ServiceLocator;
import unnamed.TaggedClickListener;
import unnamed.TimeEntry;

/**
 * Dialog for editing the note of one time entry, identified by the "entryId" argument.
 */
public final class EditNoteDialog extends BaseDialogFragment {
    public EditNoteDialogBinding binding;
    /**
     * Starts as an empty list rather than null, so readers need no null check.
     */
    public List entries = EmptyItems.INSTANCE;

    @Override
    public final Dialog onCreateDialog(Bundle savedState) {
        Context context = requireContext();
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        binding = (EditNoteDialogBinding) BindingInflater.inflate(
                inflater,
                com.sybemex.jiffy.R.layout.edit_note_dialog,
                null,
                false
        );

        // requireNonNull throws if the dialog was opened without an "entryId" argument.
        TimeEntry entry = ServiceLocator.INSTANCE.getTimeEntryRepository().findById(JUID.fromString(
                Objects.requireNonNull(arguments.getString("entryId"))
        ));
        assert entry != null;
        // The entry must exist. A null result from findById fails here when its note is read.
        String note = entry.note;
        // The suggestion adapter is seeded with the entry's current note.
        getBinding().noteInput.setAdapter(new NoteSuggestionAdapter(context, note));
        getBinding().suggestionsButton.setOnClickListener(new TaggedClickListener(this, (byte) 8));
        AsyncLookup previousTags = new AsyncLookup(entry.parentGuid, (byte) 1);
        // The button is hidden before the lookup starts. It stays hidden unless
        // NoteSuggestionsCallback changes it.
        getBinding().suggestionsButton.setVisibility(View.GONE);
        previousTags.then(new NoteSuggestionsCallback(this));

        // Prefill only on first creation. A restored dialog keeps the user's edited text.
        if (savedState == null) {
            getBinding().noteInput.setText(note);
            requireActivity().runOnUiThread(
                new CompletionCallback(EditNoteDialog.this, entry, (byte) 9)
            );
        }

        DialogBuilder builder = new DialogBuilder(context);
        builder.setPositiveButton(
                com.sybemex.jiffy.R.string.ok,
                new NoteClickListener(this, entry, (byte) 3)
        );
        // Cancel uses a listener with no reference to this dialog or its entry.
        builder.setNegativeButton(
                com.sybemex.jiffy.R.string.cancel,
                new SampleDataClickListener((byte) 3)
        );
        ((DialogParams) builder.params).view = getBinding().root;

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The window can be null. When one exists, the keyboard opens with the dialog.
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            );
        }
        return dialog;
    }

    /**
     * Throws until onCreateDialog has inflated the binding.
     */
    public final EditNoteDialogBinding getBinding() {
        EditNoteDialogBinding current = binding;
        if (current != null) {
            return current;
        } else {
            LateInit.throwUninitialized("binding");
            throw null;
        }
    }
}
