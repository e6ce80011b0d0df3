package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lifts the app bar while the list is scrolled away from its top, and lays it flat again at the
 * top.
 */
public final class ElevationDecoration extends RecyclerView.ItemDecoration {
    public final AppBarLayout appBarLayout;
    public final float elevation;

    public ElevationDecoration(AppBarLayout appBarLayout, float elevation) {
        this.appBarLayout = appBarLayout;
        this.elevation = elevation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        appBarLayout.setElevation(parent.canScrollVertically(-1) ? elevation : 0f);
    }
}
