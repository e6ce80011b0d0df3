/*
 * Re-checks name uniqueness as the user types on the customer, project or task edit screen. The
 * type code picks the screen: 0 is customer, 1 is project and any other value is task. Each case
 * casts the activity to that screen and reads the current text of its name field. It asks the
 * screen's TimeOwnerEditor whether the name is unique, stores the answer in the form binding, and
 * then signals bound views. A wrong activity class for the type fails the cast with
 * ClassCastException.
 */
package app.ui2;

import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTaskActivity;

import androidx.fragment.app.FragmentActivity;

import bindingadapters.TextChangeCallback;
import unnamed.ProjectBinding;
import unnamed.TimeOwnerEditor;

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
                // Reads the input field directly instead of the charSequence argument, so the
                // check sees the field's whole text at the moment of the call.
                String customerName = customerActivity.binding.projectInput.getText().toString();
                ProjectBinding formBinding = ownerEditor.binding;
                formBinding.nameUnique = ownerEditor.isNameUnique(customerName);
                // Property 123 tells bound views to re-read nameUnique, for example to show or
                // clear a warning.
                formBinding.notifyPropertyChanged(123);
                return;
            case 1:
                EditProjectActivity projectActivity = (EditProjectActivity) this.activity;
                TimeOwnerEditor projectEditor = projectActivity.presenter;
                String projectName = projectActivity.binding.nameInput.getText().toString();
                ProjectBinding formBinding2 = projectEditor.binding;
                formBinding2.nameUnique = projectEditor.isNameUnique(projectName);
                // Same property id as the customer case, so the same bound views refresh.
                formBinding2.notifyPropertyChanged(123);
                return;
            default:
                EditTaskActivity taskActivity = (EditTaskActivity) this.activity;
                TimeOwnerEditor taskEditor = taskActivity.presenter;
                // The task screen's name text is read from the field named customerInput.
                String taskName = taskActivity.binding.customerInput.getText().toString();
                ProjectBinding formBinding3 = taskEditor.binding;
                formBinding3.nameUnique = taskEditor.isNameUnique(taskName);
                formBinding3.notifyPropertyChanged(123);
                return;
        }
    }
}
