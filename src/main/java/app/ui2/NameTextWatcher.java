package app.ui2;

import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTaskActivity;

import androidx.fragment.app.FragmentActivity;

import bindingadapters.TextChangeCallback;
import unnamed.ProjectBinding;
import unnamed.TimeOwnerEditor;

/**
 * One watcher serves the customer, project and task edit screens. `type` picks the activity cast,
 * so a mismatch throws ClassCastException.
 */
public final class NameTextWatcher implements TextChangeCallback {
    public final int type;
    public final FragmentActivity activity;

    public NameTextWatcher(FragmentActivity editActivityBase, int i) {
        this.type = i;
        this.activity = editActivityBase;
    }

    @Override // bindingadapters.TextChangeCallback
    public final void onTextChanged(CharSequence charSequence) {
        switch (this.type) {
            case 0:
                EditCustomerActivity customerActivity = (EditCustomerActivity) this.activity;
                TimeOwnerEditor ownerEditor = customerActivity.presenter;
                // The check reads the field's current text, not the changed sequence passed in,
                // and runs again on every edit.
                String textField = customerActivity.binding.projectInput.getText().toString();
                ProjectBinding formBinding = ownerEditor.binding;
                formBinding.nameUnique = ownerEditor.isNameUnique(textField);
                // Property 123 tells bound views to re-read nameUnique, for example to show or
                // clear a warning.
                formBinding.notifyPropertyChanged(123);
                return;
            case 1:
                EditProjectActivity projectActivity = (EditProjectActivity) this.activity;
                TimeOwnerEditor ownerEditor2 = projectActivity.presenter;
                String textField2 = projectActivity.binding.nameInput.getText().toString();
                ProjectBinding formBinding2 = ownerEditor2.binding;
                formBinding2.nameUnique = ownerEditor2.isNameUnique(textField2);
                formBinding2.notifyPropertyChanged(123);
                return;
            // Any type other than 0 or 1 is treated as the task screen.
            default:
                EditTaskActivity taskActivity = (EditTaskActivity) this.activity;
                TimeOwnerEditor ownerEditor3 = taskActivity.presenter;
                String textField3 = taskActivity.binding.customerInput.getText().toString();
                ProjectBinding formBinding3 = ownerEditor3.binding;
                formBinding3.nameUnique = ownerEditor3.isNameUnique(textField3);
                formBinding3.notifyPropertyChanged(123);
                return;
        }
    }
}
