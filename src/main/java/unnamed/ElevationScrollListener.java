package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lifts the app bar while the content is scrolled away from the top, and lays it flat again at
 * the top.
 */
public final class ElevationScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final AppBarLayout appBarLayout;
    public final float elevation;

    public ElevationScrollListener(AppBarLayout appBarLayout, float elevation) {
        this.appBarLayout = appBarLayout;
        this.elevation = elevation;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        appBarLayout.setElevation(scrollY > 0 ? elevation : 0f);
    }
}
