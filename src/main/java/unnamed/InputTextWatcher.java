package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sybemex.jiffy.onboarding.OnboardingCompany;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;
import com.sybemex.jiffy.onboarding.OnboardingFreelance;

/**
 * Watches an onboarding page's name field. Kind 0 is the company page, 1 the customer page and any
 * other value the freelance page; each change stores the name on the page's onboarding state.
 */
public final class InputTextWatcher implements TextWatcher {
    public final Object page;
    public final byte kind;

    public InputTextWatcher(Object page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (kind) {
            case 0:
                ((OnboardingCompany) page).saveCompanyName();
                ((OnboardingCompany) page).updateSubmitState();
                return;
            case 1:
                ((OnboardingCustomer) page).saveSelections();
                ((OnboardingCustomer) page).updateSubmitState();
                return;
            default:
                ((OnboardingFreelance) page).saveFreelanceName();
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
