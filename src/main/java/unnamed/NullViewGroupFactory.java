/*
 * Supplies a ViewGroupWrapper whose getViewGroup always returns null instead of a container.
 */
package unnamed;

import android.view.ViewGroup;

public final class NullViewGroupFactory extends ViewGroupWrapper {
   public NullViewGroupFactory(AdapterHost host) {
      super(host);
   }

   @Override
   public ViewGroup getViewGroup() {
      return null;
   }
}
