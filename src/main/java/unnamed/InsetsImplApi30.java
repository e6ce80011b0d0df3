/*
 * Window insets implementation that queries the wrapped platform WindowInsets directly, converting
 * the type mask with InsetsType.toPlatformType and wrapping the result with Insets2.fromPlatform.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsImplApi30 extends InsetsImplBase {
   public static final WindowInsetsCompat2 CONSUMED = WindowInsetsCompat2.toCompat(null, WindowInsets.CONSUMED);

   public InsetsImplApi30(WindowInsetsCompat2 insets, WindowInsets platformInsets) {
      super(insets, platformInsets);
   }

   @Override
   public Insets2 getInsets(int typeMask) {
      return Insets2.fromPlatform(this.platformInsets.getInsets(InsetsType.toPlatformType(typeMask)));
   }

   @Override
   public final void copyRootViewBounds(View view) {
   }
}
