/*
 * Holds the six length radio buttons that a subclass passes in from the inflated dialog, plus the
 * two handler variables that the layout binds; both handlers stay null until they are assigned.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.sybemex.jiffy.fragments.dialogs.LongRunningNotificationDialogPresenterHandler;

/**
 * Base of the long-running reminder dialog's binding (settings_long_running_dialog): its six
 * length options and the handler bound as presenter and fragment.
 */
public abstract class ReminderBindingBase extends androidx.databinding.a {
    public final RadioButton length4Option;
    public final RadioButton length0Option;
    public final RadioButton length3Option;
    public final RadioButton noLengthOption;
    public final RadioButton length1Option;
    public final RadioButton length2Option;
    public LongRunningNotificationDialogPresenterHandler mPresenter;
    public LongRunningNotificationDialogPresenterHandler mFragment;

    /**
     * The parameter order differs from any numeric order. Callers pass length4 first, then
     * length0, length3, the no-length option, length1 and length2, and a swap would silently bind
     * the wrong buttons.
     */
    protected ReminderBindingBase(Object bindingComponent, View root, RadioButton length4Option,
            RadioButton length0Option, RadioButton length3Option, RadioButton noLengthOption,
            RadioButton length1Option, RadioButton length2Option) {
        super(2, root, bindingComponent);
        this.length4Option = length4Option;
        this.length0Option = length0Option;
        this.length3Option = length3Option;
        this.noLengthOption = noLengthOption;
        this.length1Option = length1Option;
        this.length2Option = length2Option;
    }
}
