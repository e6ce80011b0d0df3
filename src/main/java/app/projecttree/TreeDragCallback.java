package app.projecttree;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag callback bound to one ProjectTreeAdapter, given at construction.
 */
public final class TreeDragCallback extends ItemTouchHelper.Callback {

  public final ProjectTreeAdapter adapter;

  public TreeDragCallback( ProjectTreeAdapter adapter ) {
    this.adapter = adapter;
    // a = -1: the library's cached scroll speed, which its own constructor already sets.
  }

  /** Rows drag up and down and never swipe, the flags DragTouchListener checks. */
  @Override
  public int getMovementFlags( RecyclerView recyclerView, RecyclerView.ViewHolder holder ) {
    return makeMovementFlags( ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0 );
  }

  /** The adapter keeps no order of its own to change, so a dragged row stays where it is. */
  @Override
  public boolean onMove( RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target ) {
    return false;
  }

  @Override
  public void onSwiped( RecyclerView.ViewHolder holder, int direction ) {
  }

}
