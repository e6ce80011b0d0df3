/*
 * Listens to a menu animation. The menu view is shown when the animation starts and set to the
 * stored visibility when it ends, unless a cancel came first.
 */
package unnamed;

import android.view.View;

public final class VisibilityState extends AbstractListener {
   public boolean suspended;
   public final MenuHost view;
   public final byte visibility;

   @Override
   public final void onEnd() {
      if (!this.suspended) {
         this.view.menuView.setVisibility(this.visibility);
      }

   }

   @Override
   public final void onCancel() {
      // Once cancelled, onEnd skips the stored visibility, so the view keeps what onStart set.
      this.suspended = true;
   }

   @Override
   public final void onStart() {
      this.view.menuView.setVisibility(View.VISIBLE);
   }

   public VisibilityState(MenuHost view, int visibility) {
      this.view = view;
      this.visibility = (byte)visibility;
      this.suspended = false;
   }
}
