/*
 * Holds the views of one project row, looks them up once when the row is created, and sends the
 * row's clicks to a TreeItemListener, which is the adapter. The expand button toggles the node and
 * animates its chevron, and clickArea opens the item. Any other button present in the layout is
 * sent through handleClick by its view id. The adapter sets item on every bind, and the click
 * handlers read it. The layout must contain clickArea and dragHandle, which are used without null
 * checks.
 */
package app.projecttree;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybemex.jiffy.R;

import app.util2.DurationWidget;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.ProjectManagementActivity.ProjectListFragment;

public final class ProjectViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener, View.OnLongClickListener {

  public final TreeItemListener listener;

  public final TextView nameText;
  public final View colorBlob;
  public final View colorBlobBg;
  public final ImageView expandIcon;
  public final ImageView expandButton;
  public final View clickArea;
  /**
   * Set in onBindViewHolder and null until the first bind; handleClick and onClick dereference it.
   */
  public TreeNode item;

  public final int indentPx;

  public ProjectViewHolder(View v,
                           TreeItemListener listener,
                           ProjectListFragment callback) {
    super(v);
    this.listener = listener;
    View clickArea = v.findViewById(R.id.clickArea);
    clickArea.setOnClickListener(this);
    ImageView tasksButton = (ImageView)v.findViewById(R.id.tasksButton);
    if (tasksButton != null) tasksButton.setOnClickListener(this);
    View startedAtButton = v.findViewById(R.id.buttonStartedAt);
    if(startedAtButton != null) startedAtButton.setOnClickListener(this);
    View editButton = v.findViewById(R.id.buttonEditProject);
    if(editButton != null) editButton.setOnClickListener(this);
    TextView primaryName = (TextView)v.findViewById(R.id.primaryName);
    this.colorBlob = v.findViewById(R.id.colorBlob);
    ViewGroup totalTimeInclude = (ViewGroup)v.findViewById(R.id.totalTimeInclude);
    DurationWidget total = new DurationWidget(totalTimeInclude);
    Resources res = v.getContext().getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();
    // 16 dp converted with the screen density. Example: at density 2.0 this gives 32 px.
    indentPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
    nameText = (TextView)v.findViewById(R.id.primaryName);
    colorBlobBg = v.findViewById(R.id.colorBlob);


    expandIcon = (ImageView)v.findViewById(R.id.expandBtn);
    expandButton = expandIcon;
    View dragHandle = v.findViewById(R.id.dragHandle);
    if (expandIcon != null) {
      expandIcon.setOnClickListener(this);
    }
    this.clickArea = v.findViewById(R.id.clickArea);
    // A View keeps only one click listener, so this replaces the one set earlier. A click on
    // clickArea therefore always calls onItemOpen and does not go through handleClick.
    clickArea.setOnClickListener( new View.OnClickListener() {
      @Override public void onClick( View v ) {
        listener.onItemOpen( ProjectViewHolder.this );
      }
    } );
    // The handle is hidden, but it still gets a DragTouchListener that starts a drag on touch
    // down.
    dragHandle.setVisibility(View.GONE);
    dragHandle.setOnTouchListener( new DragTouchListener( this, callback) );
  }

  /**
   * Dispatches on view id and does nothing without a listener. For clickArea, TreeNode's
   * constructor always sets type 1, so nodes built by the adapter go to onItemOpen.
   */
  public void handleClick( View view ) {
    if( listener != null ) {
      int id = view.getId();
      switch( id ) {
        case R.id.buttonStartedAt:
          listener.onRefresh();
          break;
        case R.id.buttonEditProject:
          TreeNode parent = item.parent;

          listener.onEditStarted();
          break;
        case R.id.tasksButton:
          listener.onToggleExpand(this);
          break;
        case R.id.clickArea: {
          int type = item.type;
          if( type == 1 ) {
            listener.onItemOpen( this );
          } else if( type == 2 ) {
            listener.onEditFinished();
          } else if( type == 4 ) {
            listener.onNothing();
          } else if( type == 5 ) {
            listener.onNothing();
          } else if( type == 6 ) {
            listener.onNothing();
          }
        } break;
        default:
          break;
      }
    }
  }

  /**
   * Consumes the long click whenever a listener is set; only clickArea clears the selection.
   */
  public boolean handleLongClick( View view ) {
    boolean result = false;
    if( listener != null ) {
      result = true;
      int id = view.getId();
      if( id == R.id.clickArea ) {
        listener.onSelectionCleared();
      }
    }
    return result;
  }

  @Override
  public void onClick( View v ) {
    int id = v.getId();
    if (id == R.id.expandBtn) {
      // The toggle runs first, so pending read afterwards is the new state. Expanding animates
      // imageLevel from 19 to 0 and collapsing from 0 to 19, ending where onBindViewHolder would
      // set it.
      listener.onToggleExpand(this);
      boolean expanded = item.data != null ? item.data.pending : false;
      int open = 19;
      int closed = 0;
      ObjectAnimator.ofInt(expandButton, "imageLevel", expanded ? open : closed, expanded ? closed : open).start();
    } else {
      handleClick(v);
    }
  }

  @Override
  public boolean onLongClick( View v ) {
    return handleLongClick(v);
  }

}
