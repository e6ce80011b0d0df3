/*
 * Abstract binding for a search field that holds the input EditText and declares setters for a
 * click listener and a TextViewModel item; the public fields give implementations a place to keep
 * those values.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import unnamed.TextViewModel;

public abstract class SearchFieldBinding extends ViewDataBinding {
    public final EditText input;

    public SearchFieldBinding(final Object bindingComponent, final View root, final EditText input) {
        super(1, root, bindingComponent);
        this.input = input;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setItem(TextViewModel item);

    public View.OnClickListener clickListener;

    public TextViewModel item;
}
