package app.ui2;

import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTaskActivity;

import app.progress.OwnerEditor;
import presenters.FormBinding;
import textinput.TextChangeListener;

/**
 * One watcher serves the customer, project and task edit screens. `type` picks the activity cast,
 * so a mismatch throws ClassCastException.
 */
public final class NameTextWatcher implements TextChangeListener {
    public final int type;
    public final EditActivityBase activity;

    public NameTextWatcher(EditActivityBase editActivityBase, int i) {
        this.type = i;
        this.activity = editActivityBase;
    }

    @Override // textinput.TextChangeListener
    public final void onTextChanged(CharSequence charSequence) {
        switch (this.type) {
            case 0:
                EditCustomerActivity customerActivity = (EditCustomerActivity) this.activity;
                OwnerEditor ownerEditor = customerActivity.presenter;
                // The check reads the field's current text, not the changed sequence passed in,
                // and runs again on every edit.
                String textField = customerActivity.binding.nameField.getText().toString();
                FormBinding formBinding = ownerEditor.binding;
                formBinding.nameTaken = ownerEditor.isNameTaken(textField);
                // Property 123 tells bound views to re-read nameTaken, for example to show or
                // clear a warning.
                formBinding.notifyPropertyChanged(123);
                return;
            case 1:
                EditProjectActivity projectActivity = (EditProjectActivity) this.activity;
                OwnerEditor ownerEditor2 = projectActivity.presenter;
                String textField2 = projectActivity.binding.nameField.getText().toString();
                FormBinding formBinding2 = ownerEditor2.binding;
                formBinding2.nameTaken = ownerEditor2.isNameTaken(textField2);
                formBinding2.notifyPropertyChanged(123);
                return;
            // Any type other than 0 or 1 is treated as the task screen.
            default:
                EditTaskActivity taskActivity = (EditTaskActivity) this.activity;
                OwnerEditor ownerEditor3 = taskActivity.presenter;
                String textField3 = taskActivity.binding.nameField.getText().toString();
                FormBinding formBinding3 = ownerEditor3.binding;
                formBinding3.nameTaken = ownerEditor3.isNameTaken(textField3);
                formBinding3.notifyPropertyChanged(123);
                return;
        }
    }
}
