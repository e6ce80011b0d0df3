package app.binding;

/**
 * Kind 1 (the back button in both company bindings) goes back. Any other kind (0, next) saves the company name first, then acts on the first matching
 * flow item. The company field must be set before a click.
 */
public final class OnboardingClickListener6 implements android.view.View.OnClickListener {
    public com.sybemex.jiffy.onboarding.OnboardingCompany company;
    public final int kind;

    public OnboardingClickListener6(int n) {
        this.kind = n;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 1:
                this.company.requireActivity().onBackPressed();
                return;
            default:
                com.sybemex.jiffy.onboarding.OnboardingCompany company = this.company;
                company.saveCompanyName();
                // If no flow item matches, Optional stays empty and nothing further happens after
                // the save.
                java.util.Optional findFirst = company.flowItems.stream().filter(new app.model2.ProjectPredicate((int) 4)).findFirst();
                findFirst.ifPresent(new app.ui2.ActionConsumer((int) 4, company));
                return;
        }
    }
}
