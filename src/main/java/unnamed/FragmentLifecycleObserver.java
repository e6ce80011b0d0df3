/*
 * Watches a fragment's lifecycle and tells the owner's state when that fragment is done with a
 * transition. On resume it completes the fragment only if the fragment is still among the pending
 * entries. On destroy it completes it unconditionally, so a fragment destroyed before resuming is
 * still reported.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class FragmentLifecycleObserver implements LifecycleEventObserver {
  public final ViewModelStoreOwner owner;
  public final FragmentRef fragment;

  public FragmentLifecycleObserver(ViewModelStoreOwner viewModelStoreOwner, FragmentRef fragment) {
    this.owner = viewModelStoreOwner;
    this.fragment = fragment;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, LifecycleEvent lifecycleEvent) {
    final FragmentRef fragment = this.fragment;
    // The pending list is read from the flow's current value at the time of the event, so entries
    // added later are not seen here.
    if (lifecycleEvent == LifecycleEvent.ON_RESUME && ((List) this.owner.getState().pendingEntries.flow.getValue()).contains(fragment)) {
      if (androidx.fragment.app.a.G(2)) {
        fragment.toString();
        source.toString();
      }
      this.owner.getState().complete(fragment);
    }
    // There is no pending-list check here, unlike ON_RESUME.
    if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
      if (androidx.fragment.app.a.G(2)) {
        fragment.toString();
        source.toString();
      }
      this.owner.getState().complete(fragment);
    }
  }
}
