/*
 * Abstract holder for an onboarding layout with a flexbox and a material button. It keeps a
 * TextViewModel, an OnboardingInternal and a click listener, each set through an abstract setter
 * that subclasses implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.onboarding.OnboardingInternal;

import unnamed.TextViewModel;

public abstract class OnboardingBinding extends q_2 {

  public TextViewModel model;

  public OnboardingInternal onboarding;

  public View.OnClickListener clickListener;

  public final FlexboxLayout flexboxLayout;

  public final MaterialButton button;

  public OnboardingBinding(Object _bindingComponent, View root, FlexboxLayout flexboxLayout,
      MaterialButton button) {
    // Stores the two views and passes 1, the root and the binding component to q_2.
    super( 1, root, _bindingComponent);
    this.flexboxLayout = flexboxLayout;

    this.button = button;
  }

  public abstract void setModel(TextViewModel model);

  public abstract void setOnboarding(OnboardingInternal onboarding);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
