/*
 * Abstract holder for the edit-project screen. The constructor keeps an included three-button
 * binding and the screen's card, text views and layouts as final fields, and passes 2 and the root
 * up to q_2. The view model and activity are public fields with abstract setters, so each concrete
 * subclass decides how a ProjectBinding or EditProjectActivity is applied to the views.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ProjectBinding;
import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.widget.InsetFrameLayout;

public abstract class EditProjectBinding extends androidx.databinding.q_2 {

    public ProjectBinding viewModel;
    public final MaterialCardView card;
    public final TextView statusText;
    public final LinearLayout container;
    public final AutoCompleteTextView nameInput;
    public final LinearLayout content;
    public final InsetFrameLayout insetLayout;
    public final LinearLayout footer;
    public final TextView titleText;
    public EditProjectActivity activity;
    public final ThreeButtonLayoutBindingBase includedBinding;

    /**
     * Parameter names differ from the fields they fill (inputContainer becomes container,
     * projectName becomes nameInput, historicLayout becomes content and linear becomes footer), so
     * callers must match arguments by position.
     */
    public EditProjectBinding(Object dataBindingComponent, View root, ThreeButtonLayoutBindingBase include,
                                 MaterialCardView card, TextView status, LinearLayout inputContainer, AutoCompleteTextView projectName, LinearLayout historicLayout, InsetFrameLayout insetLayout, LinearLayout linear, TextView titleText) {
        super(2, root, dataBindingComponent);
        this.includedBinding = include;
        this.card = card;
        this.statusText = status;
        this.container = inputContainer;
        this.nameInput = projectName;
        this.content = historicLayout;
        this.insetLayout = insetLayout;
        this.footer = linear;
        this.titleText = titleText;
    }

    public abstract void setActivity(EditProjectActivity activity);

    public abstract void setViewModel(ProjectBinding viewModel);

}
