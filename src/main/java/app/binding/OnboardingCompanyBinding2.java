/*
 * Abstract base for a company onboarding step that keeps a flexbox layout, a name input and a save
 * button, plus a public OnboardingCompany slot. The constructor sets only the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingCompany;

public abstract class OnboardingCompanyBinding2 extends q_2 {
    public final FlexboxLayout flexLayout;
    public OnboardingCompany company;
    public final EditText nameInput;
    public final MaterialButton saveButton;

    public OnboardingCompanyBinding2(Object obj, View view, FlexboxLayout flexboxLayout, EditText editText, MaterialButton materialButton) {
        super(1, view, obj);
        this.flexLayout = flexboxLayout;
        this.nameInput = editText;
        this.saveButton = materialButton;
    }
}
