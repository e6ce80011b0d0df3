/*
 * Declares the child views and bindable variables of the time-entry edit layout, leaving the code
 * that reacts to the variables to a subclass. The constructor passes obj, the root view and the
 * count 3 to q_2, then stores each child view in its final field. Because the three setters are
 * abstract, assigning activity, entryViewModel or timeEntry and refreshing views from them is up
 * to the concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.q_2;

import unnamed.OverlapWarningsModel;
import app.model.TextTimeItem;
import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.views.SwitchView;

public abstract class EditTimeEntryBinding
        extends q_2 {
    public final ThreeButtonLayoutBindingBase projectField;
    public final ImageView startIcon;
    public final SwitchView startSwitch;
    public final LinearBinding2 projectSelector;
    public final AppCompatAutoCompleteTextView projectInput;
    public final LinearLayout projectLayout;
    public final ImageView endIcon;
    public final LinearLayout durationLayout;
    public final TextView durationLabel;
    public final SwitchView endSwitch;
    public final LinearLayout endLayout;
    public final TextView endLabel;
    public final TextView durationValue;
    public final LinearLayout notesLayout;
    public final TextView notesLabel;
    /**
     * Unlike the final view fields, these three can change after construction and start as null
     * until a setter assigns them.
     */
    public EditTimeEntryActivity activity;
    public TextTimeItem entryViewModel;
    public OverlapWarningsModel timeEntry;

    /**
     * Arguments are matched to fields by position, in an order that differs from the declarations
     * above. For example, linearLayout2 and textView go to endLayout and endLabel, and
     * linearLayout3 goes to durationLayout. A caller adding a view must keep this exact sequence.
     */
    public EditTimeEntryBinding(Object obj, View view, ThreeButtonLayoutBindingBase threeButtonLayoutBindingBase, ImageView imageView, SwitchView switchView, LinearBinding2 autoRippleVector, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, LinearLayout linearLayout, ImageView imageView2, SwitchView switchView2, LinearLayout linearLayout2, TextView textView, LinearLayout linearLayout3, TextView textView2, TextView textView3, LinearLayout linearLayout4, TextView textView4) {
        super(3, view, obj);
        this.projectField = threeButtonLayoutBindingBase;
        this.startIcon = imageView;
        this.startSwitch = switchView;
        this.projectSelector = autoRippleVector;
        this.projectInput = appCompatAutoCompleteTextView;
        this.projectLayout = linearLayout;
        this.endIcon = imageView2;
        this.endSwitch = switchView2;
        this.endLayout = linearLayout2;
        this.endLabel = textView;
        this.durationLayout = linearLayout3;
        this.durationLabel = textView2;
        this.durationValue = textView3;
        this.notesLayout = linearLayout4;
        this.notesLabel = textView4;
    }

    public abstract void setActivity(EditTimeEntryActivity editTimeEntryActivity);

    public abstract void setEntryViewModel(TextTimeItem textTimeItem);

    public abstract void setTimeEntry(OverlapWarningsModel editedEntry);
}
