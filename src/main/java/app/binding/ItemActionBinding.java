package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.button.MaterialButton;

import app.model.IconHeaderItem;

/**
 * Abstract binding for a button, an image and two texts. It passes 1 to the super constructor, and
 * subclasses supply setItem.
 */
public abstract class ItemActionBinding extends q_2 {

  public IconHeaderItem item;

  public View.OnClickListener clickListener;

  public final MaterialButton button;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public ItemActionBinding(Object _bindingComponent, View root, MaterialButton button,
      ImageView imageView, TextView titleView, TextView subtitleView) {
    super( 1, root, _bindingComponent);
    this.button = button;

    this.imageView = imageView;

    this.titleView = titleView;

    this.subtitleView = subtitleView;
  }

  public abstract void setItem(IconHeaderItem item);

}
