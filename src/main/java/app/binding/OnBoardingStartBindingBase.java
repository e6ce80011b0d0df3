/*
 * Holds the onboarding start layout's FlexboxLayout and MaterialButton as final fields set by the
 * constructor, plus a nullable OnBoardingStartFragment field that starts null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;

public abstract class OnBoardingStartBindingBase extends q_2  {

    public final FlexboxLayout flexLayout;
    public final MaterialButton button;
    @Nullable
    public OnBoardingStartFragment fragment;

    public OnBoardingStartBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final FlexboxLayout flexLayout, final MaterialButton button) {
        // Passes 0 as the first argument, where the edit-task base passes 2.
        super(0, root, bindingComponent);
        this.flexLayout = flexLayout;
        this.button = button;
    }

}
