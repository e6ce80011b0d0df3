/*
 * Abstract binding for an onboarding form with a flexbox area, a name input and a submit button.
 * Each of its three variables (state, click handler and customer) has a field here and an abstract
 * setter that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import unnamed.TextViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;

public abstract class OnboardingBindingBase extends ViewDataBinding {
    public final FlexboxLayout flexboxLayout;
    public final EditText nameInput;
    public final MaterialButton submitButton;

    public OnboardingBindingBase(Object _bindingComponent, View _root, FlexboxLayout flexboxLayout, EditText nameInput, MaterialButton submitButton) {
        super(1, _root, _bindingComponent);
        this.flexboxLayout = flexboxLayout;
        this.nameInput = nameInput;
        this.submitButton = submitButton;
    }

    public TextViewModel state;

    public abstract void setState(TextViewModel page);

    public View.OnClickListener clickHandler;

    public abstract void setClickHandler(View.OnClickListener manager);

    public OnboardingCustomer customer;

    public abstract void setCustomer(OnboardingCustomer customer);
}
