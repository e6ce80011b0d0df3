/*
 * Declares the task-editing layout's views as final fields set once by the constructor: a nested
 * header binding, a card, a title, an input with its containers, an inset frame and a footer. It
 * also holds nullable activity and viewModel fields, whose abstract setters are left to
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.EditTaskActivity;
import com.sybemex.jiffy.widget.InsetFrameLayout;

import unnamed.ProjectBinding;

public abstract class EditTaskBindingBase extends q_2  {

    public final ThreeButtonLayoutBindingBase headerBinding;
    public final MaterialCardView card;
    public final TextView title;
    /**
     * Null until something assigns it; nothing in this class does.
     */
    @Nullable
    public EditTaskActivity activity;
    @Nullable
    public ProjectBinding viewModel;
    public final LinearLayout container;
    public final AutoCompleteTextView input;
    public final LinearLayout rowLayout;
    public final InsetFrameLayout insetLayout;
    public final LinearLayout footer;
    public final TextView footerText;

    public EditTaskBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final ThreeButtonLayoutBindingBase headerBinding, final MaterialCardView card, final TextView title, final LinearLayout container, final AutoCompleteTextView input, final LinearLayout rowLayout, final InsetFrameLayout insetLayout, final LinearLayout footer, final TextView footerText) {
        // Passes 2 as the first argument, where the onboarding base passes 0 and the toolbar and
        // space bases pass 1.
        super(2, root, bindingComponent);
        this.headerBinding = headerBinding;
        this.card = card;
        this.title = title;
        this.container = container;
        this.input = input;
        this.rowLayout = rowLayout;
        this.insetLayout = insetLayout;
        this.footer = footer;
        this.footerText = footerText;
    }

    /**
     * Both setters are abstract; this class only declares the fields they correspond to.
     */
    public abstract void setActivity(final EditTaskActivity p0);

    public abstract void setViewModel(final ProjectBinding p0);

}
