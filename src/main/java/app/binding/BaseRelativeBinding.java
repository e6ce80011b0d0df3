/*
 * Abstract base for a binding over a relative layout holding an autocomplete text input and an
 * image view, with no bound variables of its own.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.q_2;

public abstract class BaseRelativeBinding extends q_2 {
    public final RelativeLayout layout;
    public final AutoCompleteTextView autoCompleteInput;
    public final ImageView imageView;

    public BaseRelativeBinding(Object component, View root, RelativeLayout layout, AutoCompleteTextView autoCompleteInput, ImageView imageView) {
        super(0, root, component);
        this.layout = layout;
        this.autoCompleteInput = autoCompleteInput;
        this.imageView = imageView;
    }
}
