/*
 * Abstract binding base for the freelance onboarding screen; it holds the email input, the submit
 * button and the onboarding object that subclasses bind to them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingFreelance;

public abstract class FreelanceOnboardingBinding extends ViewDataBinding {
    public final EditText emailInput;
    public OnboardingFreelance onboarding;
    public final MaterialButton submitButton;

    public FreelanceOnboardingBinding(Object obj, View view, EditText editText, MaterialButton materialButton) {
        super(0, view, obj);
        emailInput = editText;
        submitButton = materialButton;
    }
}
