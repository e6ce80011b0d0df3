/*
 * Answers the layout queries of OrientationHelper for one axis, chosen by the byte given at
 * construction, and each override switches on that byte between two branches. The answers come
 * either from the view's ScrollLayoutParams, whose margins and insetsRect are added to measured
 * sizes, or from the padding and fields of the layout manager passed in. Each method casts that
 * layout manager from the inherited layoutManager. The two margin queries share the inherited
 * tmpRect, so its contents are valid only until the next such call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Axis 0 measures horizontally, any other axis vertically.
 */
public final class RecyclerOrientationHelper extends OrientationHelper {
   /**
    * Only 0 is tested; every other value, not just 1, selects the default branch.
    */
   public final byte axis;

   public RecyclerOrientationHelper(androidx.recyclerview.widget.a layoutManager, byte axis) {
      super(layoutManager);
      this.axis = axis;
   }

   @Override
   public final int getDecoratedStart(View view) {
      // Adds the right margin (bottom in the default branch) to the value the layout manager's
      // static helper returns for the view.
      switch (this.axis) {
         case 0:
            ScrollLayoutParams layoutParams = (ScrollLayoutParams)view.getLayoutParams();
            return androidx.recyclerview.widget.a.M(view) + ((ViewGroup.MarginLayoutParams)layoutParams).rightMargin;
         default:
            ScrollLayoutParams otherLayoutParams = (ScrollLayoutParams)view.getLayoutParams();
            return androidx.recyclerview.widget.a.J(view) + ((ViewGroup.MarginLayoutParams)otherLayoutParams).bottomMargin;
      }
   }

   @Override
   public final int getDecoratedEnd(View view) {
      // Sums the measured width, both horizontal insets and both horizontal margins: width 100,
      // insets 4 and 6, and margins 8 and 2 give 120. The default branch does the same with
      // height, top and bottom.
      switch (this.axis) {
         case 0:
            ScrollLayoutParams layoutParams = (ScrollLayoutParams)view.getLayoutParams();
            Rect insets = ((ScrollLayoutParams)view.getLayoutParams()).insetsRect;
            return insets.right + (view.getMeasuredWidth() + insets.left) + ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin + ((ViewGroup.MarginLayoutParams)layoutParams).rightMargin;
         default:
            ScrollLayoutParams otherLayoutParams = (ScrollLayoutParams)view.getLayoutParams();
            Rect otherInsets = ((ScrollLayoutParams)view.getLayoutParams()).insetsRect;
            return otherInsets.bottom + (view.getMeasuredHeight() + otherInsets.top) + ((ViewGroup.MarginLayoutParams)otherLayoutParams).topMargin + ((ViewGroup.MarginLayoutParams)otherLayoutParams).bottomMargin;
      }
   }

   @Override
   public final int getDecoratedMeasurement(View view) {
      // Uses the opposite dimension to getDecoratedEnd: axis 0 sums height with the vertical
      // insets and margins, and the default branch sums width with the horizontal ones.
      switch (this.axis) {
         case 0:
            ScrollLayoutParams layoutParams = (ScrollLayoutParams)view.getLayoutParams();
            Rect insets = ((ScrollLayoutParams)view.getLayoutParams()).insetsRect;
            return insets.bottom + (view.getMeasuredHeight() + insets.top) + ((ViewGroup.MarginLayoutParams)layoutParams).topMargin + ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
         default:
            ScrollLayoutParams otherLayoutParams = (ScrollLayoutParams)view.getLayoutParams();
            Rect otherInsets = ((ScrollLayoutParams)view.getLayoutParams()).insetsRect;
            return otherInsets.right + (view.getMeasuredWidth() + otherInsets.left) + ((ViewGroup.MarginLayoutParams)otherLayoutParams).leftMargin + ((ViewGroup.MarginLayoutParams)otherLayoutParams).rightMargin;
      }
   }

   @Override
   public final int getDecoratedMeasurementInOther(View view) {
      // Subtracts the leading margin, left or top, from the helper's value for the view.
      switch (this.axis) {
         case 0:
            ScrollLayoutParams layoutParams = (ScrollLayoutParams)view.getLayoutParams();
            return androidx.recyclerview.widget.a.L(view) - ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin;
         default:
            ScrollLayoutParams otherLayoutParams = (ScrollLayoutParams)view.getLayoutParams();
            return androidx.recyclerview.widget.a.N(view) - ((ViewGroup.MarginLayoutParams)otherLayoutParams).topMargin;
      }
   }

   @Override
   public final int getStartAfterPadding() {
      // Returns the layout manager field unchanged, with no padding removed.
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).y;
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).z;
      }
   }

   @Override
   public final int getEndAfterPadding() {
      // Subtracts only the trailing padding: a field of 1080 with right padding 24 gives 1056.
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).y - ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingRight();
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).z - ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingBottom();
      }
   }

   @Override
   public final int getMode() {
      // Returns the trailing padding, right or bottom, which is the same amount getEndAfterPadding
      // removes.
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingRight();
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingBottom();
      }
   }

   @Override
   public final int getEnd() {
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).w;
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).x;
      }
   }

   @Override
   public final int getModeInOther() {
      // Reads the same two fields as getEnd with the branches swapped, so for either axis the pair
      // returns one field each.
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).x;
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).w;
      }
   }

   @Override
   public final int getStartPadding() {
      // Returns the leading padding, left or top.
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingLeft();
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingTop();
      }
   }

   @Override
   public final int getTotalSpace() {
      // Removes padding on both sides: a field of 1080 with left 16 and right 24 gives 1040.
      switch (this.axis) {
         case 0:
            return ((androidx.recyclerview.widget.a)this.layoutManager).y - ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingLeft() - ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingRight();
         default:
            return ((androidx.recyclerview.widget.a)this.layoutManager).z - ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingTop() - ((androidx.recyclerview.widget.a)this.layoutManager).getPaddingBottom();
      }
   }

   @Override
   public final int getDecoratedMargin(View view) {
      // The layout manager fills tmpRect for the view before the trailing edge, right or bottom,
      // is read; the rect is overwritten on each call.
      switch (this.axis) {
         case 0:
            ((androidx.recyclerview.widget.a)this.layoutManager).S(view, (Rect)this.tmpRect);
            return ((Rect)this.tmpRect).right;
         default:
            ((androidx.recyclerview.widget.a)this.layoutManager).S(view, (Rect)this.tmpRect);
            return ((Rect)this.tmpRect).bottom;
      }
   }

   @Override
   public final int getDecoratedMarginInOther(View view) {
      // Fills the same shared tmpRect and reads the leading edge, left or top.
      switch (this.axis) {
         case 0:
            ((androidx.recyclerview.widget.a)this.layoutManager).S(view, (Rect)this.tmpRect);
            return ((Rect)this.tmpRect).left;
         default:
            ((androidx.recyclerview.widget.a)this.layoutManager).S(view, (Rect)this.tmpRect);
            return ((Rect)this.tmpRect).top;
      }
   }

   @Override
   public final void offsetChildren(int offset) {
      // Passes the offset to W for axis 0 and to X otherwise; nothing is returned.
      switch (this.axis) {
         case 0:
            ((androidx.recyclerview.widget.a)this.layoutManager).W(offset);
            return;
         default:
            ((androidx.recyclerview.widget.a)this.layoutManager).X(offset);
      }
   }
}
