/*
 * Abstract binding base for a dialog with five radio-button options and two
 * LongBreakNotificationDialogPresenterHandler fields. Subclasses assign the handlers and wire them
 * to the options.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.fragments.dialogs.LongBreakNotificationDialogPresenterHandler;

public abstract class LongBreakDialogBinding extends ViewDataBinding {
    /**
     * Not set by this constructor; a subclass assigns it, and so it may be null until then.
     */
    public LongBreakNotificationDialogPresenterHandler firstHandler;
    public final RadioButton optionFive;
    public final RadioButton optionFour;
    public final RadioButton optionOne;
    public final RadioButton optionThree;
    public final RadioButton optionTwo;
    public LongBreakNotificationDialogPresenterHandler secondHandler;

    public LongBreakDialogBinding(Object obj, View view, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5) {
        // The 2 matches the two handler fields that the class declares.
        super(2, view, obj);
        this.optionOne = radioButton;
        this.optionTwo = radioButton2;
        this.optionThree = radioButton3;
        this.optionFour = radioButton4;
        this.optionFive = radioButton5;
    }
}
