package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.q_2;

/**
 * Base of ClickableIconBinding (small_icon_title_comp): an icon and its label, with the bound item
 * (variable 73) and the click listener (variable 50).
 */
public abstract class IconLabelBinding extends q_2 {
    public final View icon;
    public final View label;
    public Object item;
    public Object clickListener;

    public IconLabelBinding(Object component, View root, ImageView icon, TextView label) {
        super(1, root, component);
        this.icon = icon;
        this.label = label;
    }
}
