/*
 * Holds a Space view as a final field set by the constructor and a nullable SizedItem field that
 * starts null; it passes 1 as the first argument, as the toolbar base does.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import app.model.SizedItem;

public abstract class SpaceBindingBase extends q_2  {

    public final Space space;
    @Nullable
    public SizedItem item;

    public SpaceBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final Space space) {
        super(1, root, bindingComponent);
        this.space = space;
    }

}
