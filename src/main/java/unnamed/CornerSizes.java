package unnamed;

public final class CornerSizes {
   public static final FixedCornerValue zeroSize = new FixedCornerValue(0.0F);
   public final CornerValue topLeft;
   public final CornerValue topRight;
   public final CornerValue bottomRight;
   public final CornerValue bottomLeft;

   /**
    * Parameter order is topLeft, bottomLeft, topRight, bottomRight, unlike the field order, and
    * callers must match it.
    */
   public CornerSizes(CornerValue topLeft, CornerValue bottomLeft, CornerValue topRight, CornerValue bottomRight) {
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomRight = bottomRight;
      this.bottomLeft = bottomLeft;
   }
}
