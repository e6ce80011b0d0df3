package app.projecttree;

import p2.w_2;

/**
 * Drag callback bound to one ProjectTreeAdapter, given at construction.
 */
public final class TreeDragCallback extends w_2 {

  public final ProjectTreeAdapter adapter;

  public TreeDragCallback( ProjectTreeAdapter adapter ) {
    this.adapter = adapter;
    a = -1;
  }

}
