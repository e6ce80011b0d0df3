/*
 * Abstract binding for a dialog of six radio buttons tied to an end-of-day notification handler.
 * The constructor stores the buttons in the order given and passes 2, the root view and o to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.q_2;

import com.sybemex.jiffy.fragments.dialogs.EndOfDayNotificationDialogPresenterHandler;

/**
 * Six radio options. viewModel and oldHandler are separate fields, and the constructor sets neither.
 */
public abstract class EndOfDayBinding extends q_2
{
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioButton option3;
    public final RadioButton option4;
    public final RadioButton option5;
    public final RadioButton option6;
    public EndOfDayNotificationDialogPresenterHandler viewModel;
    public EndOfDayNotificationDialogPresenterHandler oldHandler;
    
    /**
     * The six button arguments map one to one onto option1 through option6, in order.
     */
    public EndOfDayBinding(final View view, final RadioButton option1, final RadioButton option2, final RadioButton option3, final RadioButton option4, final RadioButton option5, final RadioButton option6, final Object o) {
        super(2, view, o);
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
    }
}
