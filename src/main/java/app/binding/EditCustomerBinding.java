/*
 * Abstract binding for a customer edit layout. The views are a root LinearLayout, an inset frame,
 * a material card with its content layout, an AutoCompleteTextView selector, a title and an
 * included ThreeButtonLayoutBindingBase form. The constructor only stores views. The activity and
 * account fields stay null until a subclass implements the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.widget.InsetFrameLayout;

import unnamed.ProjectBinding;

public abstract class EditCustomerBinding extends androidx.databinding.q_2 {
    public ProjectBinding account;
    public EditCustomerActivity activity;
    public final MaterialCardView card;
    public final LinearLayout cardContent;
    public final AutoCompleteTextView customSelector;
    public final ThreeButtonLayoutBindingBase formContainer;
    public final TextView formTitle;
    public final InsetFrameLayout inset;
    public final LinearLayout root;

    /**
     * The parameter order differs from the field order: the form binding comes first and the title
     * last, so callers must follow this signature.
     */
    public EditCustomerBinding(Object obj, View view, ThreeButtonLayoutBindingBase formBinding, MaterialCardView materialCardView, LinearLayout linearLayout, AutoCompleteTextView autoCompleteTextView, InsetFrameLayout insetFrameLayout, LinearLayout linearLayout2, TextView textView) {
        super(2, view, obj);
        this.formContainer = formBinding;
        this.card = materialCardView;
        this.cardContent = linearLayout;
        this.customSelector = autoCompleteTextView;
        this.inset = insetFrameLayout;
        this.root = linearLayout2;
        this.formTitle = textView;
    }

    public abstract void setActivity(EditCustomerActivity editCustomerActivity);

    public abstract void setAccount(ProjectBinding customerDetails);
}
