/*
 * Abstract binding for a six-option radio dialog tied to a start-of-day notification handler. The
 * constructor keeps each button in its matching field and passes 2, the root view and o to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.q_2;

import com.sybemex.jiffy.fragments.dialogs.StartOfDayNotificationDialogPresenterHandler;

/**
 * Six radio options, with separate viewModel and oldHandler fields left null by the constructor.
 */
public abstract class StartOfDayBinding extends q_2
{
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioButton option3;
    public final RadioButton option4;
    public final RadioButton option5;
    public final RadioButton option6;
    public StartOfDayNotificationDialogPresenterHandler viewModel;
    public StartOfDayNotificationDialogPresenterHandler oldHandler;
    
    /**
     * The buttons fill option1 to option6 in the order given.
     */
    public StartOfDayBinding(final View view, final RadioButton option1, final RadioButton option2, final RadioButton option3, final RadioButton option4, final RadioButton option5, final RadioButton option6, final Object o) {
        super(2, view, o);
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
    }
}
