/*
 * Abstract holder for a list screen with an image, a RecyclerView and a CoordinatorLayout, plus a
 * DashboardViewModel listener. The constructor only stores the three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.DashboardViewModel;

public abstract class ListScreenBinding2 extends q_2 {

  public DashboardViewModel listener;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout coordinatorLayout;

  public ListScreenBinding2(Object _bindingComponent, View root, ImageView imageView,
      RecyclerView recyclerView, CoordinatorLayout coordinatorLayout) {
    // Passes 2 as the first q_2 argument, where the other holders pass 0 or 1.
    super( 2, root, _bindingComponent);
    this.imageView = imageView;

    this.recyclerView = recyclerView;

    this.coordinatorLayout = coordinatorLayout;
  }

}
