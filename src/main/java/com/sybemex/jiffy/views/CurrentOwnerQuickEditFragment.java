/*
 * Edits the note of the running time entry in an expanded list row. The hosting context must
 * implement OnCurrentOwnerQuickEditListener, which onAttach checks. That listener is told through
 * onAttached once the note field and OK button are bound. setEntry loads a note into the field
 * only when the entry differs from the last one. saveNote writes the field back into the current
 * entry and queues a save task.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.helpers.tasks.SaveEntryTask;
import com.sybemex.jiffy.helpers.tasks.TaskExecutor;

public class CurrentOwnerQuickEditFragment extends Fragment {

    OnCurrentOwnerQuickEditListener listener;
    private EditText noteEdit;
    private View noteArea;
    private View okButton;

    /**
     * true clears focus from the note field, hides the keyboard and saves the note; false moves
     * focus into the note field.
     */
    public void setFocused(boolean focused) {
        if (focused) {
            noteEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(noteEdit.getWindowToken(), 0);
            saveNote();
        } else {
            noteEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_list_running_expand, container, false);
        return view;
    }


    public void setListener(QuickEditListener quickEditListener) {
        this.quickEditListener = quickEditListener;
    }

    QuickEditListener quickEditListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        noteEdit = (EditText) view.findViewById(R.id.editCurrentNote);
        okButton = view.findViewById(R.id.okBtn);
        this.noteArea = view.findViewById(R.id.noteArea);
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view fields are assigned, so any call the listener makes back into
        // setEntry or saveNote finds the note field set.
        listener.onAttached(this);

        noteEdit.addTextChangedListener(new NoteTextWatcher(this));

        okButton.setOnClickListener(new OkClickListener(this));





    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement the listener interface makes attach fail with a
            // RuntimeException.
            listener = (OnCurrentOwnerQuickEditListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity must implement OnCurrentOwnerQuickEditListener");
        }
    }



    private TimeOwner currentOwner;

    public void setOwner(TimeOwner owner) {
        if (!isSameOwner(owner, this.currentOwner)) {
            onOwnerChanged(owner);
        }
        this.currentOwner = owner;
    }

    private void onOwnerChanged(TimeOwner owner) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private TimeEntry currentEntry;


    /**
     * The field is refilled only for a new entry. isSameEntry is false when either side is null,
     * so the first entry set always counts as new. The same entry also counts as new once its
     * running flag flips.
     */
    public void setEntry(TimeEntry entry) {
        if (!isSameEntry(entry, this.currentEntry)) {
            showNote(entry);
        }
        this.currentEntry = entry;

    }
    private void showNote(TimeEntry entry) {
        // A non-running entry leaves whatever text the field already holds.
        if (entry != null && entry.isRunning()) {
            this.noteEdit.setText(entry.getComment());
        }
    }

    public void saveNote() {
        // Does nothing until an entry has been set. The field text replaces the entry's comment
        // before the save task is queued.
        if (currentEntry != null) {
            currentEntry.setComment(noteEdit.getText().toString());
            TaskExecutor.execute(new SaveEntryTask(getActivity(), currentEntry, false, true));
        }
    }



    private boolean isSameEntry(TimeEntry one, TimeEntry two) {
        return (one != null && two != null) && (one.getId().equals(two.getId()) &&
                one.isRunning() == two.isRunning());
    }

    private boolean isSameOwner(TimeOwner one, TimeOwner two) {
        // Two nulls, or one null, count as different owners.
        return (one != null && two != null) ? one.getId().equals(two.getId()) : false;
    }



}
