/*
 * Static helper that returns the drawable a CompoundButton uses for its button.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonHelper {
   public static Drawable getButtonDrawable(CompoundButton button) {
      return button.getButtonDrawable();
   }
}
