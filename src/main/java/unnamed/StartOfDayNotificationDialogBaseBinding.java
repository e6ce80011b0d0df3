/*
 * Holds the six radio buttons of the start-of-day reminder dialog and the presenter and handler
 * fields. It creates no views itself and takes every button from its caller.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.sybemex.jiffy.fragments.dialogs.StartOfDayNotificationDialogPresenterHandler;

/**
 * Base of the start-of-day reminder dialog's binding (settings_start_of_day_reminder_dialog): its
 * five time options, the none option and the handler bound as presenter and handler.
 */
public abstract class StartOfDayNotificationDialogBaseBinding extends androidx.databinding.a {
    public final RadioButton option4Button;
    public final RadioButton option0Button;
    public final RadioButton option3Button;
    public final RadioButton noneButton;
    public final RadioButton option1Button;
    public final RadioButton option2Button;
    /**
     * The constructor sets neither field, so both start null.
     */
    public StartOfDayNotificationDialogPresenterHandler mPresenter;
    public StartOfDayNotificationDialogPresenterHandler mHandler;

    /**
     * The buttons come in the parameter order 4, 0, 3, none, 1, 2, which is not the option
     * numbering, so a caller must match this order position by position or the fields get the
     * wrong buttons.
     */
    protected StartOfDayNotificationDialogBaseBinding(Object bindingComponent, View root,
            RadioButton option4Button, RadioButton option0Button, RadioButton option3Button,
            RadioButton noneButton, RadioButton option1Button, RadioButton option2Button) {
        super(2, root, bindingComponent);
        this.option4Button = option4Button;
        this.option0Button = option0Button;
        this.option3Button = option3Button;
        this.noneButton = noneButton;
        this.option1Button = option1Button;
        this.option2Button = option2Button;
    }
}
