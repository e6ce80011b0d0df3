/*
 * Abstract holder for a header layout's views: title, subtitle, caption, start and end texts, four
 * image views, a toolbar and a linear layout. The constructor stores each view passed in and hands
 * VERSION_INDEX, the root and the binding component to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.q_2;

public abstract class HeaderBinding extends q_2 {
    /**
     * Always 0. It is set once in the static block and passed as the first q_2 argument.
     */
    public static final int VERSION_INDEX;
    static {
        VERSION_INDEX = 0;
    }

    public final TextView titleView;

    public final ImageView badgeView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView caption;

    public final ImageView avatarView;

    public final TextView endView;

    public final TextView startView;

    public final LinearLayout layout;

    public final ImageView flagView;

    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order. Each argument is assigned by name, so
     * callers must follow this parameter list.
     */
    public HeaderBinding(Object _bindingComponent, View root, TextView titleView,
            TextView subtitleView, ImageView iconView, ImageView avatarView, ImageView flagView,
            ImageView badgeView, TextView caption, Toolbar toolbar, TextView startView,
            TextView endView, LinearLayout layout) {
        super(VERSION_INDEX, root, _bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.flagView = flagView;
        this.caption = caption;
        this.toolbar = toolbar;
        this.startView = startView;
        this.endView = endView;
        this.layout = layout;
    }
}
