/*
 * Holds the four corner sizes of a shape, plus one shared absolute corner of size zero.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSizes {
   public static final AbsoluteCornerSize zeroSize = new AbsoluteCornerSize(0.0F);
   public final CornerSize topLeft;
   public final CornerSize topRight;
   public final CornerSize bottomRight;
   public final CornerSize bottomLeft;

   /**
    * The arguments run top-left, bottom-left, top-right, bottom-right, which differs from the
    * field order, so callers must pass bottom-left second.
    */
   public CornerSizes(CornerSize topLeft, CornerSize bottomLeft, CornerSize topRight, CornerSize bottomRight) {
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomRight = bottomRight;
      this.bottomLeft = bottomLeft;
   }
}
