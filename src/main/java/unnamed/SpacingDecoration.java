package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves an 8 dp gap above every list item but the first, and below the last. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.round(8 * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position > 0 ? gap : 0;
        outRect.bottom = position == state.getItemCount() - 1 ? gap : 0;
    }
}
