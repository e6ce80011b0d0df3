/*
 * Abstract binding base holding a CheckBox plus two mutable item fields, a CheckButtonItem and a
 * RowItem, for subclasses to set; it passes 1 to the base constructor.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.q_2;
import app.items.CheckButtonItem;
import app.items.RowItem;

public abstract class CheckBoxBinding2 extends q_2 {

    // variables
    public final CheckBox checkBox;
    public CheckButtonItem primaryListener;
    public RowItem secondaryListener;

    public CheckBoxBinding2(Object obj, View view, CheckBox checkBox2) {
        super(1, view, obj);
        this.checkBox = checkBox2;
    }
}
