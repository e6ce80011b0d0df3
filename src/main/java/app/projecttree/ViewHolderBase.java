package app.projecttree;

import androidx.recyclerview.widget.RecyclerView;

abstract public class ViewHolderBase extends RecyclerView.ViewHolder {

  /**
   * Passes null to the RecyclerView.ViewHolder constructor, so no item view is given here.
   */
  protected ViewHolderBase() {
    super(null);
  }

}
