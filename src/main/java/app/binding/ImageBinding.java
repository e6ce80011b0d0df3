/*
 * Abstract binding base that keeps one ImageView as icon and passes 0 to the base constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.q_2;

public abstract class ImageBinding extends q_2 {

    // variables
    public final ImageView icon;

    public ImageBinding(Object obj, View view, ImageView imageView) {
        super(0, view, obj);
        this.icon = imageView;
    }
}
