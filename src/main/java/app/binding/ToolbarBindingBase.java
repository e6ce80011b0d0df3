/*
 * Holds a collapsing toolbar's views (an image and a header layout with title and subtitle texts)
 * as final fields set once by the constructor, plus a nullable TimeTreeViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.projectpage.TimeTreeViewModel;

public abstract class ToolbarBindingBase extends q_2  {

    public final CollapsingToolbarLayout toolbarLayout;
    public final ImageView image;
    public final LinearLayout header;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * This class never assigns it; the abstract setViewModel is the declared entry point and is
     * annotated to accept null.
     */
    @Nullable
    public TimeTreeViewModel viewModel;

    public ToolbarBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final CollapsingToolbarLayout toolbarLayout, final ImageView image, final LinearLayout header, final TextView titleText, final TextView subtitleText) {
        // Passes 1 as the first argument, the same as the space base and unlike the edit-task
        // base's 2.
        super(1, root, bindingComponent);
        this.toolbarLayout = toolbarLayout;
        this.image = image;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable final TimeTreeViewModel p0);

}
