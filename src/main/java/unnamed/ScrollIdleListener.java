/*
 * Calls the callback once each time a scroll that actually moved the list settles to idle.
 * onScrolled sets the flag, and onScrollStateChanged clears it and fires the callback.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerScrollListener {

  public final IdleCallback callback;
  public boolean isScrolling;

  public ScrollIdleListener(IdleCallback callback) {
    this.callback = callback;
    this.isScrolling = false;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // The flag is cleared before the callback runs, so a further idle state with no movement in
    // between does not fire again.
    if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling) {
      isScrolling = false;
      callback.onIdle();
    }
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // Calls with zero deltas do not count as movement and leave the flag as it was.
    if (dx == 0 && dy == 0) {
      return;
    }
    isScrolling = true;
  }
}
