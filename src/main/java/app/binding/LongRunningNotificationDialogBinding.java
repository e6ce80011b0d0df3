/*
 * Holds the view references for a dialog layout with six radio buttons, and passes 2 and the root
 * view to the q_2 constructor. The two public handler fields are not set here, so they stay null
 * until code outside this class assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.q_2;

import com.sybemex.jiffy.fragments.dialogs.LongRunningNotificationDialogPresenterHandler;

public abstract class LongRunningNotificationDialogBinding extends q_2 {
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioButton thirdOption;
    public final RadioButton fourthOption;
    public final RadioButton fifthOption;
    public final RadioButton sixthOption;
    public LongRunningNotificationDialogPresenterHandler presenter;
    public LongRunningNotificationDialogPresenterHandler secondaryHandler;

    /**
     * The options are stored in parameter order, first through sixth, each in the field of the
     * same position.
     */
    public LongRunningNotificationDialogBinding(View root, RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, RadioButton fourthOption, RadioButton fifthOption, RadioButton sixthOption, Object object) {
        super(2, root, object);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
    }
}
