/*
 * Holds the views of a row: a container, a rounded view, an icon, a label, a duration view, a
 * subtitle and start and end icons. The row item and row model are mutable fields with abstract
 * setters. The constructor assigns every view once and passes 1 as the first q_2 argument.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

import app.projects.BaseProject;
import app.projects.ItemActionListener;

public abstract class RoundedRowBinding extends q_2 {

    public final LinearLayout container;

    public final ImageView endIcon;

    public final RoundedView roundedView;

    public final ImageView icon;

    public final TextView label;

    public final DurationView durationView;

    public final TextView subtitle;

    public final ImageView startIcon;

    /**
     * Null until assigned; the constructor never sets it.
     */
    public BaseProject rowItem;

    /**
     * Also starts as null, like the row item.
     */
    public ItemActionListener rowModel;

    /**
     * The parameter order differs from the field order: endIcon comes last among the parameters
     * but is declared second among the fields. Callers must follow the parameter list.
     */
    public RoundedRowBinding(
            final Object bindingComponent,
            final View root,
            final LinearLayout container,
            final RoundedView roundedView,
            final ImageView icon,
            final TextView label,
            final DurationView durationView,
            final TextView subtitle,
            final ImageView startIcon,
            final ImageView endIcon
    ) {
        super(
                1,
                root,
                bindingComponent
        );

        this.container = container;

        this.roundedView = roundedView;
        this.icon = icon;
        this.label = label;
        this.durationView = durationView;
        this.subtitle = subtitle;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    /**
     * The two abstract setters let callers give a row its model and item without knowing the
     * concrete class.
     */
    public abstract void setRowModel(ItemActionListener model);

    public abstract void setRowItem(BaseProject adapterItem);
}
