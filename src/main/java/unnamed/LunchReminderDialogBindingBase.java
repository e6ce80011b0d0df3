package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler;

/**
 * Base of the lunch reminder dialog's binding (settings_lunch_reminder_dialog): its three time
 * options, the none option and the handler bound for selection and for the dialog.
 */
public abstract class LunchReminderDialogBindingBase extends ViewDataBinding {
    public final RadioButton firstOptionButton;
    public final RadioButton noneOptionButton;
    public final RadioButton secondOptionButton;
    public final RadioButton thirdOptionButton;
    public LunchNotificationDialogPresenterHandler selectionHandler;
    public LunchNotificationDialogPresenterHandler dialogHandler;

    protected LunchReminderDialogBindingBase(Object bindingComponent, View root,
            RadioButton firstOptionButton, RadioButton noneOptionButton,
            RadioButton secondOptionButton, RadioButton thirdOptionButton) {
        super(2, root, bindingComponent);
        this.firstOptionButton = firstOptionButton;
        this.noneOptionButton = noneOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.thirdOptionButton = thirdOptionButton;
    }

    /** onFieldChange under the binding's short name. */
    public abstract boolean v(int localFieldId, int fieldId, Object object);

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return v(localFieldId, fieldId, object);
    }
}
