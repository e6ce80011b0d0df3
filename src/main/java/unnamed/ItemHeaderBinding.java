/*
 * Holds a header row layout with an included item_duration_h3 layout, and passes update passes,
 * dirty checks and the lifecycle owner on to that included binding. The constructor resolves five
 * slots and keeps the include from slot 1. It sets the include's u field to this binding and marks
 * itself dirty with 2 before the first passes run. The include's field changes set bit 1 here.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public final class ItemHeaderBinding extends androidx.databinding.a {
   /**
    * Five slots, with the duration layout at slot 1 inside the root at slot 0.
    */
   public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
   public static final SparseIntArray sViewsWithIds;
   public final HoursMinutesBinding durationInclude;
   public long dirtyFlags;

   static {
      sIncludes.setIncludes(0, new String[]{"item_duration_h3"}, new int[]{1}, new int[]{R.layout.item_duration_h3});
      sViewsWithIds = new SparseIntArray();
      // Slots 2 to 4 are cast in the constructor to an ImageView and two TextViews.
      sViewsWithIds.put(R.id.colorBlob, 2);
      sViewsWithIds.put(R.id.primaryTitle, 3);
      sViewsWithIds.put(R.id.secondaryTitle, 4);
   }

   public ItemHeaderBinding(View view) {
      super(1, view, null);
      Object[] bindings = androidx.databinding.a.u(view, 5, sIncludes, sViewsWithIds);
      ImageView colorBlob = (ImageView) bindings[2];
      TextView primaryTitle = (TextView) bindings[3];
      TextView secondaryTitle = (TextView) bindings[4];
      HoursMinutesBinding include = (HoursMinutesBinding) bindings[1];
      durationInclude = include;
      dirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      if (durationInclude != null) {
         durationInclude.u = this;
      }
      A(view);
      synchronized (this) {
         dirtyFlags = 2L;
      }
      durationInclude.I();
      x();
   }

   @Override
   public final boolean B(int variableId, Object variable) {
      return true;
   }

   @Override
   public final void j() {
      synchronized (this) {
         // Clears the flags under the lock, then always runs the included binding's pass.
         this.dirtyFlags = 0L;
      }

      this.durationInclude.m();
   }

   @Override
   public final boolean r() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      // Dirty if either this binding or the included duration binding has pending changes.
      if (this.durationInclude.r()) {
         return true;
      }
      return false;
   }

   @Override
   public final boolean v(int localFieldId, int fieldId, Object obj) {
      if (localFieldId == 0) {
         HoursMinutesBinding include = (HoursMinutesBinding) obj;
         // Field 0 on the include sets bit 1, so this binding also reports pending work.
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         }
      }
      return false;
   }

   @Override
   public final void y(LifecycleOwner lifecycleOwner) {
      // The same owner is handed to the included binding after the base class receives it.
      super.y(lifecycleOwner);
      this.durationInclude.y(lifecycleOwner);
   }
}
