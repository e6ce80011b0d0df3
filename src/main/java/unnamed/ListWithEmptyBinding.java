/*
 * Data binding for a FrameLayout root holding an included empty-state layout and a RecyclerView.
 * The constructor resolves the views from the static include and index tables, links the included
 * binding and asks for a first bind. Bits in dirtyFlags record pending changes: the variable 73
 * setter and field callbacks set them, j() takes and clears them, and r() reports them together
 * with the included binding's state.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class ListWithEmptyBinding extends androidx.databinding.a {
   /**
    * Three binding slots: the root at 0, the include at 1 and the list at 2.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
   public static final SparseIntArray SPARSE_INDEX_ARRAY;
   public final InfoSummaryEmptyBinding emptyStateBinding;
   public long dirtyFlags;

   static {
      // Root slot 0 includes info_summary_empty, bound into slot 1.
      INCLUDES.D(0, new String[]{"info_summary_empty"}, new int[]{1}, new int[]{R.layout.info_summary_empty});
      SPARSE_INDEX_ARRAY = new SparseIntArray();
      // The list has no binding expression and only takes slot 2.
      SPARSE_INDEX_ARRAY.put(R.id.list, 2);
   }

   public ListWithEmptyBinding(View view) {
      this(view, androidx.databinding.a.u(view, 3, INCLUDES, SPARSE_INDEX_ARRAY));
   }

   private ListWithEmptyBinding(View view, Object[] bindings) {
      super(2, view, null);
      InfoSummaryEmptyBinding emptyBinding = (InfoSummaryEmptyBinding) bindings[1];
      RecyclerView list = (RecyclerView) bindings[2];
      this.emptyStateBinding = emptyBinding;
      this.dirtyFlags = -1L;
      if (this.emptyStateBinding != null) {
         this.emptyStateBinding.u = this;
      }

      ((FrameLayout) bindings[0]).setTag(null);
      this.A(view);
      synchronized (this) {
         // No other path in this class sets bit 8, so r() stays true until the first j() clears
         // it.
         this.dirtyFlags = 8L;
      }

      this.emptyStateBinding.I();
      this.x();
   }

   @Override
   public final boolean B(int variableId, Object variable) {
      // Variable 73 accepts only null: null clears observed slot 0, sets bit 1, notifies and
      // rebinds; a non-null value calls Checks.fail and returns false.
      if (73 == variableId) {
         if (variable == null) {
            this.F(0, null);
            synchronized (this) {
               this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(73);
            this.x();
            return true;
         }
         Checks.fail();
         return false;
      }
      return false;
   }

   @Override
   public final void j() {
      long flags;
      synchronized (this) {
         // Flags are read and cleared under the lock, so changes that arrive during the bind set
         // fresh bits for the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // 0xd is bits 1, 4 and 8 (binary 1101); bit 2 from the included binding is left out.
      if ((flags & 0xdL) != 0L) {
         this.emptyStateBinding.getClass();
      }
      this.emptyStateBinding.m();
   }

   @Override
   public final boolean r() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      // With no local bits set, the result follows the included binding's own r().
      if (this.emptyStateBinding.r()) {
         return true;
      }
      return false;
   }

   @Override
   public final boolean v(int localFieldId, int fieldId, Object object) {
      // Slot 0 is the variable 73 slot and accepts only a null object, setting bit 1 for field 0
      // and bit 4 for field 37; slot 1 is the include, setting bit 2 for field 0; anything else
      // returns false.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            InfoSummaryEmptyBinding binding = (InfoSummaryEmptyBinding) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 2L;
               }
               return true;
            }
         }
      } else {
         if (object != null) {
            Checks.fail();
            return false;
         }
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
            }
            return true;
         }
         if (fieldId == 37) {
            synchronized (this) {
               this.dirtyFlags |= 4L;
            }
            return true;
         }
      }
      return false;
   }

   @Override
   public final void y(LifecycleOwner owner) {
      // The owner is passed on so the included binding follows the same lifecycle.
      super.y(owner);
      this.emptyStateBinding.y(owner);
   }
}
