/*
 * Abstract binding for a thumbnail item with a ConstraintLayout root, a FrameLayout container, an
 * ImageView icon and a FrameLayout badge. The itemHeader (a ToggleItem) and itemFooter (a
 * LayoutContainerViewHolder) fields are left null by the constructor. The constructor takes its
 * views in the order root, container, icon, badge.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.LayoutContainerViewHolder;
import app.model.ToggleItem;

public abstract class ThumbnailItemBinding extends androidx.databinding.q_2 {
    public ToggleItem itemHeader;
    public LayoutContainerViewHolder itemFooter;
    public final ConstraintLayout rootLayout;
    public final FrameLayout container;
    public final FrameLayout badge;
    public final ImageView icon;

    public ThumbnailItemBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2) {
        super(1, view, obj);
        this.rootLayout = constraintLayout;
        this.container = frameLayout;
        this.icon = imageView;
        this.badge = frameLayout2;
    }
}
