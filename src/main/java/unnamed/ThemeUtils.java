/*
 * Static helper that calls rebase on a given Resources.Theme.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {
   
   public static void rebaseTheme(Resources.Theme t) {
      t.rebase();
   }
}
