package app.projecttree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract public class ViewHolderBase extends RecyclerView.ViewHolder {

  /**
   * Passes the subclass's item view on to the RecyclerView.ViewHolder constructor, which rejects null.
   */
  protected ViewHolderBase(View itemView) {
    super(itemView);
  }

}
