/*
 * Abstract binding base that holds a FlexboxLayout for tags and an OnboardingActivities value,
 * which subclasses bind through setActivities.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sybemex.jiffy.onboarding.OnboardingActivities;

public abstract class OnboardingBinding3 extends androidx.databinding.q_2 {
    public OnboardingActivities activities;
    public final FlexboxLayout tagsLayout;

    public OnboardingBinding3(Object obj, View view, FlexboxLayout flexboxLayout) {
        super(0, view, obj);
        this.tagsLayout = flexboxLayout;
    }

    /**
     * Subclasses store the value and mark the tags layout for the next binding pass.
     */
    public abstract void setActivities(OnboardingActivities onboardingActivities);
}
