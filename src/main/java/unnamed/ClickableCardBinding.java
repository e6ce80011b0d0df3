/*
 * Holds the views of a clickable card layout and writes fixed values into them whenever its dirty
 * flags call for it. The constructor takes seven views by slot index, keeps the card, both texts
 * and the icon, and marks the initial state dirty. B accepts only null for variables 50 and 67,
 * and setting 67 marks bit 1. j takes and clears the flags under the lock; when bit 1 or 4 is set,
 * it resets the background colour and both texts and hides the icon.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class ClickableCardBinding extends androidx.databinding.a {
   /**
    * Maps view ids to their slot in the array the constructor reads; only the divider and
    * clickArea are listed here.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final MaterialCardView cardView;
   public final TextView primaryText;
   public final TextView secondaryText;
   public final ImageView icon;
   /**
    * Bit 1 means variable 67 changed and bit 4 means the first full pass; both are read and
    * cleared by j under the object lock.
    */
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.divider, 5);
      sViewsWithIds.put(R.id.clickArea, 6);
   }

   public ClickableCardBinding(View view) {
      super(1, view, null);
      // Seven slots: 0 is the root LinearLayout, 1 to 4 are the card, primary text, icon and
      // secondary text, and 5 and 6 are the divider and click area.
      Object[] bindings = androidx.databinding.a.u(view, 7, null, sViewsWithIds);
      LinearLayout clickArea = (LinearLayout) bindings[6];
      MaterialCardView card = (MaterialCardView) bindings[1];
      View divider = (View) bindings[5];
      TextView primary = (TextView) bindings[2];
      TextView secondary = (TextView) bindings[4];
      ImageView iconView = (ImageView) bindings[3];
      cardView = card;
      primaryText = primary;
      secondaryText = secondary;
      icon = iconView;
      dirtyFlags = -1L;
      cardView.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      primaryText.setTag(null);
      secondaryText.setTag(null);
      icon.setTag(null);
      A(view);
      synchronized (this) {
         // The value 4 passes the mask of 5 in j, so the first pass applies the defaults.
         dirtyFlags = 4L;
      }
      x();
   }

   @Override
   public final boolean B(int variableId, Object variable) {
      if (50 == variableId) {
         if (variable == null) {
            return true;
         }
         // Any non-null value reaches Checks.fail, and if that returns, the method returns false.
         Checks.fail();
      } else {
         if (67 != variableId) {
            return false;
         }
         if (variable == null) {
            this.F(0, null);
            synchronized (this) {
               this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(67);
            this.x();
            return true;
         }
         Checks.fail();
      }
      return false;
   }

   @Override
   public final void j() {
      long dirtyFlags2;
      synchronized (this) {
         dirtyFlags2 = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      long stateDirty = dirtyFlags2 & 5L;
      int iconVisibility;
      if (stateDirty != 0L) {
         if (stateDirty != 0L) {
            dirtyFlags2 |= 8L;
         }
         // 8 is View.GONE; for example, flags 4 give 4 & 5 = 4, so the icon is hidden, and the
         // update below runs under the same mask, so 0 is never applied.
         iconVisibility = 8;
      } else {
         iconVisibility = 0;
      }
      if ((dirtyFlags2 & 5L) != 0L) {
         this.cardView.setCardBackgroundColor(0);
         BindingAdapters.setText(this.primaryText, null);
         BindingAdapters.setText(this.secondaryText, null);
         this.icon.setVisibility(iconVisibility);
      }
   }

   @Override
   public final boolean r() {
      synchronized (this) {
         // Reports pending work while any bit remains, for example the 4 set at construction until
         // j runs.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean v(int localFieldId, int fieldId, Object obj) {
      // Slot 0 accepts only a null object; field 0 then sets bit 1 so the next pass rewrites the
      // views.
      if (localFieldId == 0) {
         if (obj != null) {
            Checks.fail();
            return false;
         }

         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         }
      }

      return false;
   }
}
