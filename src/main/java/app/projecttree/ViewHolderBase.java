package app.projecttree;

import p2.k1_2;

abstract public class ViewHolderBase extends k1_2 {

  /**
   * Passes null to the k1_2 constructor, so no item view is given here.
   */
  protected ViewHolderBase() {
    super(null);
  }

}
