/*
 * Abstract holder for an action row with a material button, an icon and two texts. It also keeps
 * an IconHeaderItem and a click listener, and subclasses must implement setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.button.MaterialButton;

import app.model.IconHeaderItem;

public abstract class ItemActionBinding extends q_2 {

  public IconHeaderItem item;

  public View.OnClickListener clickListener;

  public final MaterialButton actionButton;

  public final ImageView iconView;

  public final TextView extraText;

  public final TextView subtitleText;

  /**
   * The titleView argument is stored as extraText and subtitleView as subtitleText. The value 1
   * goes to q_2 first.
   */
  public ItemActionBinding(Object _bindingComponent, View root, MaterialButton button,
      ImageView imageView, TextView titleView, TextView subtitleView) {
    super( 1, root, _bindingComponent);
    this.actionButton = button;

    this.iconView = imageView;

    this.extraText = titleView;

    this.subtitleText = subtitleView;
  }

  public abstract void setItem(IconHeaderItem item);

}
