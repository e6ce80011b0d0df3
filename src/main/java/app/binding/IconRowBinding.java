/*
 * Abstract holder for a row with an image and title and subtitle texts inside a linear layout. The
 * constructor stores the four views and passes 0, the root and the binding component to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

public abstract class IconRowBinding extends q_2 {

  public final TextView titleView;

  public final TextView subtitleView;

  public final ImageView imageView;

  public final LinearLayout layout;

  /**
   * Unlike the other holders, root comes first and the binding component last.
   */
  public IconRowBinding(View root, ImageView imageView, LinearLayout layout, TextView titleView,
      TextView subtitleView, Object _bindingComponent) {
    super( 0, root, _bindingComponent);
    this.imageView = imageView;
    this.titleView = titleView;

    this.layout = layout;

    this.subtitleView = subtitleView;
  }

}
