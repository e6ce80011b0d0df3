/*
 * Keeps a TabLayout in step with a pager. It holds the layout through a weak reference, so the
 * listener does not keep the layout alive. It tracks the current and previous scroll states, and
 * both page callbacks use that pair to choose their flags. onPageSelected selects the matching tab
 * when it differs and exists. onPageScrolled forwards the position and offset.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageChangeCallback {
    public final WeakReference layoutRef;
    public int previousState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout layout) {
        layoutRef = new WeakReference(layout);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // The old state must be saved before it is overwritten, so that settling (2) after idle
        // (0) can be told apart from settling after a drag (1).
        this.previousState = this.scrollState;
        this.scrollState = state;
        TabLayout layout = (TabLayout) layoutRef.get();
        if (layout != null) {
            layout.h0 = this.scrollState;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = (TabLayout) layoutRef.get();
        if (layout != null && layout.getSelectedTabPosition() != position && position < layout.getTabCount()) {
            int state = this.scrollState;
            // True when idle, or when settling straight from idle; for example, previous 1 and now
            // 2 gives false.
            boolean updateIndicator = state == 0 || (state == 2 && this.previousState == 0);
            // position is already below the tab count here, so only a negative position yields
            // null.
            TabItem tab = (position >= 0 && position < layout.getTabCount()) ? (TabItem) layout.m.get(position) : null;

            layout.g(tab, updateIndicator);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        TabLayout layout = (TabLayout) layoutRef.get();
        if (layout != null) {
            int state = this.scrollState;
            // For example, settling after idle gives false for both flags, while settling after a
            // drag gives true for both.
            boolean updateIndicatorPositionOnly = state != 2 || this.previousState == 1;
            boolean updateSelectedText = !(state == 2 && this.previousState == 0);
            layout.i(position, positionOffset, updateIndicatorPositionOnly, updateSelectedText, false);
        }
    }
}
