package app.projecttree;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.ProjectManagementActivity.ProjectListFragment;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Starts dragging a row as soon as its handle is pressed.
 */
public final class DragTouchListener implements View.OnTouchListener {

  public final ProjectViewHolder holder;
  /**
   * Must be a ProjectListFragment, since onTouch casts it to reach the touch helper.
   */
  public final ProjectListFragment callback;

  public DragTouchListener( ProjectViewHolder holder, ProjectListFragment callback ) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public boolean onTouch( View v, MotionEvent event ) {
    if( event.getActionMasked() == MotionEvent.ACTION_DOWN ) {
      // Start dragging this row right away on touch down
      ItemTouchHelper helper = callback.itemTouchHelper;
      // startDrag checks the drag flags and that the row is still on the helper's list; the
      // lines below copy those library internals.
      helper.startDrag( holder );
      /*
      y_2 helper = ((ProjectListFragment) callback).itemTouchHelper;
      RecyclerView recyclerView = helper.q;
      // Flags allow dragging up and down; 0xff0000 masks the drag flags
      if( (w_2.b( 196611, j0_2.d( recyclerView ) ) & 0xff0000) != 0 ) {
        // Starts only while the row is still a child of the helper's RecyclerView.
        if( holder.q.getParent() == helper.q ) {
          // Any previous tracker is recycled before a new one replaces it.
          VelocityTracker tracker = helper.s;
          if( tracker != null ) {
            tracker.recycle();
          }
          helper.s = VelocityTracker.obtain();
          helper.i = 0.0F;
          helper.h = 0.0F;
          helper.o( holder, 2 );
        }
      }
    }
      */
    }
    // Never consumes the event, so other touch handling still runs.
    return false;
  }

}
