/*
 * Holds the view references for a layout with a FlexboxLayout of tags and an action button, plus a
 * public work field that this class never sets; it passes 0 to the q_2 constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingWork;

public abstract class OnboardingWorkBinding extends q_2 {
    public final MaterialButton actionButton;
    public final FlexboxLayout tagsLayout;
    public OnboardingWork work;

    public OnboardingWorkBinding(Object component, View root, FlexboxLayout layout, MaterialButton button) {
        super(0, root, component);
        this.tagsLayout = layout;
        this.actionButton = button;
    }
}
