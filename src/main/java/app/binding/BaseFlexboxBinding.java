/*
 * Abstract base for a binding over a flexbox layout that keeps a click listener, a category and a
 * text model, leaving all three setters to concrete subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

import app.analytics.OnboardingLifeFragment;
import unnamed.TextViewModel;
import com.google.android.flexbox.FlexboxLayout;

public abstract class BaseFlexboxBinding extends q_2 {
    public final FlexboxLayout layout;
    public View.OnClickListener clickListener;
    public OnboardingLifeFragment category;
    public TextViewModel item;

    public BaseFlexboxBinding(Object component, View root, FlexboxLayout layout) {
        super(1, root, component);
        this.layout = layout;
    }

    /**
     * The fields behind these setters are not set by the constructor and start null.
     */
    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setItem(TextViewModel model);

    public abstract void setCategory(OnboardingLifeFragment category);
}
